/*
 * Holds the given body array itself, so later changes to that array show through.
 */
package app.commerce.http.client.response;

/**
 * An HTTP answer: status code and body bytes.
 */
public class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
