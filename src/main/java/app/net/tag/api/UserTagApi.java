/*
 * Each call sends one GET on a new thread to the address held in url. The context is not read, and
 * the listener receives every result.
 */
package app.net.tag.api;

import android.content.Context;

import app.commerce.http.client.HttpListener;
import app.commerce.http.client.request.HttpRequest;

/**
 * Asks the user-tag service, which answers {"tags": "a,b"}.
 */
public class UserTagApi {
    /** The tag service's address: this machine unless set otherwise. */
    public static String url = "http://127.0.0.1:8790/tags";

    public static void requestUserTags(Context context, HttpListener listener) {
        new HttpRequest(url).send(listener);
    }
}
