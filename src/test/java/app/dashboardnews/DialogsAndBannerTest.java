package app.dashboardnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyActivity;
import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.start.AppRun;

/** The start's dialogs: the status message and the required survey, and the offline banner on a loaded screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndBannerTest {
    private backend.Server server;

    @Before
    public void startBackend() throws Exception {
        server = backend.Server.start(backend.Settings.fromEnvironment());
        FreshPhone.signIn("demo", "demo-stucomm");
    }

    @After
    public void stopBackend() throws Exception {
        FreshPhone.reset();
        server.stop();
    }

    private static Button shownButton(AppRun run, String text) {
        for (Button button : run.visible(Button.class)) {
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("no button \"" + text + "\" in " + run.texts());
    }

    @Test
    public void statusMessageDrawsItsBackgroundAndItsSecondButtonOpensTheLink() throws Exception {
        AppRun run = AppRun.start();
        FreshPhone.closeTimezoneNotice(run);
        assertTrue(run.texts().toString(), run.texts().contains("Exam weeks"));
        View message = null;
        for (View window : run.windows()) {
            if (message == null) message = window.findViewWithTag("layout/status_message_fragment_0");
        }
        assertTrue("status message has a background", message.getBackground() != null);

        shownButton(run, "Exam schedule").performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().endsWith("pageId=exams"));
        run.settle();
        assertFalse(run.texts().contains("Exam weeks"));
    }

    @Test
    public void requiredSurveyDialogsOnlyButtonOpensTheSurvey() throws Exception {
        AppRun run = AppRun.start();
        FreshPhone.closeTimezoneNotice(run);
        if (run.texts().contains("Exam weeks")) run.tap("OK");
        assertTrue(run.texts().toString(), run.texts().contains("Verplicht: How was your first term?"));
        run.tap("Oké");
        assertEquals(SurveyActivity.class, run.activity.getClass());
    }

    @Test
    public void loadedScreenShowsNoOfflineBannerWhileOnline() throws Exception {
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Evenementen");
        assertTrue(run.texts().contains("Christmas drinks"));
        assertFalse(run.texts().contains("Geen internetverbinding"));
        assertFalse(run.activity.findViewById(R.id.pb_events_overview).isShown());

    }
}
