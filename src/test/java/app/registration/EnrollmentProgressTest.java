package app.registration;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsazo.stucommdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.results.BackendRun;
import app.start.AppRun;

/** Enrollment progress from the More menu: its steps, and choosing another programme from the header's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EnrollmentProgressTest extends BackendRun {

    /** The row of the shown selection dialog (a plain Dialog, not a navigation destination) with that text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void stepsShowAndAnotherProgrammeCanBeChosen() throws Exception {
        AppRun run = startAsDemo();
        run.tap(R.id.More);
        run.tap("Inschrijving");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Re-enrolment 2027-2028") && texts.contains("Tuition fee payment") && texts.contains("Proof of previous education"));

        run.tap("Re-enrolment 2027-2028");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View minor = row(dialog.getWindow().getDecorView(), "Minor Data Science 2027");
        assertTrue("no programme row in the dialog", minor != null);
        minor.performClick();
        run.settle();
        texts = run.texts();
        assertTrue(texts.toString(), !dialog.isShowing() && texts.contains("Minor Data Science 2027") && texts.contains("Admission by the minor coordinator"));
    }
}
