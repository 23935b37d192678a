package app.binding.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener of a binding: passes each action on, with the id the binding gave it, to
 * the binding's handler, and reports whether the handler consumed it.
 */
public final class EditorActionCallbacks implements TextView.OnEditorActionListener {
    private final EditorActionListener listener;
    private final int sourceId;

    public EditorActionCallbacks(EditorActionListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return listener.onEditorAction(sourceId, view, actionId, event);
    }

    public interface EditorActionListener {
        boolean onEditorAction(int sourceId, TextView view, int actionId, KeyEvent event);
    }
}
