package dh;

/**
 * Stands in for the QQ open SDK's HTTP response (com.tencent.open.a.* ; not served): status code
 * and body text.
 */
public class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int statusCode() {
        return statusCode;
    }

    public String body() {
        return body;
    }
}
