package app.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ViewModelProvider;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems;
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem;
import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.mijnstucommapp.ui.MainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Server;
import backend.Settings;

/** Each item of the bottom navigation and the More menu opens its screen, which loads from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        Server server = Server.start(Settings.fromEnvironment());
        try {
            Session.signIn("demo", "demo-stucomm");
            AppRun run = AppRun.start();
            MainActivity main = (MainActivity) run.activity;
            MainViewModel viewModel = new ViewModelProvider(main).get(MainViewModel.class);
            ConfigProviderMenuItems menu = new ConfigProviderMenuItems();
            List<NavigationItem> items = new ArrayList<>(menu.getBottomNavigationItems());
            items.addAll(menu.getMoreMenuItems());
            List<String> failures = new ArrayList<>();
            for (NavigationItem item : items) {
                if (item.getNavId() == -1) continue; // web mail opens the browser
                MenuItem menuItem = new MenuBuilder(main).add(0, item.getNavId(), 0, item.getTitle());
                String before = run.destination();
                try {
                    viewModel.onMenuItemSelected(menuItem, false);
                    run.settle();
                } catch (RuntimeException | Error e) {
                    failures.add(item.getModuleKey() + ": " + e);
                }
                Activity reached = run.activity;
                if (reached == main && run.destination().equals(before) && !before.equals(main.getResources().getResourceEntryName(item.getNavId()))) {
                    failures.add(item.getModuleKey() + ": stayed on " + before);
                }
                run.activity = main;
            }
            assertEquals(new ArrayList<String>(), failures);
        } finally {
            server.stop();
        }
    }
}
