package app.binding.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text change listener of a binding: passes each change on, with the id the binding gave it, to
 * the binding's handler.
 */
public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    private final TextChangeHandler handler;
    private final int sourceId;

    public TextChangeListener(TextChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        handler.onTextChanged(sourceId, text, start, before, count);
    }

    public interface TextChangeHandler {
        void onTextChanged(int sourceId, CharSequence text, int start, int before, int count);
    }
}
