/*
 * On each send, the worker thread calls onStart first, reads the body only for status 200, and
 * disconnects in every case. Only then does it call back, so exactly one of onFinish or
 * onException follows each onStart.
 */
package app.commerce.http.client.request;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.commerce.http.client.HttpListener;
import app.commerce.http.client.response.HttpResponse;

/**
 * A GET request, sent on a new background thread; only a 200 answer reaches onFinish.
 */
public class HttpRequest {
    public final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void send(final HttpListener listener) {
        new Thread(() -> {
            listener.onStart(this);
            HttpResponse response = null;
            int code = -1;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // A connect over 10 s or a read over 30 s throws, which ends in onException with
                // -1.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = conn.getInputStream()) {
                        response = new HttpResponse(code, in.readAllBytes());
                    }
                }
            } catch (Exception e) {
                // Any failure, even after a status has arrived, reports -1 rather than that
                // status.
                code = -1;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (response != null) {
                listener.onFinish(this, response);
            } else {
                // A non-200 status such as 404 reaches this call with its own code.
                listener.onException(this, code);
            }
        }, "adsdk-http").start();
    }
}
