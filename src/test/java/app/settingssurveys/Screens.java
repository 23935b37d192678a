package app.settingssurveys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;


/** What the app runner of app.start leaves out: the plain (not navigated) dialog that a screen shows itself. */
final class Screens {
    private Screens() {
    }

    /** Taps the row of the latest plain dialog that shows that text, as a user does. */
    static void tapInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shows");
        View row = find(dialog.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        // Not run.settle(): a chosen theme recreates the activity that the run holds.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
