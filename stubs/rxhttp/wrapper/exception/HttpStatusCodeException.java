// Stand-in for rxhttp's HttpStatusCodeException; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for rxhttp's HttpStatusCodeException: a non-2xx answer. Its localized message is the
 * status code as text; getMessage adds the status line.
 */
public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String requestUrl;

    /**
     * Keeps no body text, where rxhttp's version also reads the response body into the exception.
     */
    public HttpStatusCodeException(Response response) {
        super(response.message());
        statusCode = response.code();
        requestUrl = response.request().url().toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + statusCode + " " + super.getMessage() + " (" + requestUrl + ")";
    }
}
