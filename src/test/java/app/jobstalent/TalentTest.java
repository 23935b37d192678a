/*
 * Robolectric tests of the Talent section, each signed in as the demo student through the Phone
 * rule and driven by AppRun taps and settles. The wizard test builds a profile by hand, step by
 * step. The other tests store one first with TalentProfile.send, then open Talent from the More
 * menu to check a match's tabs, contact form, apply state or the deletion of the profile. ERROR is
 * the toast text expected both for an empty interests step and for a failed delete.
 */
package app.jobstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeActivity;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.repository.TalentRepository;
import app.start.AppRun;
import app.start.Phone;

/** Talent: the wizard from TalentStart to the matches, a match's tabs and contact form, deleting the profile. */
@RunWith(RobolectricTestRunner.class)
public class TalentTest {
    private static final String ERROR = "Er is iets misgegaan. Probeer het later opnieuw.";

    @Rule
    public final Phone phone = new Phone();

    /**
     * Opens Talent again from the More menu, so the screen shown reflects whatever profile state
     * was set just before.
     */
    private static void openTalent(AppRun run) throws Exception {
        run.tap(R.id.More);
        run.tap("Talent");
    }

    @Test
    public void wizardFromStartShowsPickedInterestsFindsThePlaceAndSummarisesEachStep() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Talent");
        assertEquals("TalentStart", run.destination());
        // On a fresh start the error text is hidden; the message carries every text on screen to
        // explain a failure.
        assertFalse(run.texts().toString(), run.activity.findViewById(R.id.error_text).isShown());

        run.tap("Start");
        assertEquals(TalentWizardActivity.class, run.activity.getClass());
        run.tap("Master");
        assertEquals(run.texts().toString(), "TalentWizardStepInterests", run.destination());
        run.tap(R.id.next_button); // nothing picked yet
        // An empty step is refused with the toast, and the wizard stays on the interests step.
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals("TalentWizardStepInterests", run.destination());
        // The first visible EditText is the search field; typing filters the offered interests, so
        // only those containing the query remain.
        EditText search = run.visible(EditText.class).get(0);
        search.setText("data");
        run.settle();
        assertTrue(run.texts().contains("Data analysis"));
        assertFalse(run.texts().contains("Marketing"));
        run.tap("Data analysis"); // a chip; the search is emptied and the list shows the others
        RecyclerView chips = run.activity.findViewById(R.id.flex_list);
        // flex_list holds one chip per picked interest, so its child count is the number of picks:
        // 1 here, 2 after Research.
        assertEquals(1, chips.getChildCount());
        assertEquals("", search.getText().toString());
        assertTrue(run.texts().toString(), run.texts().contains("Marketing"));
        // A frequency of one proves the picked interest shows only as its chip and is no longer
        // offered in the list.
        assertEquals(run.texts().toString(), 1, Collections.frequency(run.texts(), "Data analysis"));
        search.setText("res");
        run.settle();
        run.tap("Research");
        assertEquals(2, chips.getChildCount());
        // The query text being gone shows that the search field was emptied again after the pick.
        assertTrue(run.texts().toString(), run.texts().contains("Research") && !run.texts().contains("res"));
        run.tap(R.id.next_button);
        run.tap(R.id.back_button); // one step back, the picked interests kept
        assertEquals(TalentWizardActivity.class, run.activity.getClass());
        assertEquals("TalentWizardStepInterests", run.destination());
        // The list is looked up again rather than reusing chips, so the count comes from the view
        // shown after the back step.
        assertEquals(2, ((RecyclerView) run.activity.findViewById(R.id.flex_list)).getChildCount());
        run.tap(R.id.next_button);
        run.tap("Internship");
        run.tap(R.id.next_button);

        // The step counter reads "4 / 4", the last step, where a place and a distance are chosen.
        assertTrue(run.texts().toString(), run.texts().contains("4 / 4"));
        // Picks the first place found for the query, then the 25 km choice that the summary shows
        // as "binnen 25 km".
        UserActions.searchAndTapFirst(run, "Utrecht", R.id.rv_options);
        run.tap("25");
        run.tap(R.id.next_button);
        assertTrue(run.texts().toString(), run.texts().contains("Master"));
        // The summary puts each pick on its own line, in the order picked, and ends with the place
        // and its radius.
        assertTrue(run.texts().toString(), run.texts().contains("Data analysis,\nResearch,\nInternship,\nUtrecht, binnen 25 km"));

