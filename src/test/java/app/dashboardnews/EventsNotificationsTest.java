/*
 * Covers events, the notification center and its settings, a push that opens a More-menu screen,
 * and the survey reminder, under Robolectric. Screen tests start through the Phone rule and check
 * texts and the navigation destination. The push and reminder tests set up the app's services
 * directly and read what they posted from the shadow NotificationManager. Stopping the rule's
 * server makes storing a setting fail, so the tests can check the error and the switch state that
 * follows.
 */
package app.dashboardnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.velsazo.mijnstucommapp.data.services.MessagingService;
import com.velsazo.mijnstucommapp.data.services.SurveyRemindNotificationService;
import com.velsazo.mijnstucommapp.ui.screens.fullscreen_image.FullscreenImageActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.start.AppRun;
import app.start.Phone;
import app.start.Session;

/** Events, the notification center and its settings, a push to a More-menu screen and the survey reminder, from the start. */
@RunWith(RobolectricTestRunner.class)
public class EventsNotificationsTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Callers take the last entry as the notification just posted.
     */
    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void tappedEventOpensItsDetail() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Evenementen");
        assertTrue(run.texts().toString(), run.texts().contains("Christmas drinks") && run.texts().contains("Study skills workshop"));
        run.tap("Study skills workshop");
        // The destination name shows the tap navigated to the event's detail.
        assertEquals("EventsDetail", run.destination());
        assertTrue(run.texts().toString(), run.texts().contains("Plan your exam weeks."));
    }

    @Test
    public void tappedEventImageOpensFullScreen() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Evenementen");
        run.tap("Study skills workshop");
        run.tap(R.id.iv_events_detail_header);
        assertEquals(FullscreenImageActivity.class, run.activity.getClass());
    }

    @Test
    public void tappedNotificationOpensItsContent() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        BottomNavigationView bar = run.activity.findViewById(R.id.bottom_navigation);
        // The badge must exist and also be visible.
        assertTrue("More item shows the unread badge", bar.getBadge(R.id.More) != null && bar.getBadge(R.id.More).isVisible());
        run.tap(R.id.More);
        run.tap("Meldingen");
        assertTrue(run.texts().toString(), run.texts().contains("Announcement") && run.texts().contains("New result"));
        run.tap("Announcement"); // an announcement has no content to open
        assertEquals("NotificationCenter", run.destination());
        run.tap("New result");
        // A result notification, unlike an announcement, navigates to its screen.
        assertEquals("Results", run.destination());
    }

    @Test
    public void switchedNotificationSettingIsStored() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        openNotificationSettings(run);
        assertTrue(run.texts().toString(), run.texts().contains("Results") && run.texts().contains("Surveys"));
        CompoundButton surveys = switchOf(run, "Surveys");
        // The Surveys setting starts off, so the click turns it on.
        assertFalse(surveys.isChecked());
        surveys.performClick();
        // Settling lets the store request finish before the screen is opened again.
        run.settle();

        // Reopening rebuilds the switches, so the checked state has to come from what was stored.
        openNotificationSettings(run);
        assertTrue(switchOf(run, "Surveys").isChecked());
    }

    @Test
    public void settingThatCannotBeStoredShowsAnError() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        openNotificationSettings(run);
        // With the server stopped, the request that stores the setting fails.
        phone.server.stop();
        switchOf(run, "News").performClick();
        run.settle();
        // Either message is accepted, because the failure may be reported as no connection or as a
        // failed change.
        assertTrue(ShadowToast.getTextOfLatestToast(), java.util.Arrays.asList("Er is geen internetverbinding.", "De instelling kon niet worden gewijzigd").contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingThatCannotBeStoredSwitchesBack() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        openNotificationSettings(run);
        // The state before the click, whichever it is, is what the switch must return to.
        boolean stored = switchOf(run, "News").isChecked();
        phone.server.stop();
        switchOf(run, "News").performClick();
        run.settle();
        assertEquals(stored, switchOf(run, "News").isChecked());
    }

    /**
     * Reaches the settings through the More menu each time, so it works from any screen.
     */
    private static void openNotificationSettings(AppRun run) throws InterruptedException {
        run.tap(R.id.More);
        run.tap("Instellingen");
        run.tap("Meldingen beheren");
    }

    /**
     * Returns the first visible switch whose parent has a direct child TextView with exactly the
     * given title. It casts the parent to ViewGroup and searches only one level deep, and throws
     * an AssertionError listing the texts when no row matches.
     */
    private static CompoundButton switchOf(AppRun run, String title) {
        for (CompoundButton toggle : run.visible(CompoundButton.class)) {
            android.view.ViewGroup row = (android.view.ViewGroup) toggle.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof android.widget.TextView && ((android.widget.TextView) row.getChildAt(i)).getText().toString().equals(title)) return toggle;
            }
        }
        throw new AssertionError("no switch for " + title + " in " + run.texts());
    }

    @Test
    public void pushToAMoreMenuScreenOpensIt() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        Map<String, String> data = new HashMap<>();
        data.put("title", "Hackathon");
        data.put("message", "Sign up for the hackathon.");
        // The assertions below expect this payload to lead, once tapped, to the event calendar.
        data.put("notification_type", "10");
        // The service is set up by Robolectric and given the message directly, as if the data-only
        // push had come in.
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(data, null));
        Notification push = posted().get(posted().size() - 1);

        // Sending the PendingIntent does what a tap on the notification would.
        push.contentIntent.send(); // tapped
        run.settle();
        // The calendar only has to be on the back stack, not necessarily the current destination.
        assertTrue(run.destination() + " " + run.texts(), run.onBackStack(R.id.EventCalendar));
        assertTrue(run.texts().toString(), run.texts().contains("Christmas drinks"));
    }

    @Test
    public void laterOnASurveyThatEndsSoonPostsAReminder() throws Exception {
        Session.signIn("t.bakker", "tulpen2026");
        AppRun run = AppRun.start();
        if (run.texts().contains("Andere tijdzone")) run.tap("OK"); // a phone outside the school's time zone
        // Each optional dialog is closed only when it shows, so the survey prompt ends up in
        // front.
        if (run.texts().contains("Exam weeks")) run.tap("OK");
        assertTrue(run.texts().toString(), run.texts().contains("Longer library hours?"));
        run.tap("Later");
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Choosing Later schedules exactly one pending job.
        assertEquals(1, scheduler.getAllPendingJobs().size());

        // The system runs the scheduled work.
        SurveyRemindNotificationService service = Robolectric.setupService(SurveyRemindNotificationService.class);
        // Reflection reaches the declared onHandleWork(Intent), and setAccessible lets the test
        // run the work at once instead of waiting for the scheduler.
        Method work = SurveyRemindNotificationService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        Notification reminder = posted().get(posted().size() - 1);
        assertEquals("Vragenlijst", shadowOf(reminder).getContentTitle().toString());
    }
}
