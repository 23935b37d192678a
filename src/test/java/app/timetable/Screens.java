package app.timetable;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import app.start.AppRun;

/** Steps of the timetable tests that a user takes the same way each time. */
final class Screens {
    private Screens() {
    }

    /** Lets that much time pass, as a user waits for a step that the app takes later. */
    static void waitFor(AppRun run, long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        run.settle();
    }

    /** Swipes the timetable's pager to the next page, as a finger does from right to left. */
    static void swipeToNext(AppRun run) throws InterruptedException {
        ViewPager2 pager = run.visible(ViewPager2.class).get(0);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        waitFor(run, 1000);
    }

    /** Holds a finger on the shown text's row. */
    static void longTap(AppRun run, String text) throws InterruptedException {
        for (TextView view : run.visible(TextView.class)) {
            if (!view.getText().toString().equals(text)) continue;
            View row = view;
            while (!row.isLongClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            row.performLongClick();
            run.settle();
            return;
        }
        throw new AssertionError("no text \"" + text + "\" in " + run.texts());
    }

    /** Taps the switch in the shown row whose label has that text. */
    static void tapSwitchOf(AppRun run, String label) throws InterruptedException {
        switchOf(run, label).performClick();
        run.settle();
    }

    /** The switch in the shown row whose label has that text. */
    static CompoundButton switchOf(AppRun run, String label) {
        for (CompoundButton toggle : run.visible(CompoundButton.class)) {
            ViewGroup row = (ViewGroup) toggle.getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child instanceof TextView && child != toggle && ((TextView) child).getText().toString().equals(label)) {
                    return toggle;
                }
            }
        }
        throw new AssertionError("no switch for \"" + label + "\" in " + run.texts());
    }
}
