/*
 * Declares the listener one ad load reports to, from the load's outcome through the shown ad's
 * clicks and close.
 */
package sdk.ads.core.ad.manager;

import sdk.ads.core.ad.state.response.AdResponse;

/**
 * Ad loading callbacks.
 */
public interface AdLoader {

    /** Hears one load: its result (null after a timeout) or block, then the ad's display events. */
    interface LoadListener {
        void onResult(AdResponse response);

        void onBlocked(int reason);

        void onLoaded(Object target);

        void onLoadFailed(Object target);

        void onShown(Object target);

        void onClicked(Object target);

        void onClosed();
    }
}
