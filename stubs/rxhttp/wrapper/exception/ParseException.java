// Stand-in for rxhttp's ParseException; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.exception;

import java.io.IOException;

/** Stand-in for rxhttp's ParseException: a body that could not be read; the localized message is the code. */
public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String code, String message) {
        super(message);
        errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }
}
