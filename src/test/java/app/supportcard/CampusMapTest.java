/*
 * Signs in, opens the campus map from the More menu and taps a floor. The floor must land on the
 * CampusMapDetail destination, keep the floor's name on screen and give the map view an image.
 */
package app.supportcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.AppRun;
import app.start.Phone;

/** The campus map from the More menu: a building's floor opens its map. */
@RunWith(RobolectricTestRunner.class)
public class CampusMapTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void floorOpensItsMap() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Plattegrond");
        run.tap("Eerste verdieping"); // of Noord
        assertEquals("CampusMapDetail", run.destination());
        assertTrue(run.texts().toString(), run.texts().contains("Eerste verdieping"));
        // A non-null drawable shows only that an image was set, not which one.
        assertNotNull(run.visible(CampusMapView.class).get(0).getDrawable()); // the floor's image
    }
}
