/*
 * Holds an app's product identity, built either from explicit values or from the app's string
 * resources, with the DES key copied from the product key when the object is constructed. Each
 * resource lookup falls back to "-1" on its own when that name is missing, and checkValue reports
 * whether the DES key can be used.
 */
package com.cs.bd.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * The app's product: key, id (cid), access key, channels and the DES keys derived from the key.
 */
public class Product {
    public String productKey;
    public String productId;
    public String accessKey;
    public String appProductId;
    public String pkgName;
    public String channels;
    public String channelCode;
    public boolean newStatistic;
    /** The DES key is the product key; the alternate key is unset unless a caller sets it. */
    public String desKey;
    public String alternateDesKey;

    public Product(String productKey, String productId, String accessKey) {
        this.productKey = productKey;
        this.productId = productId;
        this.accessKey = accessKey;
        // Copied only here, so a later change to productKey leaves desKey as it was.
        this.desKey = productKey;
    }

    /** Reads the string resources product_key, cid and buychannel_access_key ("-1" when missing). */
    public Product(Context context) {
        this(res(context, "product_key"), res(context, "cid"), res(context, "buychannel_access_key"));
    }

    /** The app's string resource of that name, "-1" when it has none. */
    public static String res(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier gives 0 for an unknown name, so an app without a cid string gets productId
        // "-1".
        return id == 0 ? "-1" : context.getString(id);
    }

    /** Tells whether the named value ("DesKey") is set, logging when it is not. */
    public boolean checkValue(String name) {
        // Any name other than "DesKey" counts as not set and is logged, even when desKey is
        // filled.
        boolean set = "DesKey".equals(name) && !TextUtils.isEmpty(desKey);
        if (!set) {
            Log.w("Product", name + " is not set");
        }
        return set;
    }
}
