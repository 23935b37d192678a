/*
 * Tests the support screens opened from the More menu against the Phone rule's server. openForm
 * goes from the overview to the report form, opens the category dropdown, picks its first row and
 * fills in the description; submit finds the send button inside the content view. The tests attach
 * a gallery picture, send it, find the stored issue on the server and open its attachment. They
 * also check that an empty description keeps send disabled, that a stopped server gives a failure
 * message, an issue card's date and icon tint, and the placeholder shown for an account without
 * reports.
 */
package app.supportcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsazo.mijnstucommapp.ui.screens.fullscreen_image.FullscreenImageActivity;
import com.velsazo.mijnstucommapp.ui.screens.student_support.report_issue.StudentSupportReportIssueActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.FileOutputStream;

import app.start.AppRun;
import app.start.Phone;

/** Student support from the More menu: reporting an issue with an attachment, which then opens full screen, a send that fails, an issue card's date and status colour, and the placeholder without issues. */
@RunWith(RobolectricTestRunner.class)
public class StudentSupportTest {
    @Rule
    public final Phone phone = new Phone();

    /** From the support overview, the report form with the first category picked. */
    private static void openForm(AppRun run, String description) throws Exception {
        // Several views share the id button, so the overview's button is tapped by id and the
        // form's own buttons are found below through their parent containers.
        run.tap(R.id.button);
        assertTrue(run.activity.getClass().getName(), run.activity instanceof StudentSupportReportIssueActivity);
        // Scoping to the footer picks the category field out of the views that share the id
        // button.
        AutoCompleteTextView category = run.activity.findViewById(R.id.footer).findViewById(R.id.button);
        category.performClick(); // the user taps the field, and its list opens
        run.settle();
        assertTrue(category.isPopupShowing());
        // The dropdown is a ListPopupWindow whose list Robolectric exposes through its shadow;
        // performItemClick on the first row's view fires the item click as a finger would.
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0)); // and picks the first row
        ((EditText) run.activity.findViewById(R.id.description)).setText(description);
        run.settle();
        // Facilities is the first category in the demo data; the later test opens the new issue by
        // this same text.
        assertEquals("Facilities", category.getText().toString());
    }

    private static Button submit(AppRun run) {
        // The content container scopes the lookup to the send button, while the footer holds the
        // category field that has the same id.
        return (Button) run.activity.findViewById(R.id.content).findViewById(R.id.button);
    }

    @Test
    public void reportIssueWithAttachmentFromGallery() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Hulp");
        openForm(run, "The beamer in N2.14 shows no picture.");

        // The footer's card opens the attachment chooser, whose Galerij option starts a picker for
        // a result.
        run.activity.findViewById(R.id.footer).findViewById(R.id.card).performClick();
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Bijlage toevoegen"));
        // Storage read access is granted before the click, so no permission request stands between
        // the click and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Rows.click is used, not run.tap, so the picker's start is still recorded when it is read
        // below.
        Rows.click(run, "Galerij");
        // Idling the main looper runs the tasks that the click posted, so a picker started from
        // one of them is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(run.activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        // A real 40 by 30 PNG is written to the cache directory, so the file uri returned below
        // points to readable image data.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beamer.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK with the file uri as data answers the recorded picker intent, as a
        // gallery does after a choice.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        run.settle();

        assertTrue(submit(run).isEnabled());
        run.tap(R.id.button);
        assertTrue(run.texts().toString(), run.texts().contains("Verstuurd"));
        // The server stores the issue under support_issues, and the description is matched in the
        // string form of the stored records.
        assertTrue(phone.server.stored("support_issues").toString(), phone.server.stored("support_issues").toString().contains("The beamer in N2.14 shows no picture."));
        run.tap("Sluiten");

        // Support is reopened through the bottom menu, so the overview lists the new issue, which
        // is then opened by its category.
        run.tap(R.id.More);
        run.tap("Hulp");
        run.tap("Facilities");
        // The detail is found by its data-binding layout tag, which narrows the following id
        // lookups to the detail layout.
        View detail = run.activity.getWindow().getDecorView().findViewWithTag("layout/student_support_detail_fragment_0");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.icon).getVisibility());
        detail.findViewById(R.id.icon).performClick();
        run.settle();
        assertTrue(run.activity instanceof FullscreenImageActivity);
        // The image URL must point at the file uploaded to the server, not at the local picture.
        assertTrue(run.activity.getIntent().getStringExtra("image_url"), run.activity.getIntent().getStringExtra("image_url").contains("/uploads/issue-"));
    }

    @Test
    public void submitNeedsDescriptionAndReportsAFailedSend() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Hulp");
        // The description starts empty, to show that send stays disabled until text is entered.
        openForm(run, "");
        assertFalse(submit(run).isEnabled());

        ((EditText) run.activity.findViewById(R.id.description)).setText("Wifi drops in Z1.");
        run.settle();
        assertTrue(submit(run).isEnabled());
        // Stopping the server makes the send fail, and the screen then shows its failure text
        // instead of the success text.
        phone.server.stop();
        run.tap(R.id.button);
        assertTrue(run.texts().toString(), run.texts().contains("Niet gelukt"));
    }

    @Test
    public void issueCardShowsItsReportDateAndStatusColour() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Hulp");
        View card = null;
        // The loop keeps the last match and takes the title's parent as the card that holds the
        // subtitle and the icon.
        for (TextView view : run.visible(TextView.class)) {
            if (view.getText().toString().equals("Cannot log in to the learning platform")) card = (View) view.getParent();
        }
        assertNotNull(run.texts().toString(), card);
        String date = ((TextView) card.findViewById(R.id.subtitle)).getText().toString();
        // Only the start is compared, because the time after om is not fixed by the test.
        assertTrue(date, date.startsWith("9 december 2026 om "));
        // PorterDuffColorFilter compares by colour and mode, so the icon must be tinted with
        // exactly this status colour in SRC_IN mode.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#3D85C6"), PorterDuff.Mode.SRC_IN), ((ImageView) card.findViewById(R.id.icon)).getColorFilter());
    }

    @Test
    public void noReportsShowsThePlaceholderUnderTheHeading() throws Exception {
        AppRun run = phone.openFromMore("t.bakker", "tulpen2026", "Hulp");
        // If the placeholder is missing, indexOf gives -1, which no heading position plus one can
        // equal, so the check fails.
        assertEquals(run.texts().toString(), run.texts().indexOf("Jouw meldingen") + 1, run.texts().indexOf("Je hebt nog niets gemeld."));
    }
}
