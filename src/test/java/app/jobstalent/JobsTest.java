/*
 * Tests the jobs overview, its filter with the location search, and a contact request under
 * Robolectric, each starting on the overview that the @Before step opens. The filter tests move
 * between the overview, the filter and the location activities through header icons. UserActions
 * enters the text, and the sliders are set directly. The contact test checks the form's validation
 * and then the record the rule's server stored for the request.
 */
package app.jobstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeActivity;
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterActivity;
import com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** The jobs overview, its filter with the location search, and a contact request, each from the start. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Set before each test to the jobs overview opened from the More menu.
     */
    private AppRun run;

    @Before
    public void openJobs() throws Exception {
        run = phone.openFromMore("demo", "demo-stucomm", "Vacatures");
    }

    @Test
    public void overviewPagesOnScrollAndItsFilterOpensAndGoesBackToTheListAsItWas() throws Exception {
        assertFalse(run.texts().contains("Communication assistant")); // the 18th vacancy, on page 2
        NestedScrollView scroll = run.activity.findViewById(R.id.scroll_view);
        // Scrolls to the bottom, where y is the content height minus the viewport height; for
        // example, 5000 px of content in an 1800 px view gives y = 3200. The test expects this to
        // load page 2.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Communication assistant"));

        run.tap(R.id.right_icon);
        assertEquals(JobsFilterActivity.class, run.activity.getClass());
        run.tap(R.id.left_icon); // back: the list is not loaded again
        assertTrue(run.texts().toString(), run.texts().contains("Communication assistant"));
    }

    @Test
    public void filterByHoursAndPlaceNarrowsTheListAndAResetLeftWithBackWidensItOnTheNextVisit() throws Exception {
        run.tap(R.id.right_icon);
        // The first Slider is the radius.
        assertFalse(run.visible(Slider.class).get(0).isEnabled()); // the radius, until a place is picked

        run.tap(R.id.location_container);
        assertEquals(JobsLocationActivity.class, run.activity.getClass());
        // Searching for the place and tapping the first result returns to the filter with that
        // place chosen.
        UserActions.searchAndTapFirst(run, "Utrecht", R.id.recycler_view);
        assertEquals(JobsFilterActivity.class, run.activity.getClass());
        assertTrue(run.texts().contains("Utrecht"));
        assertTrue(run.visible(Slider.class).get(0).isEnabled());

        // A range of 8 to 36 hours keeps a 32-hour job and drops a 40-hour one.
        run.visible(RangeSlider.class).get(0).setValues(Arrays.asList(8f, 36f));
        run.tap(R.id.button_show_vacancies);
        assertTrue(run.texts().toString(), run.texts().contains("Backend developer")); // Utrecht, 32 h
        assertFalse(run.texts().contains("Junior Android developer")); // Utrecht, 40 h
        // This job is dropped for its distance, not its hours.
        assertFalse(run.texts().contains("Data science intern")); // Amsterdam, 35 km away

        Phone.closeNotices(run); // the required survey, offered again whenever the app shows again
        run.tap(R.id.right_icon);
        // In the filter, the same header icon resets the choices, and the show button then hides.
        run.tap(R.id.right_icon); // reset
        assertFalse(run.activity.findViewById(R.id.button_show_vacancies).isShown());
        // Leaving with back after the reset keeps the filter already applied to the list.
        run.back();
        assertTrue(run.texts().toString(), run.texts().contains("Backend developer"));
        assertFalse(run.texts().contains("Junior Android developer"));

        Phone.closeNotices(run);
        // Only when the overview is opened again from the More menu does the reset take effect and
        // the list widen.
        run.tap(R.id.More);
        run.tap("Vacatures");
        assertTrue(run.texts().toString(), run.texts().contains("Junior Android developer"));
        assertTrue(run.texts().contains("Data science intern"));
    }

    @Test
    public void anEmptyFilterResultSaysWhyAndTheFilterCanBeChangedBackFromTheHeader() throws Exception {
        run.tap(R.id.right_icon);
        run.tap(R.id.location_container);
        UserActions.searchAndTapFirst(run, "Groningen", R.id.recycler_view);
        // A 25 km radius with 28 to 40 hours leaves no match, because the Groningen job has 20
        // hours.
        run.visible(Slider.class).get(0).setValue(25f);
        run.visible(RangeSlider.class).get(0).setValues(Arrays.asList(28f, 40f));
        run.tap(R.id.button_show_vacancies);
        Phone.closeNotices(run); // the required survey, offered again whenever the app shows again
        assertTrue(run.texts().toString(), run.texts().contains("Er zijn geen vacatures gevonden met deze filters."));

        run.tap(R.id.right_icon);
        // Widening the hours to 8 to 40 takes in the 20-hour job.
        run.visible(RangeSlider.class).get(0).setValues(Arrays.asList(8f, 40f));
        run.tap(R.id.button_show_vacancies);
        assertTrue(run.texts().toString(), run.texts().contains("Research assistant")); // Groningen, 20 h
    }

    @Test
    public void contactByEmailRefusesAWrongAddressAndSendsAGoodOne() throws Exception {
        run.tap("Backend developer");
        run.tap(R.id.apply_button);
        assertEquals(JobsContactMeActivity.class, run.activity.getClass());
        // Choosing e-mail shows the e-mail section and hides the other contact section.
        UserActions.pick(run, run.activity.findViewById(R.id.contact_option_edit), "E-mail");
        assertTrue(run.activity.findViewById(R.id.email_section).isShown());
        assertFalse(run.activity.findViewById(R.id.contact_section).isShown());

        // The privacy box is ticked before typing, so the send button's state is checked with
        // consent already given.
        run.tap(R.id.privacy_check_box);
        EditText email = run.activity.findViewById(R.id.email_edit);
        // An address without a dotted domain gets the error text, and sending stays disabled.
        UserActions.type(run, email, "demo@student");
        assertEquals("Vul een geldig e-mailadres in", String.valueOf(((TextInputLayout) run.activity.findViewById(R.id.email_layout)).getError()));
        assertFalse(run.activity.findViewById(R.id.send_button).isEnabled());
        UserActions.type(run, email, "demo@student.example.edu");
        assertTrue(run.activity.findViewById(R.id.send_button).isEnabled());
        run.tap(R.id.send_button);
        assertTrue(run.texts().toString(), run.texts().contains("Verstuurd"));

        // The server's stored contact records are read, and the last one is taken as this request.
        List<JsonObject> stored = phone.server.stored("vacancy_contacts");
        JsonObject sent = stored.get(stored.size() - 1);
        assertEquals("demo@student.example.edu", sent.get("contact").getAsString());
        assertEquals(2, sent.get("contact_option").getAsInt()); // e-mail
        assertEquals(6, sent.get("vacancy_id").getAsInt()); // Backend developer
    }
}
