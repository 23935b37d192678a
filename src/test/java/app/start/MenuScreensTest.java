package app.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems;
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each item of the bottom navigation and each row of the More menu, tapped, opens its screen, which loads from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        Activity main = run.activity;
        ConfigProviderMenuItems menu = new ConfigProviderMenuItems();
        List<String> failures = new ArrayList<>();
        for (NavigationItem item : menu.getBottomNavigationItems()) {
            run.tap(item.getNavId());
            if (!run.onBackStack(item.getNavId())) {
                failures.add(item.getModuleKey() + ": reached " + run.destination());
            }
        }
        for (NavigationItem item : menu.getMoreMenuItems()) {
            if (item.getNavId() == -1) continue; // web mail opens the browser
            run.tap(R.id.More);
            String before = run.destination();
            try {
                run.tap(item.getTitle());
            } catch (RuntimeException | Error e) {
                failures.add(item.getModuleKey() + ": " + e);
            }
            if (run.activity == main && run.destination().equals(before)) {
                failures.add(item.getModuleKey() + ": stayed on " + before);
            }
            if (run.activity != main) run.back(); // a screen of its own: back to the menu
            Phone.closeNotices(run); // Main, resumed, may ask again for the required survey
        }
        assertEquals(new ArrayList<String>(), failures);
    }
}
