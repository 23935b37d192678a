package app.supportcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.start.AppRun;
import app.start.Phone;

/** Contacts from the More menu: persons and departments, each under its heading. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void contactsShowPersonsAndDepartments() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Contacten");
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("Personen", "L. Mulder (study advisor)",
                "Student psychologist", "Afdelingen", "Student Service Desk", "IT Helpdesk")));
    }

    @Test
    public void personsShowTheRoundInitialsAvatarDepartmentsNone() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Contacten");
        assertFalse(run.texts().toString(), run.texts().contains("MLL") || run.texts().contains("SSD"));
        assertTrue(hasAvatar(run, "L. Mulder (study advisor)"));
        assertTrue(hasAvatar(run, "Student psychologist"));
        assertFalse(hasAvatar(run, "Student Service Desk"));
    }

    /** Whether the row of that name shows a round initials image beside it. */
    private static boolean hasAvatar(AppRun run, String name) {
        for (TextView text : run.visible(TextView.class)) {
            if (!text.getText().toString().equals(name)) continue;
            ViewGroup row = (ViewGroup) text.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child.isShown() && child instanceof ImageView && ((ImageView) child).getDrawable() instanceof TextDrawable) return true;
            }
        }
        return false;
    }
}
