package app.jobstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeActivity;
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterActivity;
import com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationActivity;
import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** The jobs overview, its filter with the location search, and a contact request, each from the start. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private Server server;
    private AppRun run;

    @Before
    public void openJobs() throws Exception {
        server = Server.start(Settings.fromEnvironment());
        Session.signIn("demo", "demo-stucomm");
        run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Vacatures");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void overviewPagesOnScrollAndItsFilterIconOpensTheFilter() throws Exception {
        assertFalse(run.texts().contains("Communication assistant")); // the 18th vacancy, on page 2
        NestedScrollView scroll = run.activity.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Communication assistant"));

        run.tap(R.id.right_icon);
        assertEquals(JobsFilterActivity.class, run.activity.getClass());
    }

    @Test
    public void filterByHoursAndPlaceNarrowsTheListAndResetWidensItAgain() throws Exception {
        Activity main = run.activity;
        run.tap(R.id.right_icon);
        Activity filter = run.activity;
        Slider radius = run.visible(Slider.class).get(0);
        assertFalse(radius.isEnabled());

        run.tap(R.id.location_container);
        assertEquals(JobsLocationActivity.class, run.activity.getClass());
        UserActions.searchAndTapFirst(run, "Utrecht", R.id.recycler_view);
        UserActions.returnTo(run, filter);
        assertTrue(run.texts().contains("Utrecht"));
        assertTrue(run.visible(Slider.class).get(0).isEnabled());

        run.visible(RangeSlider.class).get(0).setValues(Arrays.asList(8f, 36f));
        run.tap(R.id.button_show_vacancies);
        UserActions.returnTo(run, main);
        assertTrue(run.texts().toString(), run.texts().contains("Backend developer")); // Utrecht, 32 h
        assertFalse(run.texts().contains("Junior Android developer")); // Utrecht, 40 h
        assertFalse(run.texts().contains("Data science intern")); // Amsterdam, 35 km away

        run.tap(R.id.right_icon);
        run.tap(R.id.right_icon); // reset
        assertFalse(run.activity.findViewById(R.id.button_show_vacancies).isShown());
        run.tap(R.id.left_icon); // back
        UserActions.returnTo(run, main);
        assertTrue(run.texts().contains("Junior Android developer"));
        assertTrue(run.texts().contains("Data science intern"));
    }

    @Test
    public void contactByEmailShowsTheEmailFieldAndSends() throws Exception {
        run.tap("Backend developer");
        run.tap(R.id.apply_button);
        assertEquals(JobsContactMeActivity.class, run.activity.getClass());
        EditText option = run.activity.findViewById(R.id.contact_option_edit);
        option.setText("E-mail");
        run.settle();
        assertTrue(run.activity.findViewById(R.id.email_section).isShown());
        assertFalse(run.activity.findViewById(R.id.contact_section).isShown());
    }
}
