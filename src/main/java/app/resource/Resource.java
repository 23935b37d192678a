package app.resource;

import com.velsazo.mijnstucommapp.models.enums.Status;

import app.network.ApiError;
import app.network.NetworkResponse;
import retrofit2.Response;

/**
 * What a repository posts for a request: the status, and once the response is there its data or
 * its error, with the retrofit response when the server answered.
 */
public class Resource<T> {
    public final Status status;
    private final T data;
    private final ApiError error;
    private final Response<T> response;

    private Resource(Status status, T data, ApiError error, Response<T> response) {
        this.status = status;
        this.data = data;
        this.error = error;
        this.response = response;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null, null);
    }

    /**
     * The response as it came: its data, or its error.
     */
    public static <T> Resource<T> fromResponse(NetworkResponse<T> response) {
        return new Resource<>(Status.RESPONSE, response.getData(), response.getError(), response.getResponse());
    }

    /**
     * The final state after a response, carrying no data.
     */
    public static <T> Resource<T> success() {
        return new Resource<>(Status.SUCCESS, null, null, null);
    }

    /**
     * The final state after a response, carrying the response's error (null when there was none).
     */
    public static <T> Resource<T> fromError(NetworkResponse<T> response) {
        return new Resource<>(Status.ERROR, null, response.getError(), null);
    }

    /**
     * A response without data and without error.
     */
    public static <T> Resource<T> empty() {
        return new Resource<>(Status.RESPONSE, null, null, null);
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

    public boolean hasData() {
        return data != null;
    }

    public boolean isError() {
        return error != null;
    }

    /**
     * A response that came without error.
     */
    public boolean isSuccess() {
        return status == Status.RESPONSE && error == null;
    }

    /**
     * The response is in and carries no error; its data may be null for calls without a body.
     */
    public boolean isLoaded() {
        return isSuccess();
    }
}
