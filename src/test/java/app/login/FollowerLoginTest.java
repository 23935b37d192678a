/*
 * Robolectric tests of the follower login on the login screen, both starting signed out through
 * AppRun.start. The parent button switches to a form with its own password field, where a
 * follower's name and login code reach Main and a wrong code brings up an error dialog. The second
 * test also shows that the student form still signs in after switching back.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** "Inloggen als ouder of extern": a follower signs in with a login code and logs out again. */
@RunWith(RobolectricTestRunner.class)
public class FollowerLoginTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Fills the first two visible fields in screen order, the name or username first and the code
     * or password second.
     */
    private static void type(AppRun run, String username, String password) {
        List<EditText> fields = run.visible(EditText.class);
        fields.get(0).setText(username);
        fields.get(1).setText(password);
    }

    @Test
    public void followerSignsInWithLoginCodeAndLogsOut() throws Exception {
        AppRun run = AppRun.start();
        run.tap(run.activity.getString(R.string.login_parent_button_text));
        assertTrue(run.activity.findViewById(R.id.external_password_field).isShown());

        // The seeded follower with its login code; a first sign-in passes the walkthrough before
        // reaching Main.
        type(run, "Mam", "DEMO2026");
        run.tap(R.id.external_login_button);
        run.tap(R.id.skip_button); // the walkthrough of the first start
        assertEquals(MainActivity.class, run.activity.getClass());

        // The survey notice is closed first so the More menu can be tapped.
        Phone.closeNotices(run);
        run.tap(R.id.More);
        run.tap(R.id.logout);
        run.tap(run.activity.getString(R.string.dialog_logout_ok));
        assertEquals(LoginActivity.class, run.activity.getClass());
    }

    @Test
    public void wrongCodeIsRefusedAndTheStudentFormSignsInAfterSwitchingBack() throws Exception {
        AppRun run = AppRun.start();
        run.tap(run.activity.getString(R.string.login_parent_button_text));
        type(run, "Mam", "WRONG123");
        run.tap(R.id.external_login_button);
        // A refused code shows the external-user error message, which is dismissed with OK before
        // switching to the student form.
        assertTrue(run.texts().contains(run.activity.getString(R.string.login_error_external_user_message)));
        run.tap(run.activity.getString(R.string.dialog_ok));

        run.tap(run.activity.getString(R.string.login_student_button_text));
        type(run, "demo", "demo-stucomm");
        run.tap(run.activity.getString(R.string.login_button));
        run.tap(R.id.skip_button);
        assertEquals(MainActivity.class, run.activity.getClass());
    }
}
