package app.resource;

/**
 * The state of a combined load (such as the student card's cards) with the data once it is
 * complete: idle, loading, or success carrying the data.
 */
public class ResourceState<T> {
    public final ResourceStatus status;
    public final T data;

    private ResourceState(ResourceStatus status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> ResourceState<T> idle() {
        return new ResourceState<>(ResourceStatus.IDLE, null);
    }

    public static <T> ResourceState<T> loading() {
        return new ResourceState<>(ResourceStatus.LOADING, null);
    }

    public static <T> ResourceState<T> success(T data) {
        return new ResourceState<>(ResourceStatus.SUCCESS, data);
    }
}
