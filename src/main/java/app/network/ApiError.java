package app.network;

/**
 * What went wrong with a request. The status code is the HTTP code of the answer, or
 * NO_RESPONSE (-200) when no answer came at all (no connection, timeout); callers test for -200 to
 * leave such errors unlogged. The method and url are those of the request that failed.
 */
public class ApiError {
    public static final int NO_RESPONSE = -200;

    private final int statusCode;
    private final String errorType;
    private final String message;
    private final String details;
    private final String method;
    private final String url;

    public ApiError(int statusCode, String errorType, String message, String details, String method, String url) {
        this.statusCode = statusCode;
        this.errorType = errorType;
        this.message = message;
        this.details = details;
        this.method = method;
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int code() {
        return statusCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The error body the server sent, or the description of the exception when none came.
     */
    public String getDetails() {
        return details;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
