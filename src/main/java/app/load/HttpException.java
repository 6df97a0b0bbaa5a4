/*
 * An IOException that carries an HTTP status code. Every constructor chains down to the
 * four-argument one; the message-only form records -1, and the code-only form builds its message
 * from the code.
 */
package app.load;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
    private final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed with status code: " + statusCode, statusCode);
    }

    public HttpException(String message) {
        this(message, -1);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpException(String message, int statusCode, @Nullable Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

}
