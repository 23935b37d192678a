/*
 * Drives the student card screen opened from the More menu. The first test checks the programme
 * card's texts, the page-indicator dots, a barcode bitmap sized to its view, the photo, the
 * library tab's numbers and the disclaimer's web view. The second switches programme from the
 * title and checks that the library tab hides the programme texts. Views are looked up by id on
 * run.activity, which is whichever activity is in front after the last tap.
 */
package app.supportcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsazo.mijnstucommapp.ui.screens.webview.WebViewActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AppRun;
import app.start.Phone;

/** The student card from the More menu: both configured tabs, the programmes, barcode, photo and library card. */
@RunWith(RobolectricTestRunner.class)
public class StudentCardTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void cardShowsProgrammesBarcodePhotoAndLibraryCard() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Studentenpas");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList(
                "Studentenkaart", "Bibliotheekpas", "Demo Student", "Bachelor Informatics", "ICT", "L. Mulder")));
        assertEquals(2, ((ViewGroup) run.activity.findViewById(R.id.page_indicator)).getChildCount()); // one dot a programme
        ImageView barcode = (ImageView) run.activity.findViewById(R.id.barcode);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        // The cast fails unless the barcode is set as a BitmapDrawable, and the heights must
        // match, so the bitmap is generated at the laid-out height rather than at some fixed size.
        assertEquals(barcode.getHeight(), ((BitmapDrawable) barcode.getDrawable()).getBitmap().getHeight()); // drawn at the view's size
        assertEquals(View.VISIBLE, run.activity.findViewById(R.id.photo).getVisibility());

        run.tap("Bibliotheekpas");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("LIB-1000001", "2900100001")));
        // The barcode is looked up again instead of reusing the earlier reference, so the check
        // holds for whichever view carries the id after the tab switch.
        assertNotNull(((ImageView) run.activity.findViewById(R.id.barcode)).getDrawable());

        run.tap("Studentenkaart"); // the disclaimer stands with the programme cards
        // A tap by id reaches the disclaimer without depending on its text.
        run.tap(R.id.disclaimer);
        assertTrue(run.activity.getClass().getName(), run.activity instanceof WebViewActivity);
        // The URL comes from the webViewUrl extra; only its end is checked, so the server's host
        // and port do not matter.
        assertTrue(run.activity.getIntent().getStringExtra("webViewUrl").endsWith("/explorer/content/dynamic?pageId=faq"));
    }

    @Test
    public void titleChoosesTheSecondProgrammeAndLibraryTabShowsOnlyTheLibraryCard() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Studentenpas");
        // Tapping the shown programme title opens the choice of programmes, from which the second
        // one is picked.
        run.tap("Bachelor Informatics");
        run.tap("Minor Game Design");
        assertTrue(run.texts().toString(), run.texts().contains("Minor Game Design") && !run.texts().contains("Bachelor Informatics"));
        run.tap("Bibliotheekpas");
        // The programme text must be gone, not just the library number added.
        assertTrue(run.texts().toString(), run.texts().contains("LIB-1000001") && !run.texts().contains("Minor Game Design"));
    }
}
