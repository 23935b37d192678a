package app.binding.listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * After-text-changed listener of a binding: passes the edited text on, with the id the binding
 * gave it, to the binding's handler.
 */
public final class TextInputCallbacks implements TextViewBindingAdapter.AfterTextChanged {
    private final TextInputListener listener;
    private final int sourceId;

    public TextInputCallbacks(TextInputListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable text) {
        listener.onTextChanged(sourceId, text);
    }

    public interface TextInputListener {
        void onTextChanged(int sourceId, Editable text);
    }
}
