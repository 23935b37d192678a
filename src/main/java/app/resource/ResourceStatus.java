package app.resource;

/**
 * The states of a {@link ResourceState}.
 */
public enum ResourceStatus {
    IDLE,
    LOADING,
    SUCCESS
}
