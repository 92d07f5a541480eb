/*
 * Holds the store's context, and the volatile instance field makes a store set on one thread
 * visible to others.
 */
package app.commerce.ad.core.storage;

import android.content.Context;

/**
 * The SDK's ad data store, made once by AdSdkManager.init.
 */
public class AdDataStorage {
    public static volatile AdDataStorage instance;
    public final Context context;

    public AdDataStorage(Context context) {
        this.context = context;
    }
}
