/*
 * Robolectric tests of the follow function (Meekijken), reached from the More menu as the demo
 * student, whose list starts with one seeded follower. One test adds a follower and reads its
 * login code from two rows of digit views. The other renames the seeded follower and then deletes
 * it. After each change the list returns behind the required survey notice, which backOnTheList
 * closes before the destination and names are checked.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person.FollowFunctionAddPersonActivity;
import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeActivity;
import com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AppRun;
import app.start.Phone;

/** The follow function: adding a follower shows its login code; its edit screen renames or removes it; the list follows on return. */
@RunWith(RobolectricTestRunner.class)
public class FollowFunctionTest {
    @Rule
    public final Phone phone = new Phone();

    private AppRun openFollowFunction() throws Exception {
        return phone.openFromMore("demo", "demo-stucomm", "Meekijken");
    }

    /**
     * Concatenates the digit_text of each child in the given row layout, so a row of six digit
     * views yields a six-character string.
     */
    private static String digits(Activity activity, int row) {
        LinearLayout layout = activity.findViewById(row);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            code.append(((TextView) layout.getChildAt(i).findViewById(R.id.digit_text)).getText());
        }
        return code.toString();
    }

    /** Taps the edit button in the row of that follower. */
    private static void edit(AppRun run, String name) throws Exception {
        // Matches the name TextView by id and exact text, then clicks edit_button inside the same
        // row through the TextView's parent.
        for (TextView view : run.visible(TextView.class)) {
            if (view.getId() == R.id.name && view.getText().toString().equals(name)) {
                ((View) view.getParent()).findViewById(R.id.edit_button).performClick();
                run.settle();
                assertEquals(FollowFunctionEditActivity.class, run.activity.getClass());
                return;
            }
        }
        // Lists every text on screen, so a failed lookup shows which rows were there.
        throw new AssertionError("no follower " + name + " in " + run.texts());
    }

    /** Main, resumed under the list, asks again for the required survey, which the user leaves. */
    private static void backOnTheList(AppRun run) throws Exception {
        Phone.closeNotices(run);
        assertEquals(run.texts().toString(), "FollowFunction", run.destination());
    }

    @Test
    public void addedFollowerGetsItsLoginCodeInTwoHalves() throws Exception {
        AppRun run = openFollowFunction();
        // The seeded follower is present before any change.
        assertTrue(run.texts().contains("Mam"));
        run.tap(run.activity.getString(R.string.follow_function_add));
        assertEquals(FollowFunctionAddPersonActivity.class, run.activity.getClass());

        run.tap(R.id.add_button); // no name: nothing is sent
        assertEquals(FollowFunctionAddPersonActivity.class, run.activity.getClass());

        run.visible(EditText.class).get(0).setText("Opa");
        run.tap(R.id.add_button);
        assertEquals(FollowFunctionAddPersonLoginCodeActivity.class, run.activity.getClass());
        String first = digits(run.activity, R.id.content_layout);
        String second = digits(run.activity, R.id.footer_layout);
        // Each half of the login code holds six digits, twelve in all.
        assertEquals(6, first.length());
        assertEquals(6, second.length());
        // Closing the code screen leads back to the follower list.
        run.tap(run.activity.getString(R.string.dialog_close));
        backOnTheList(run);
        assertTrue(run.texts().toString(), run.texts().contains("Opa"));
    }

    @Test
    public void renamedFollowerShowsItsNewNameAndRemovedOneLeavesTheList() throws Exception {
        AppRun run = openFollowFunction();
        edit(run, "Mam");
        run.visible(EditText.class).get(0).setText("Mama");
        run.tap(R.id.save_button);
        backOnTheList(run);
        // Texts are compared as whole strings, so the old name counts as gone even though the new
        // one starts with it.
        assertTrue(run.texts().toString(), run.texts().contains("Mama") && !run.texts().contains("Mam"));

        edit(run, "Mama");
        run.tap(R.id.delete_button);
        // The confirm dialog names the follower that is about to be removed.
        assertTrue(run.texts().toString(), run.texts().contains("Weet je zeker dat je Mama wilt verwijderen?"));
        run.tap(run.activity.getString(R.string.dialog_ok));
        backOnTheList(run);
        assertFalse(run.texts().toString(), run.texts().contains("Mama"));
    }
}
