/*
 * Checks two dialogs at the start of the app, the status message and the required survey, and the
 * offline banner on a loaded screen, all under Robolectric. The local start helper signs in and
 * closes the time-zone notice only when it shows, so the tests behave the same in any zone. The
 * banner test switches the network through the Phone rule and settles the run after each change.
 */
package app.dashboardnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.start.AppRun;
import app.start.Phone;
import app.start.Session;

/** The start's dialogs: the status message and the required survey, and the offline banner on a loaded screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndBannerTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Returns the first visible button whose label matches exactly; otherwise it throws an
     * AssertionError that lists the shown texts, so a missing button fails the test with context.
     */
    private static Button shownButton(AppRun run, String text) {
        for (Button button : run.visible(Button.class)) {
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("no button \"" + text + "\" in " + run.texts());
    }

    /** Signs in and starts the app, with the time zone notice that a phone outside the school's zone shows closed. */
    private static AppRun start() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        // The notice appears only on some phones, so it is closed only when present.
        if (run.texts().contains("Andere tijdzone")) run.tap("OK");
        return run;
    }

    @Test
    public void statusMessageDrawsItsBackgroundAndItsSecondButtonOpensTheLink() throws Exception {
        AppRun run = start();
        assertTrue(run.texts().toString(), run.texts().contains("Exam weeks"));
        View message = null;
        for (View window : run.windows()) {
            // Only the first window holding the tagged view is kept; if none holds it, message
            // stays null and the background check throws.
            if (message == null) message = window.findViewWithTag("layout/status_message_fragment_0");
        }
        assertTrue("status message has a background", message.getBackground() != null);

        shownButton(run, "Exam schedule").performClick();
        // The click is expected to start a VIEW intent, which the shadow application records and
        // hands back here.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the end of the link is checked, so the host and path may vary.
        assertTrue(link.getDataString(), link.getDataString().endsWith("pageId=exams"));
        run.settle();
        // Following the link also closes the message.
        assertFalse(run.texts().contains("Exam weeks"));
    }

    @Test
    public void requiredSurveyDialogsOnlyButtonOpensTheSurvey() throws Exception {
        AppRun run = start();
        // The status message is closed first; only then does the survey dialog appear.
        run.tap("OK");
        assertTrue(run.texts().toString(), run.texts().contains("Verplicht: How was your first term?"));
        // The dialog's single button leads straight to the survey.
        run.tap("Oké");
        assertEquals(SurveyActivity.class, run.activity.getClass());
    }

    @Test
    public void loadedScreenShowsTheOfflineBannerWhileOffline() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Evenementen");
        assertTrue(run.texts().contains("Christmas drinks"));
        assertFalse(run.texts().contains("Geen internetverbinding"));
        // The progress bar must be hidden once the events have loaded.
        assertFalse(run.activity.findViewById(R.id.pb_events_overview).isShown());

        phone.networkAvailable(false);
        run.settle();
        // The banner appears over the content without removing what was already loaded.
        assertTrue(run.texts().toString(), run.texts().contains("Geen internetverbinding"));
        assertTrue(run.texts().contains("Christmas drinks"));

        phone.networkAvailable(true);
        run.settle();
        // Idling one second lets the slide-out animation finish before the positions are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the banner slides away
        View banner = run.activity.findViewById(R.id.no_internet_message);
        View bar = run.activity.findViewById(R.id.bottom_navigation);
        // A banner whose top is at or below the bar's top has slid behind the bar.
        assertTrue("banner " + banner.getY() + " behind the bar at " + bar.getY(), banner.getY() >= bar.getY());
    }
}
