/*
 * Robolectric tests of the screens around sign-in: the walkthrough after a first student login,
 * the what's-new screen once the app has been used before, and the beta tester page in the
 * settings. Stored state decides which screen a start opens, so tests set it through
 * LoginRepository and Session before AppRun.start.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.beta_tester.BetaTesterActivity;
import com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughActivity;
import com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.repository.LoginRepository;
import app.start.AppRun;
import app.start.Phone;
import app.start.Session;

/** The walkthrough after the first sign-in, what's new of this version, and the beta tester screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void walkthroughAfterTheFirstSignInEndsInMain() throws Exception {
        AppRun run = AppRun.start();
        List<EditText> fields = run.visible(EditText.class);
        fields.get(0).setText("demo");
        fields.get(1).setText("demo-stucomm");
        run.tap(run.activity.getString(R.string.login_button));
        assertEquals(WalkThroughActivity.class, run.activity.getClass());

        String getStarted = run.activity.getString(R.string.walkthrough_done_button);
        // Taps next at most ten times until the done button's text shows, so a walkthrough that
        // never ends fails at the tap instead of looping.
        for (int i = 0; i < 10 && !run.texts().contains(getStarted); i++) run.tap(R.id.next_button);
        run.tap(getStarted);
        assertEquals(MainActivity.class, run.activity.getClass());
    }

    @Test
    public void whatsNewShowsTheHighlightsOfThisVersionOnce() throws Exception {
        new LoginRepository().markAppUsedOnce(); // not the first start, which shows no highlights
        // Signs in without the login screen, so the start opens what's new directly.
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        assertEquals(run.texts().toString(), WhatsNewActivity.class, run.activity.getClass());
        assertTrue(run.texts().contains("Meekijken"));
        // Only this version's highlights are listed, so text from an earlier version's highlights
        // must not show.
        assertTrue(!run.texts().contains("Inchecken op een studieplek")); // up to an earlier version
        run.tap(R.id.button);
        assertEquals(MainActivity.class, run.activity.getClass());

        assertEquals(MainActivity.class, AppRun.start().activity.getClass()); // seen
    }

    @Test
    public void betaTesterButtonOpensTheBetaTestPage() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Instellingen");
        run.tap(run.activity.getString(R.string.settings_beta_tester));
        assertEquals(BetaTesterActivity.class, run.activity.getClass());
        assertTrue(run.texts().contains(run.activity.getString(R.string.beta_tester_description)));

        run.activity.findViewById(R.id.button).performClick();
        // The button starts an ACTION_VIEW intent, which Robolectric records instead of opening a
        // browser, and the test reads it back.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/apps/testing/com.velsazo.stucommdemo", page.getDataString());
    }
}
