/*
 * Wraps one module's cached server answer, keeping the module id it was asked for and the JSON
 * "info" text; the context is not read.
 */
package app.commerce.ad.core.data.module;

import android.content.Context;

import org.json.JSONObject;

/**
 * The ad server's answer for a module, cached as {"info": "..."}.
 */
public class BaseResponseBean {
    public int moduleId;
    public String info;

    public static BaseResponseBean parse(Context context, int moduleId, JSONObject json) {
        BaseResponseBean bean = new BaseResponseBean();
        bean.moduleId = moduleId;
        // optString gives an empty string instead of null when "info" is absent.
        bean.info = json.optString("info");
        return bean;
    }
}
