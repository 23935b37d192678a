/*
 * Robolectric tests of the passcode, each setting 1234 from the settings as the demo student and
 * checking it on later starts. AppRun.start starts the app again on the same stored state, so a
 * set passcode opens PassCodeStartupActivity first, and unlock types the code to reach Main. The
 * manage switch sets a passcode when none exists and asks for the current one to remove an
 * existing one. The edit switch asks for the current passcode before taking a new one.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_enter.PassCodeStartupActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AppRun;
import app.start.Phone;

/** The passcode: set, changed and removed from the settings; asked for at the start. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
    @Rule
    public final Phone phone = new Phone();

    /** Opens the passcode settings from the More menu and taps the switch with that text. */
    private static AppRun tapPasscodeSwitch(AppRun run, int text) throws Exception {
        // Reaches the settings through More and asserts the passcode settings are shown before any
        // switch is tapped.
        run.tap(R.id.More);
        run.tap(run.activity.getString(R.string.menu_settings));
        run.tap(run.activity.getString(R.string.settings_manage_pass_code));
        assertTrue(run.shows("passcode_fragment_settings"));
        run.tap(run.activity.getString(text));
        assertEquals(PassCodeStartupActivity.class, run.activity.getClass());
        return run;
    }

    private static void typePasscode(AppRun run, String passcode) throws Exception {
        // No submit button is tapped: the screen acts on the typed text once settle runs the
        // queued main-looper work.
        run.visible(EditText.class).get(0).setText(passcode);
        run.settle();
    }

    @Test
    public void passcodeSetInTheSettingsIsAskedForAtTheStart() throws Exception {
        AppRun run = tapPasscodeSwitch(phone.start("demo", "demo-stucomm"), R.string.settings_manage_pass_code);
        typePasscode(run, "1234");
        assertTrue(run.shows("passcode_fragment_settings")); // back in the settings

        AppRun next = AppRun.start();
        assertEquals(PassCodeStartupActivity.class, next.activity.getClass());
        typePasscode(next, "9999"); // refused: the screen stays and the field is emptied
        assertEquals(PassCodeStartupActivity.class, next.activity.getClass());
        assertEquals("", next.visible(EditText.class).get(0).getText().toString());
        typePasscode(next, "1234");
        assertEquals(MainActivity.class, next.activity.getClass());
    }

    @Test
    public void passcodeIsChangedAfterTheCurrentOneAndRemoved() throws Exception {
        typePasscode(tapPasscodeSwitch(phone.start("demo", "demo-stucomm"), R.string.settings_manage_pass_code), "1234");

        AppRun edit = tapPasscodeSwitch(unlock(AppRun.start(), "1234"), R.string.settings_edit_pass_code);
        typePasscode(edit, "4321"); // not the current one: refused
        assertEquals(PassCodeStartupActivity.class, edit.activity.getClass());
        typePasscode(edit, "1234");
        // The right current code moves on to the choose title, where the new code is typed.
        assertTrue(edit.texts().contains(edit.activity.getString(R.string.pass_code_choose_title)));
        typePasscode(edit, "5678");
        assertTrue(edit.shows("passcode_fragment_settings"));

        AppRun remove = tapPasscodeSwitch(unlock(AppRun.start(), "5678"), R.string.settings_manage_pass_code);
        typePasscode(remove, "5678");
        assertTrue(remove.shows("passcode_fragment_settings"));
        // Once the passcode is removed, a new start goes straight to Main.
        assertEquals(MainActivity.class, AppRun.start().activity.getClass());
    }

    @Test
    public void passcodeSwitchedOffStaysUntilTheCurrentOneIsGiven() throws Exception {
        typePasscode(tapPasscodeSwitch(phone.start("demo", "demo-stucomm"), R.string.settings_manage_pass_code), "1234");

        AppRun remove = tapPasscodeSwitch(unlock(AppRun.start(), "1234"), R.string.settings_manage_pass_code);
        // Leaving the confirm screen keeps the passcode, so the next start still asks for it.
        remove.back(); // left without the current passcode
        assertEquals(PassCodeStartupActivity.class, AppRun.start().activity.getClass());
    }

    private static AppRun unlock(AppRun run, String passcode) throws Exception {
        typePasscode(run, passcode);
        assertEquals(MainActivity.class, run.activity.getClass());
        // The required survey notice is closed so the More menu can be tapped next.
        Phone.closeNotices(run);
        return run;
    }
}
