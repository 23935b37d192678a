/*
 * Drives the buddy flows through the running app, tapping by visible text or view id and reading
 * back the shown texts and the current destination. One test creates a profile with a picked photo
 * and then edits it. Another checks that an invalid profile leaves nothing stored. A third
 * connects with a buddy, then follows the mail, chat and report actions. Each test starts its own
 * run with the demo account, and the form helpers rely on the order of the text fields on screen.
 */
package app.buddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.start.AppRun;
import app.start.Phone;

/** Buddy from the More menu: the start screen and profile form (create with a gallery photo, edit), the beginner overview and connecting, then my buddy: e-mail, WhatsApp and report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BuddyTest {
    /**
     * The phone rule supplies the app and the server that each run uses; the folder is deleted
     * after every test.
     */
    @Rule
    public final Phone phone = new Phone();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each test sets this before calling a helper; the helpers read it, so calling one first would
     * throw.
     */
    private AppRun run;

    /** Until a profile is sent the menu row opens the start screen, whose button opens the form; then the form itself. */
    private void openProfileForm() throws Exception {
        run.tap(R.id.More);
        run.tap("Buddyprofiel");
        // This lets the helper serve both before and after a profile exists; either path has to
        // end on the form.
        if (run.destination().equals("BuddyStart")) {
            assertTrue(run.texts().toString(), run.texts().contains("Word buddy van een nieuwe student. Maak je buddyprofiel aan, dan kunnen nieuwe studenten jou kiezen."));
            run.tap("Buddyprofiel maken");
        }
        assertEquals("BuddyProfile", run.destination());
    }

    private List<String> fields() {
        List<String> values = new ArrayList<>();
        // Values come back in screen order, which the tests compare with the order of the form's
        // labels.
        for (EditText field : run.visible(EditText.class)) values.add(field.getText().toString());
        return values;
    }

    private void fill(String... values) {
        List<EditText> fields = run.visible(EditText.class);
        // Fills fields by position, so values must follow the label order. Fields beyond the
        // values keep their text, and more values than fields throws.
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
    }

    @Test
    public void profileIsCreatedWithAGalleryPhotoAndThenEdited() throws Exception {
        run = phone.start("demo", "demo-stucomm");
        openProfileForm();
        assertTrue(run.onBackStack(R.id.BuddyStart));
        List<String> labels = new ArrayList<>();
        for (TextInputLayout layout : run.visible(TextInputLayout.class)) labels.add(String.valueOf(layout.getHint()));
        assertEquals(List.of("Naam", "E-mailadres", "Telefoonnummer", "Opleiding", "Hobby's"), labels);

        fill("Demo Student", "demo.student@student.example.edu", "0612345678", "Bachelor Informatics", "Chess");
        // The read permission is granted up front for the gallery choice that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        run.tap(R.id.iv_profile_avatar);
        run.tap("Galerij");
        // The gallery choice starts an activity for a result. The test answers it with a 40 by 30
        // PNG written to the temporary folder, as if the user had picked it.
        ShadowActivity.IntentForResult pick = shadowOf(run.activity).getNextStartedActivityForResult();
        File photo = folder.newFile("photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(run.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the app finish handling the result before saving.
        run.settle();
        run.tap("Opslaan");

        openProfileForm();
        // Reopening the form shows that the saved values come back into the fields and that the
        // photo button now offers a change.
        assertEquals(List.of("Demo Student", "demo.student@student.example.edu", "0612345678", "Bachelor Informatics", "Chess"), fields());
        assertTrue(run.texts().toString(), run.texts().contains("Foto wijzigen"));
        fill("Demo Student", "demo.student@student.example.edu", "0612345678", "Bachelor Informatics", "Chess, hiking");
        run.tap("Opslaan");

        openProfileForm();
        // Index 4 is the fifth field, the hobbies, the only value edited.
        assertEquals("Chess, hiking", fields().get(4));
    }

    @Test
    public void incompleteProfileSendsNothing() throws Exception {
        run = phone.start("demo", "demo-stucomm");
        openProfileForm();
        // Two saves, each with one invalid field: an address without an at sign, then a phone
        // number of five digits.
        fill("Demo Student", "not-an-address", "0612345678", "Bachelor Informatics", "Chess");
        run.tap("Opslaan");
        fill("Demo Student", "demo.student@student.example.edu", "06123", "Bachelor Informatics", "Chess");
        run.tap("Opslaan");

        openProfileForm();
        // Empty fields on reopening show that neither save stored a profile.
        assertEquals(List.of("", "", "", "", ""), fields());
    }

    @Test
    public void beginnerSeesBuddiesConnectsWithOneThenMailsAndReportsThem() throws Exception {
        run = phone.openFromMore("demo", "demo-stucomm", "Buddy");
        List<String> texts = run.texts();
        assertEquals(texts.toString(), "Buddy", run.destination());
        assertTrue(texts.toString(), texts.contains("Kies een buddy") && texts.contains("Omar El Idrissi") && texts.contains("Tim Bakker") && !texts.contains("Anna de Wit"));

        run.tap("Omar El Idrissi");
        texts = run.texts();
        assertEquals(texts.toString(), "BuddyDetail", run.destination());
        assertTrue(texts.toString(), texts.contains("Photography, cooking"));
        run.tap("Kies als buddy");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent gekoppeld aan je buddy!"));
        run.tap("Sluiten");

        // Once connected, the same menu entry leads to the connected buddy instead of the
        // overview.
        run.tap(R.id.More);
        run.tap("Buddy");
        texts = run.texts();
        assertEquals(texts.toString(), "MyBuddy", run.destination());
        assertTrue(texts.toString(), texts.contains("Omar El Idrissi") && texts.contains("Photography, cooking"));
        assertTrue(run.activity.findViewById(R.id.whatsapp_button).isShown());
        run.activity.findViewById(R.id.email_button).performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:o.elidrissi@student.example.edu", mail.getDataString());
        run.activity.findViewById(R.id.whatsapp_button).performClick(); // +31612345004 has no leading 0 to replace
        assertEquals("https://wa.me/+31612345004", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        run.settle();

        run.tap(R.id.report_icon);
        assertTrue(run.texts().toString(), run.texts().contains("Wil je Omar El Idrissi melden?"));
        run.tap("Melden");
        assertEquals("Je melding is verstuurd", ShadowToast.getTextOfLatestToast());
        // The report is checked in what the server stored: the last entry belongs to the demo
        // owner and names buddy 4.
        List<JsonObject> reports = phone.server.stored("buddy_reports");
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("demo", report.get("owner").getAsString());
        assertEquals(4, report.get("buddy_id").getAsInt());
    }
}
