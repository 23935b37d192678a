package app.binding.listeners;

import android.widget.RadioGroup;

/**
 * Checked change listener of a binding's radio group: passes each change on, with the id the
 * binding gave it, to the binding's handler.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final CheckedChangeHandler handler;
    private final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        handler.onCheckedChanged(sourceId, group, checkedId);
    }

    public interface CheckedChangeHandler {
        void onCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }
}
