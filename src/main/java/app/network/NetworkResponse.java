package app.network;

import retrofit2.Response;

/**
 * The outcome of one NetworkCall: the parsed body, or the error, with the retrofit response when
 * the server answered.
 */
public class NetworkResponse<T> {
    private final T data;
    private final ApiError error;
    private final Response<T> response;

    public NetworkResponse(T data, ApiError error, Response<T> response) {
        this.data = data;
        this.error = error;
        this.response = response;
    }

    public T getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }

    public Response<T> getResponse() {
        return response;
    }

    public T data() {
        return data;
    }

    public ApiError error() {
        return error;
    }

    public Response<T> response() {
        return response;
    }
}
