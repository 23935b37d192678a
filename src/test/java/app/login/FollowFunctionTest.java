package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person.FollowFunctionAddPersonActivity;
import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeActivity;
import com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AppRun;
import app.start.Session;

/** The follow function: adding a follower shows its login code; its edit screen offers removal. */
@RunWith(RobolectricTestRunner.class)
public class FollowFunctionTest extends BackendTest {
    @Before
    public void signIn() throws Exception {
        Session.signIn("demo", "demo-stucomm");
    }

    private static AppRun openFollowFunction() throws Exception {
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap(run.activity.getString(R.string.menu_follow_function));
        return run;
    }

    private static String digits(Activity activity, int row) {
        LinearLayout layout = activity.findViewById(row);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            code.append(((TextView) layout.getChildAt(i).findViewById(R.id.digit_text)).getText());
        }
        return code.toString();
    }

    @Test
    public void addedFollowerGetsItsLoginCodeInTwoHalves() throws Exception {
        AppRun run = openFollowFunction();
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
        assertEquals(6, first.length());
        assertEquals(6, second.length());
        run.tap(run.activity.getString(R.string.dialog_close));
        assertTrue(run.activity.isFinishing());

        AppRun later = openFollowFunction();
        assertTrue(later.texts().contains("Opa"));
        later.tap(R.id.edit_button);
        assertEquals(FollowFunctionEditActivity.class, later.activity.getClass());
        assertTrue(later.texts().contains(later.activity.getString(R.string.follow_function_delete_person_dialog_title)));
    }
}
