package com.velsazo.mijnstucommapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that forwards the back key and the IME done action to runnables set by callers.
 */
public class EditTextBackEvent extends AppCompatEditText {

    private Runnable backRunnable;
    private Runnable doneRunnable;

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public static void bindBackEvent(EditTextBackEvent view, Runnable backEvent) {
        view.setOnBackEventRunnable(backEvent);
    }

    public static void bindDoneEvent(EditTextBackEvent view, Runnable doneEvent) {
        view.setOnDoneEventRunnable(doneEvent);
    }

    /**
     * @param actionCode The IME action ID
     */
    @Override
    public void onEditorAction(int actionCode) {
        // The default handling runs before doneRunnable, and only IME_ACTION_DONE reaches it.
        super.onEditorAction(actionCode);

        switch (actionCode) {
            case EditorInfo.IME_ACTION_DONE:
                if (doneRunnable != null) {
                    doneRunnable.run();
                }
                break;
        }
    }

    /**
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     * @return If you handled the event, return true. If you want to allow the event to be handled by
     * the next receiver, return false.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacting only on key up runs the runnable once per press, not on both down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backRunnable != null) {
                backRunnable.run();
            }
        }

        // The event is still dispatched after the runnable, and that result is returned.
        return super.dispatchKeyEvent(event);
    }

    public void setOnBackEventRunnable(Runnable click) {
        this.backRunnable = click;
    }

    public void setOnDoneEventRunnable(Runnable click) {
        this.doneRunnable = click;
    }
}