        run.tap(R.id.continue_button); // later, Talent shows the matches of the profile sent
        Phone.closeNotices(run); // the required survey, offered again whenever the app shows again
        openTalent(run);
        assertEquals("Talent", run.destination());
        // These titles are the matches returned for the stored profile, reached only after the
        // survey notice is closed.
        assertTrue(run.texts().toString(), run.texts().contains("Data analyst (part-time)"));
        assertTrue(run.texts().contains("Android developer intern"));
    }

    @Test
    public void matchShowsBothTabsAndItsContactFormConfirmsAndCloses() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        // Storing the profile directly makes the test start on the matches rather than on
        // TalentStart.
        TalentProfile.send();
        openTalent(run);
        assertEquals("Talent", run.destination());
        run.tap("Android developer intern");
        TabLayout tabs = run.activity.findViewById(R.id.tab_layout);
        // A match has exactly two tabs; index 1 is the company tab, which is told apart by which
        // tab view is shown.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        run.settle();
        assertTrue(run.activity.findViewById(R.id.company_tab).isShown());
        assertFalse(run.activity.findViewById(R.id.function_tab).isShown());

        run.tap(R.id.contact_button);
        assertEquals(TalentContactMeActivity.class, run.activity.getClass());
        // The contact type is an AutoCompleteTextView dropdown; choosing E-mail brings up the
        // email field.
        UserActions.pick(run, run.activity.findViewById(R.id.contact_type_input), "E-mail");
        EditText email = run.activity.findViewById(R.id.email_input);
        assertTrue(run.texts().toString(), email.isShown());
        run.tap(R.id.switch_view);
        UserActions.type(run, email, "demo@student");
        // "demo@student" has no dot after the @ and leaves the button disabled, while the full
        // address enables it; type clears focus so the field is checked as on leaving it.
        assertFalse(run.activity.findViewById(R.id.button).isEnabled());
        UserActions.type(run, email, "demo@student.example.edu");
        assertTrue(run.activity.findViewById(R.id.button).isEnabled());
        run.tap(R.id.button);
        assertTrue(run.texts().toString(), run.texts().contains("Bedankt!"));
        run.tap("OK"); // the form closes, the match shows again
        assertTrue(run.texts().toString(), run.texts().contains("Android developer intern") && !(run.activity instanceof TalentContactMeActivity));
    }

    @Test
    public void matchWithoutWebContactHasNoApplyAndShowsTheCompanyWebsite() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        TalentProfile.send();
        openTalent(run);
        run.tap("Android developer intern");
        // This match has no web contact, so its apply button is hidden.
        assertFalse(run.activity.findViewById(R.id.apply_button).isShown());
        ((TabLayout) run.activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        run.settle();
        // The company tab lists a Website label together with the company's address.
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("Website", "https://www.example.com/acme-software")));
    }

    @Test
    public void deletingAProfileThatTheBackendDoesNotHoldShowsTheErrorAndStays() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        new TalentRepository().markTalentProfileSent(); // sent on an earlier install, gone from the backend
        openTalent(run);
        assertEquals("Talent", run.destination());
        // right_icon deletes the profile; with no profile held by the backend the delete fails,
        // the toast shows and Talent stays.
        run.tap(R.id.right_icon);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals("Talent", run.destination());
    }

    @Test
    public void deletingTheProfileReturnsToTalentStart() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        TalentProfile.send();
        openTalent(run);
        assertEquals("Talent", run.destination());
        // With a stored profile the delete succeeds, and the section falls back to TalentStart.
        run.tap(R.id.right_icon);
        assertEquals("TalentStart", run.destination());

        run.tap(R.id.More); // a later visit starts again too
        run.tap("Talent");
        assertEquals("TalentStart", run.destination());
    }
}
