/*
 * Checks the settings screen reached from the More menu: the dark-mode row's label, the images
 * switch, and the privacy and disclaimer texts. start signs in and lands in settings, while
 * openSettings navigates there again from any run. Both helpers fail unless the Settings
 * destination is current.
 */
package app.settingssurveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.start.AppRun;
import app.start.Phone;

/** The settings screen, reached from the More menu: theme label, images row, privacy and disclaimer texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Phone phone = new Phone();

    /**
     * Taps More and then the settings row, and returns the same run so that calls can be chained.
     */
    private static AppRun openSettings(AppRun run) throws Exception {
        run.tap(R.id.More);
        run.tap("Instellingen");
        assertEquals("Settings", run.destination());
        return run;
    }

    /** A student with no required survey, in the settings. */
    private AppRun start() throws Exception {
        AppRun run = phone.openFromMore("t.bakker", "tulpen2026", "Instellingen");
        assertEquals("Settings", run.destination());
        return run;
    }

    @Test
    public void darkModeRowShowsTheChosenTheme() throws Exception {
        AppRun run = start();
        List<String> texts = run.texts();
        // The chosen theme is the text that follows the row title in layout order, and the system
        // default is expected before any choice.
        assertEquals("Systeemstandaard", texts.get(texts.lastIndexOf("Donkere modus") + 1));

        run.tap("Donkere modus");
        Screens.tapInDialog("Donker");
        AppRun later = AppRun.start(); // the theme recreates the activities: the next start shows it
        // closeNotices clears what the new start shows before the More menu is used.
        Phone.closeNotices(later);
        texts = openSettings(later).texts();
        assertEquals("Donker", texts.get(texts.lastIndexOf("Donkere modus") + 1));
    }

    @Test
    public void tappingTheImagesRowSwitchesImageDownloads() throws Exception {
        AppRun run = start();
        // The first visible SwitchCompat is taken as the images switch, and its starting state is
        // read rather than assumed.
        boolean before = run.visible(SwitchCompat.class).get(0).isChecked();

        // Tapping the row's text, not the switch, must toggle it. Reopening settings then checks
        // that the new value was kept.
        run.tap("Afbeeldingen alleen via wifi");
        assertEquals(!before, run.visible(SwitchCompat.class).get(0).isChecked());
        assertEquals(!before, openSettings(run).visible(SwitchCompat.class).get(0).isChecked());
    }

    @Test
    public void privacyAndDisclaimerShowTheirRenderedTexts() throws Exception {
        AppRun run = start();
        run.tap("Privacyverklaring");
        assertEquals("Privacy", run.destination());
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.startsWith("We process your personal data")));
        // No text may contain "<p>", which shows the HTML was rendered rather than shown as
        // markup.
        assertFalse(run.texts().stream().anyMatch(t -> t.contains("<p>")));

        // openSettings returns the same run, so the disclaimer is reached from settings again.
        openSettings(run).tap("Disclaimer");
        assertEquals("Disclaimer", run.destination());
        assertTrue(run.texts().toString(), run.texts().stream().anyMatch(t -> t.startsWith("The information in this app")));
        assertFalse(run.texts().stream().anyMatch(t -> t.contains("<p>")));
    }
}
