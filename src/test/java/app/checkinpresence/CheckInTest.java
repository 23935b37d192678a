/*
 * Tests check-in: the list of registrations, QR scanning from the list header, and the quick
 * settings tile. A test that scans first grants the camera. holdQrCode then writes a PNG of the
 * code and names it in the camera provider's system property, and the after hook clears that
 * property so a code never carries into the next test. Each scan taps the header icon and must
 * land in the scanner activity. After the scanner closes, backToCheckIn returns to the list
 * through the More menu.
 */
package app.checkinpresence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velsazo.mijnstucommapp.data.services.CheckInQuickSettingsTileService;
import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.screens.check_in.qr_code_scanner.QRCodeScannerActivity;
import com.velsazo.stucommdemo.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.start.AppRun;
import app.start.Phone;

/** Check-in: the registrations list, the scanner opened from its header, and what a scanned space code gives. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    @Rule
    public final Phone phone = new Phone();

    @After
    public void takeAwayQrCode() {
        System.clearProperty(ProcessCameraProvider.IMAGE_PROPERTY);
    }

    /** The device has a camera and the user allowed the app to use it. */
    private static void grantCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera needs both the feature and the permission; the last test leaves them out to
        // reach the no-camera path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Puts a QR code of that text in front of the stand-in camera. */
    private static void holdQrCode(String text) throws Exception {
        // Encodes at 300 by 300, so each matrix cell maps to one pixel, black where set and white
        // otherwise.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The file has to outlive this method, since only its path is handed over; it is deleted
        // when the JVM exits.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty(ProcessCameraProvider.IMAGE_PROPERTY, file.getPath());
    }

    private AppRun openCheckIn() throws Exception {
        // Every check-in test here uses the demo account, whose data holds the expired and
        // rejected rows.
        return phone.openFromMore("demo", "demo-stucomm", "Inchecken");
    }

    /** Back on Main after the scanner closed: More, Inchecken. */
    private static void backToCheckIn(AppRun run) throws Exception {
        run.tap(R.id.More);
        run.tap("Inchecken");
    }

    private static void scan(AppRun run, String code) throws Exception {
        holdQrCode(code);
        run.tap(R.id.right_icon);
        // Fails early if the header icon did not open the scanner.
        assertEquals(QRCodeScannerActivity.class, run.activity.getClass());
    }

    @Test
    public void rowShowsItsStatusIconAndTheStatusApartFromTheName() throws Exception {
        AppRun run = openCheckIn();
        for (TextView name : run.visible(TextView.class)) {
            // Finds the row by its name text and checks the status there; reaching the end without
            // finding it fails with the screen texts.
            if (!name.getText().toString().equals("Silent room N3.05")) continue;
            View row = (View) name.getParent();
            ImageView icon = row.findViewById(R.id.icon);
            TextView status = row.findViewById(R.id.status);
            assertEquals("expired", status.getText().toString());
            // The status is laid out to the right of the name, not inside the same text.
            assertTrue(status.getLeft() > name.getRight());
            assertEquals(2, icon.getDrawable().getLevel()); // the expired status
            return;
        }
        throw new AssertionError(run.texts().toString());
    }

    @Test
    public void scannedSpaceIsCheckedInAndListed() throws Exception {
        grantCamera();
        AppRun run = openCheckIn();
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("Silent room N3.05", "expired", "rejected")));

        // Space 101 has room, so scanning it checks in, and the list later shows it approved.
        scan(run, "https://checkin.example/spaces/101");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent ingecheckt in Study landscape Z0.07 - table 1."));
        run.tap("Sluiten");
        // Closing the result returns to Main rather than to the list.
        assertEquals(MainActivity.class, run.activity.getClass());

        backToCheckIn(run);
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("Study landscape Z0.07 - table 1", "approved")));
    }

    @Test
    public void scannerTurnedBeforeACodeIsHeldStillScans() throws Exception {
        grantCamera();
        AppRun run = openCheckIn();
        run.tap(R.id.right_icon); // nothing in front of the camera yet
        run.rotate();
        holdQrCode("https://checkin.example/spaces/101");
        // Idling the main looper gives the scanner time for more frames, since the code was only
        // held up after the scanner was rotated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the camera's next frames
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("Je bent ingecheckt in Study landscape Z0.07 - table 1."));
    }

    @Test
    public void fullUnknownAndTakenSpacesGiveTheirOverlaysOrDialog() throws Exception {
        grantCamera();
        AppRun run = openCheckIn();

        scan(run, "https://checkin.example/spaces/102"); // its one place is taken
        assertTrue(run.texts().toString(), run.texts().contains("Het is te druk in Study landscape Z0.07 - table 2. Kies een andere ruimte."));
        run.tap("Sluiten");
        assertEquals(MainActivity.class, run.activity.getClass());

        backToCheckIn(run);
        // An unknown space gives the failure message.
        scan(run, "https://checkin.example/spaces/999");
        assertTrue(run.texts().toString(), run.texts().contains("Inchecken is niet gelukt. Probeer het opnieuw."));
        run.tap("Sluiten");

        backToCheckIn(run);
        // Space 103 is scanned twice; the second scan meets the existing check-in and asks about
        // checking out first.
        scan(run, "https://checkin.example/spaces/103");
        run.tap("Sluiten");
        backToCheckIn(run);
        scan(run, "https://checkin.example/spaces/103");
        assertTrue(run.texts().toString(), run.texts().contains("Je bent al ingecheckt. Wil je eerst uitchecken?"));
        run.tap("OK");
        backToCheckIn(run);
        // After OK, no approved entry remains in the list.
        assertTrue(run.texts().toString(), !run.texts().contains("approved"));
    }

    @Test
    public void quickSettingsTileOpensCheckIn() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        Robolectric.setupService(CheckInQuickSettingsTileService.class).onClick(); // the user taps the tile
        run.settle();
        assertEquals(MainActivity.class, run.activity.getClass());
        assertTrue(run.destination(), run.onBackStack(R.id.CheckIn)); // under the mandatory survey that Main opens
        assertTrue(run.texts().toString(), run.texts().contains("Silent room N3.05"));
    }

    @Test
    public void withoutCameraTheScannerSaysSoAndCloses() throws Exception {
        AppRun run = openCheckIn();
        scan(run, "https://checkin.example/spaces/101");
        // Without grantCamera the scanner shows a toast, and the back icon returns to Main.
        assertEquals("Er is geen camera beschikbaar", ShadowToast.getTextOfLatestToast());
        run.tap(R.id.left_icon);
        assertEquals(MainActivity.class, run.activity.getClass());
    }
}
