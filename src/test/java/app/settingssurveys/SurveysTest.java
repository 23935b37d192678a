package app.settingssurveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.start.AppRun;
import app.start.Session;

/** Surveys: the dialogs at the start, the More menu's survey row and badge, the chooser, answering. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest extends BackendTest {
    @Test
    public void startShowsTheStatusMessageThenTheRequiredSurveyOnce() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        String required = "Verplicht: How was your first term?";
        assertTrue(run.texts().contains("Exam weeks"));
        assertFalse(run.texts().contains(required));

        run.tap("OK");
        assertFalse(run.texts().contains("Exam weeks"));
        assertEquals(1, Collections.frequency(run.texts(), required));
    }

    /** Signs in as a student with two open surveys, none required, and closes the dialogs of the start. */
    private static AppRun openChooser() throws Exception {
        Session.signIn("t.bakker", "tulpen2026");
        AppRun run = AppRun.start();
        run.tap("OK");
        run.tap("Later");
        run.tap(R.id.More);
        List<String> texts = run.texts();
        assertEquals("2", texts.get(texts.indexOf("Vragenlijsten") + 1));
        BadgeDrawable more = ((BottomNavigationView) run.activity.findViewById(R.id.bottom_navigation)).getBadge(R.id.More);
        assertTrue(more != null && more.isVisible());
        run.tap("Vragenlijsten");
        assertEquals("SurveyChooser", run.destination());
        return run;
    }

    @Test
    public void surveyRowWithItsBadgeOpensTheChooserWhichOpensTheTappedSurvey() throws Exception {
        AppRun run = openChooser();
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Library opening hours", "Study places")));
        assertTrue(texts.toString(), texts.get(texts.indexOf("Library opening hours") + 1).matches("Geldig tot \\d{1,2} \\p{L}+ \\d{4}"));

        run.tap("Library opening hours");
        assertEquals(SurveyActivity.class, run.activity.getClass());
        assertTrue(run.texts().toString(), run.texts().contains("Would you use the library after 22:00?"));
    }

    private static Button button(AppRun run, String text) {
        return run.visible(Button.class).stream().filter(b -> b.getText().toString().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + text + " in " + run.texts()));
    }

    @Test
    public void answeredSurveyLeavesTheOpenList() throws Exception {
        AppRun run = openChooser();
        run.tap("Library opening hours");
        assertFalse(button(run, "Versturen").isEnabled());
        run.tap("Yes");
        assertTrue(button(run, "Versturen").isEnabled());
        run.tap("Versturen");
        assertTrue(run.texts().toString(), run.texts().contains("Bedankt!"));

        AppRun later = AppRun.start();
        later.tap(R.id.More);
        List<String> texts = later.texts();
        assertEquals("1", texts.get(texts.indexOf("Vragenlijsten") + 1));
    }

    @Test
    public void failedSendShowsTheErrorAndKeepsTheSurveyOpen() throws Exception {
        AppRun run = openChooser();
        run.tap("Library opening hours");
        run.tap("Yes");
        server.stop();
        run.tap("Versturen");
        assertFalse(run.texts().toString(), run.texts().contains("Bedankt!"));
        assertTrue(run.texts().toString(), run.texts().contains(run.activity.getString(R.string.feedback_no_succes_title)));
    }

    @Test
    public void surveyDialogSaysWhichOfTheOpenSurveysItIs() throws Exception {
        Session.signIn("t.bakker", "tulpen2026");
        AppRun run = AppRun.start();
        for (int i = 0; i < 3 && run.texts().contains("OK"); i++) run.tap("OK");
        assertTrue(run.texts().toString(), run.texts().contains("Later") && run.texts().contains("Vragenlijst 1 van 2"));
    }
}
