/*
 * Wraps the list of ads one load produced; the constructor keeps the given list itself.
 */
package sdk.ads.core.ad.state.response;

import java.util.List;

import app.commerce.ad.core.data.module.AdInfo;

/**
 * The ads a load gave.
 */
public class AdResponse {
    public List<AdInfo> items;

    public AdResponse(List<AdInfo> items) {
        this.items = items;
    }
}
