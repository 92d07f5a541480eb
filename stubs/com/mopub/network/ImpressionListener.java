// Stand-in for MoPub's com.mopub.network.ImpressionListener; called members only.
package com.mopub.network;

public interface ImpressionListener {
    void onImpression(String adUnitId, ImpressionData impressionData);
}
