/*
 * Signs in and opens Contacts from the More menu, then checks three things: the persons and
 * departments under their headings, a pull that fetches the list again, and the initials avatars.
 * The pull test changes the server's stored data after the first load, so the new name proves that
 * a second request was made.
 */
package app.supportcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.start.AppRun;
import app.start.Phone;

/** Contacts from the More menu: persons and departments, each under its heading; a pull loads them again. */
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
    public void pullFetchesContactsAgainAndStopsSpinner() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Contacten");
        // The second stored contact is renamed on the server after the screen has loaded, so the
        // new name can only come from a refetch.
        phone.server.stored("contacts").get(1).addProperty("name", "IT Servicedesk");
        // A pull shows the spinner and, once it has settled, calls the layout's listener.
        SwipeRefreshLayout pull = run.activity.findViewById(R.id.srl_contacts_overview);
        pull.setRefreshing(true);
        // The private listener is read by reflection, because setRefreshing(true) shows the
        // spinner without calling the listener, while a real pull calls both.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener onPull = (SwipeRefreshLayout.OnRefreshListener) listener.get(pull);
        assertNotNull("a pull calls nothing", onPull);
        onPull.onRefresh();
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("IT Servicedesk"));
        // After the reload the spinner must be off again.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void personsShowTheRoundInitialsAvatarDepartmentsNone() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Contacten");
        // The initials may appear only inside the round images, never as text views on the screen.
        assertFalse(run.texts().toString(), run.texts().contains("MLL") || run.texts().contains("SSD"));
        assertTrue(hasAvatar(run, "L. Mulder (study advisor)"));
        assertTrue(hasAvatar(run, "Student psychologist"));
        assertFalse(hasAvatar(run, "Student Service Desk"));
    }

    /** Whether the row of that name shows a round initials image beside it. */
    private static boolean hasAvatar(AppRun run, String name) {
        // Every visible text with that exact name is tried, and the first row that has a matching
        // image returns true.
        for (TextView text : run.visible(TextView.class)) {
            if (!text.getText().toString().equals(name)) continue;
            // The name's parent is taken as the row and cast to ViewGroup; only its direct
            // children are searched for the image.
            ViewGroup row = (ViewGroup) text.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child.isShown() && child instanceof ImageView && ((ImageView) child).getDrawable() instanceof TextDrawable) return true;
            }
        }
        return false;
    }
}
