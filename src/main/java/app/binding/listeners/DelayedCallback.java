package app.binding.listeners;

/**
 * Runnable of a binding, run later by a view: passes the run on, with the id the binding gave it,
 * to the binding's handler.
 */
public final class DelayedCallback implements Runnable {
    private final ActionHandler handler;
    private final int sourceId;

    public DelayedCallback(ActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        handler.handleAction(sourceId);
    }

    public interface ActionHandler {
        void handleAction(int sourceId);
    }
}
