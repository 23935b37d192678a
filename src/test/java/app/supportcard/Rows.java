package app.supportcard;

import android.view.View;
import android.widget.TextView;

import app.start.AppRun;

/** Taps without letting the run settle, so that an intent the tap starts can still be read. */
final class Rows {
    private Rows() {
    }

    /** Clicks the clickable view around the shown text, as AppRun.tap does, and returns whether there was one. */
    static boolean click(AppRun run, String text) {
        for (TextView view : run.visible(TextView.class)) {
            if (!view.getText().toString().equals(text)) continue;
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            if (clickable.isClickable()) return clickable.performClick();
        }
        throw new AssertionError("no text \"" + text + "\" in " + run.texts());
    }
}
