/*
 * Signs in and walks every entry that the app's menu provider lists. Each bottom navigation item
 * must put its own destination on the back stack. Each More row must either open a separate
 * activity or change Main's destination. Failures are gathered into one list and compared with an
 * empty list at the end, so a single run reports every broken item. Further tests check the beta
 * tester row, the share row's intent, and two loaded screens for leftover animations and for text
 * lying under the header.
 */
package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems;
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.screens.beta_tester.BetaTesterActivity;
import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The expected items come from the app's own menu provider and not from a fixed list in
        // the test.
        ConfigProviderMenuItems menu = new ConfigProviderMenuItems();
        List<String> failures = new ArrayList<>();
        for (NavigationItem item : menu.getBottomNavigationItems()) {
            run.tap(item.getNavId());
            if (!run.onBackStack(item.getNavId())) {
                // destination() goes into the message, so the failure shows where the tap led
                // instead.
                failures.add(item.getModuleKey() + ": reached " + run.destination());
            }
        }
        for (NavigationItem item : menu.getMoreMenuItems()) {
            if (item.getNavId() == -1) continue; // web mail opens the browser
            // More is tapped again for each row, because the previous row moved away from the
            // menu.
            run.tap(R.id.More);
            String before = run.destination();
            try {
                run.tap(item.getTitle());
            } catch (RuntimeException | Error e) {
                failures.add(item.getModuleKey() + ": " + e);
            }
            // A row passes if it opened another activity or changed Main's destination; staying on
            // the same activity and destination counts as a failure.
            if (run.activity == main && run.destination().equals(before)) {
                failures.add(item.getModuleKey() + ": stayed on " + before);
            }
            if (run.activity != main) run.back(); // a screen of its own: back to the menu
            Phone.closeNotices(run); // Main, resumed, may ask again for the required survey
        }
        // Comparing with an empty list puts every collected failure into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void moreShowsTheBetaTesterRowThatOpensItsScreen() throws Exception {
        AppRun run = phone.openFromMore("demo", "demo-stucomm", "Bètatester worden");
        assertEquals(BetaTesterActivity.class, run.activity.getClass());
    }

    @Test
    public void shareAppRowSharesTheLauncherIconWithTheStoreLinks() throws Exception {
        // Granted before the app starts, so the share row finds the storage permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.More);
        // Not run.tap: its settle takes the started share intent off the list, which this test reads.
        for (TextView row : run.visible(TextView.class)) if (row.getText().toString().equals("App delen")) row.performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser intent does.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text must be exactly two non-blank URLs joined by a single newline, the first ending
        // in the Android store image and the second in the iOS one.
        assertTrue(String.valueOf(share.getExtras()), String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("/app_launcher_icon.png")
                && share.getStringExtra(Intent.EXTRA_TEXT).matches("\\S+/images/store-android.png\n\\S+/images/store-ios.png"));
    }

    /**
     * Once Contacten and Instellingen have loaded, no hidden view still has an animation (a
     * ViewGroup goes on drawing such a child, a spinning loader over the content) and no shown
     * text outside the header lies under it.
     */
    @Test
    public void loadedScreensShowNoLoaderAndNoTextUnderTheHeader() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        for (String row : List.of("Contacten", "Instellingen")) {
            run.tap(R.id.More);
            run.tap(row);
            List<View> views = new ArrayList<>();
            // Every view under the decor view is collected, hidden ones included, because the
            // animation check is aimed at views that are not shown.
            all(run.activity.getWindow().getDecorView(), views);
            View header = run.visible(CustomHeader.class).get(0);
            List<String> faults = new ArrayList<>();
            for (View view : views) {
                if (!view.isShown() && view.getAnimation() != null) faults.add("animated while hidden: " + view);
                // The within check skips the header's own title. Rect.intersects uses strict
                // comparisons: with the header at Rect(0,0,1080,56), a text whose top is 56 does
                // not count as under it.
                if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0 && !within(view, header) && Rect.intersects(onScreen(view), onScreen(header))) {
                    faults.add("under the header: " + ((TextView) view).getText());
                }
            }
            // The row name is the assertion message, so a failure names the screen.
            assertEquals(row, new ArrayList<String>(), faults);
        }
    }

    /**
     * Depth-first, parent before children, with the starting view itself included.
     */
    private static void all(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private static boolean within(View view, View ancestor) {
        // The walk climbs parents until one is not a View (the top of the hierarchy), so the view
        // itself and any ancestor count as within.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) return true;
        }
        return false;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // From the screen position and size: a view at (0,56) that is 100 wide and 20 high gives
        // Rect(0,56,100,76).
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
