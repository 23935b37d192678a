/*
 * Walks through the survey flow as a student would: the dialogs shown at start, the More menu row
 * with its count and badge, the chooser, and answering in SurveyActivity. The tests sign in
 * through Session or the Phone rule and drive the app with AppRun taps. One test reads the
 * survey_answers that phone.server stored and compares them by question id. openChooser is the
 * shared route to the chooser and already asserts the count of two and the badge. touchStar and
 * button cover input that a text tap cannot give.
 */
package app.settingssurveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.start.AppRun;
import app.start.Phone;
import app.start.Session;

/** Surveys: the dialogs at the start, the More menu's survey row and badge, the chooser, answering. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void startShowsTheStatusMessageThenTheRequiredSurveyOnceWhoseAnswersAreStored() throws Exception {
        Session.signIn("demo", "demo-stucomm");
        AppRun run = AppRun.start();
        if (run.texts().contains("Andere tijdzone")) run.tap("OK"); // a phone outside the school's time zone
        String required = "Verplicht: How was your first term?";
        // The status message comes first and holds back the required survey. Only after OK does
        // the survey dialog show, exactly once.
        assertTrue(run.texts().contains("Exam weeks"));
        assertFalse(run.texts().contains(required));

        run.tap("OK");
        assertFalse(run.texts().contains("Exam weeks"));
        assertEquals(1, Collections.frequency(run.texts(), required));

        // Accepting the dialog starts SurveyActivity, which settle follows as a new activity.
        run.tap("Oké");
        assertEquals(SurveyActivity.class, run.activity.getClass());
        touchStar(run, 4);
        // Each Volgende moves to the next page: one choice here, three choices with one taken back
        // on the next page, then free text.
        run.tap("Volgende");
        run.tap("Databases");
        run.tap("Volgende");
        run.tap("Lectures");
        run.tap("Study groups");
        run.tap("Online material");
        run.tap("Online material"); // a second tap takes it back
        run.tap("Volgende");
        // The text set here is sent with Versturen, whose tap settles the app.
        run.visible(EditText.class).get(0).setText("More practicals, please");
        run.tap("Versturen");
        assertTrue(run.texts().toString(), run.texts().contains("Bedankt!"));
        // Closing the thank-you screen finishes SurveyActivity, so the run closes it and resumes
        // MainActivity.
        run.tap("Sluiten");
        assertEquals(MainActivity.class, run.activity.getClass());

        // Gathers the demo user's answers to survey term-1 from every stored record, keyed by
        // question id. TreeMap sorts the keys, so the string form is stable.
        Map<String, String> answers = new TreeMap<>();
        for (JsonObject stored : phone.server.stored("survey_answers")) {
            if (!stored.get("owner").getAsString().equals("demo") || !stored.get("survey_id").getAsString().equals("term-1")) continue;
            for (JsonElement answer : stored.getAsJsonArray("answers")) {
                answers.put(answer.getAsJsonObject().get("question_id").getAsString(), answer.getAsJsonObject().get("answer").toString());
            }
        }
        // Each answer is stored as a JSON array. Question 1 holds the four-star rating, question 3
        // holds two options because the repeated tap removed one, and question 4 holds the free
        // text.
        assertEquals("{1=[\"4\"], 2=[\"2\"], 3=[\"4\",\"6\"], 4=[\"More practicals, please\"]}", answers.toString());
    }

    /** Touches the rating bar on that star and lifts the finger, as a tap does. */
    private static void touchStar(AppRun run, int star) throws InterruptedException {
        RatingBar bar = run.visible(RatingBar.class).get(0);
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The x position aims three quarters into the chosen star. With 5 stars over 500 px of
        // content and star 4, x = left padding + 500 × 3.75 / 5 = left padding + 375, inside the
        // fourth star rather than on its edge.
        float x = bar.getPaddingLeft() + width * (star - 0.25f) / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A rating bar takes its value from the touch position, which performClick does not carry.
        // So a DOWN and an UP 50 ms later are sent at the same point.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run.settle();
    }

    /** Signs in as a student with two open surveys, none required, and opens the chooser from the More menu's row, whose badge counts them. */
    private AppRun openChooser() throws Exception {
        AppRun run = phone.start("t.bakker", "tulpen2026");
        run.tap(R.id.More);
        List<String> texts = run.texts();
        // The text after the surveys row is its count of open surveys, which is two for this
        // student. The More tab's badge must also show.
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
        // The line after a survey's title is its end date, matched by shape rather than by an
        // exact date.
        assertTrue(texts.toString(), texts.get(texts.indexOf("Library opening hours") + 1).matches("Geldig tot \\d{1,2} \\p{L}+ \\d{4}"));

        run.tap("Library opening hours");
        assertEquals(SurveyActivity.class, run.activity.getClass());
        assertTrue(run.texts().toString(), run.texts().contains("Would you use the library after 22:00?"));
    }

    /**
     * Returns the first visible button with exactly that text, or fails with the screen's texts
     * when none exists.
     */
    private static Button button(AppRun run, String text) {
        return run.visible(Button.class).stream().filter(b -> b.getText().toString().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + text + " in " + run.texts()));
    }

    @Test
    public void answeredSurveyLeavesTheOpenList() throws Exception {
        AppRun run = openChooser();
        run.tap("Library opening hours");
        // Sending stays disabled until the survey's question is answered.
        assertFalse(button(run, "Versturen").isEnabled());
        run.tap("Yes");
        assertTrue(button(run, "Versturen").isEnabled());
        run.tap("Versturen");
        assertTrue(run.texts().toString(), run.texts().contains("Bedankt!"));

        run.tap("Sluiten");
        Phone.closeNotices(run); // Main, resumed, offers the next open survey
        assertEquals(run.texts().toString(), "SurveyChooser", run.destination());
        run.back(); // the More menu, resumed
        List<String> texts = run.texts();
        // With one survey answered, the row's count drops from 2 to 1.
        assertEquals("1", texts.get(texts.indexOf("Vragenlijsten") + 1));
    }

    @Test
    public void failedSendShowsTheErrorAndKeepsTheSurveyOpen() throws Exception {
        AppRun run = openChooser();
        run.tap("Library opening hours");
        run.tap("Yes");
        // The server is stopped after the answer is given but before sending, so only the send
        // fails.
        phone.server.stop();
        run.tap("Versturen");
        assertFalse(run.texts().toString(), run.texts().contains("Bedankt!"));
        // The failure title from the app's resources must show and the thank-you screen must not.
        assertTrue(run.texts().toString(), run.texts().contains(run.activity.getString(R.string.feedback_no_succes_title)));
    }

    @Test
    public void surveyDialogSaysWhichOfTheOpenSurveysItIs() throws Exception {
        Session.signIn("t.bakker", "tulpen2026");
        AppRun run = AppRun.start();
        // Up to three OK dialogs shown at start are dismissed, so the survey dialog is reached
        // however many notices come first.
        for (int i = 0; i < 3 && run.texts().contains("OK"); i++) run.tap("OK");
        assertTrue(run.texts().toString(), run.texts().contains("Later") && run.texts().contains("Vragenlijst 1 van 2"));
    }
}
