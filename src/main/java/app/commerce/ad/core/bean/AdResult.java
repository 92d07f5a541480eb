/*
 * A static check on an ad module, where a null module counts as not from Facebook.
 */
package app.commerce.ad.core.bean;

import app.commerce.ad.core.data.module.AdInfo;

/**
 * The result of an ad request.
 */
public class AdResult {

    public static boolean isFacebookAd(AdInfo info) {
        return info != null && info.getAdvDataSource() == AdInfo.SOURCE_FACEBOOK;
    }
}
