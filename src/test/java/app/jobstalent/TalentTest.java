package app.jobstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;


import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeActivity;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardActivity;
import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.repository.TalentRepository;
import app.start.AppRun;
import app.start.Session;
import backend.Server;
import backend.Settings;

/** Talent: the wizard from TalentStart to the matches, a match's tabs and contact form, deleting the profile. */
@RunWith(RobolectricTestRunner.class)
public class TalentTest {
    private static final String ERROR = "Er is iets misgegaan. Probeer het later opnieuw.";
    private Server server;

    @Before
    public void startBackend() throws Exception {
        server = Server.start(Settings.fromEnvironment());
        Session.signIn("demo", "demo-stucomm");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private AppRun openTalent() throws Exception {
        AppRun run = AppRun.start();
        run.tap(R.id.More);
        run.tap("Talent");
        return run;
    }

    @Test
    public void wizardFromStartFiltersInterestsFindsThePlaceAndSummarisesEachStep() throws Exception {
        AppRun run = openTalent();
        assertEquals("TalentStart", run.destination());
        assertFalse(run.texts().toString(), run.activity.findViewById(R.id.error_text).isShown());

        run.tap("Start");
        assertEquals(TalentWizardActivity.class, run.activity.getClass());
        run.tap("Master");
        assertEquals(run.texts().toString(), "TalentWizardStepInterests", run.destination());
        run.tap(R.id.next_button); // nothing picked yet
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals("TalentWizardStepInterests", run.destination());
        run.visible(EditText.class).get(0).setText("data");
        run.settle();
        assertTrue(run.texts().contains("Data analysis"));
        assertFalse(run.texts().contains("Marketing"));
        run.tap("Data analysis");
        assertFalse(run.texts().toString(), run.texts().contains("Data analysis") && run.texts().indexOf("Data analysis") != run.texts().lastIndexOf("Data analysis"));
        run.tap(R.id.next_button);
        run.tap("Internship");
        run.tap(R.id.next_button);

        UserActions.searchAndTapFirst(run, "Utrecht", R.id.rv_options);
        run.tap("25");
        run.tap(R.id.next_button);
        assertTrue(run.texts().toString(), run.texts().contains("Master"));
        assertTrue(run.texts().toString(), run.texts().contains("Data analysis,\nInternship,\nUtrecht, binnen 25 km"));

        run.tap(R.id.continue_button);
        assertTrue(run.activity.isFinishing());

        run = openTalent(); // later, Talent shows the matches of the profile sent
        assertEquals("Talent", run.destination());
        assertTrue(run.texts().toString(), run.texts().contains("Data analyst (part-time)"));
        assertTrue(run.texts().contains("Android developer intern"));
    }

    @Test
    public void matchShowsBothTabsAndItsContactFormConfirmsAndCloses() throws Exception {
        TalentProfile.send();
        AppRun run = openTalent();
        assertEquals("Talent", run.destination());
        run.tap("Android developer intern");
        TabLayout tabs = run.activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        run.settle();
        assertTrue(run.activity.findViewById(R.id.company_tab).isShown());
        assertFalse(run.activity.findViewById(R.id.function_tab).isShown());

        run.tap(R.id.contact_button);
        assertEquals(TalentContactMeActivity.class, run.activity.getClass());
        UserActions.pick(run, run.activity.findViewById(R.id.contact_type_input), "E-mail");
        EditText email = run.activity.findViewById(R.id.email_input);
        assertTrue(run.texts().toString(), email.isShown());
        run.tap(R.id.switch_view);
        type(run, email, "demo@student");
        assertFalse(run.activity.findViewById(R.id.button).isEnabled());
        type(run, email, "demo@student.example.edu");
        assertTrue(run.activity.findViewById(R.id.button).isEnabled());
        run.tap(R.id.button);
        assertTrue(run.texts().toString(), run.texts().contains("Bedankt!"));
        run.tap("OK");
        assertTrue(run.activity.isFinishing());
    }

    /** Typed text, then the focus moves on, as when the user taps the next field. */
    private static void type(AppRun run, EditText field, String text) throws InterruptedException {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        run.settle();
    }

    @Test
    public void deletingAProfileThatTheBackendDoesNotHoldShowsTheErrorAndStays() throws Exception {
        new TalentRepository().markTalentProfileSent(); // sent on an earlier install, gone from the backend
        AppRun run = openTalent();
        assertEquals("Talent", run.destination());
        run.tap(R.id.right_icon);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals("Talent", run.destination());
    }

    @Test
    public void deletingTheProfileReturnsToTalentStart() throws Exception {
        TalentProfile.send();
        AppRun run = openTalent();
        assertEquals("Talent", run.destination());
        run.tap(R.id.right_icon);
        assertEquals("TalentStart", run.destination());

        run.tap(R.id.More); // a later visit starts again too
        run.tap("Talent");
        assertEquals("TalentStart", run.destination());
    }
}
