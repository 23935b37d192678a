package app.binding.listeners;

import android.view.View;

/**
 * Click listener of a binding: passes each click on, with the id the binding gave it, to the
 * binding's handler.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ViewClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
