/*
 * Callbacks come from the request's own background thread, so a listener that touches views has to
 * switch to the main thread.
 */
package app.commerce.http.client;

import app.commerce.http.client.request.HttpRequest;
import app.commerce.http.client.response.HttpResponse;

/**
 * Hears one HTTP request: onStart, then onFinish with the answer or onException with the HTTP
 * code (-1 when no answer came).
 */
public interface HttpListener {
    void onStart(HttpRequest request);

    void onFinish(HttpRequest request, HttpResponse response);

    void onException(HttpRequest request, int errorCode);
}
