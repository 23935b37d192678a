/*
 * Checks the timetable tab's week and day views and its month picker for the demo account.
 * run.texts() lists the shown texts in screen order. A day heading followed directly by No events
 * therefore marks an empty day, and counting a title counts its event rows. The tests switch
 * between day and week with the secondary right icon, turn on free days in the settings, swipe
 * pages with Screens.swipeToNext and open the month picker from the mid section.
 */
package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import calendarview.CalendarWeekView;

import com.velsazo.stucommdemo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.start.AppRun;
import app.start.Phone;

/** The week of the timetable, its day/week toggle and the rows of days without events. */
@RunWith(RobolectricTestRunner.class)
public class TimetableOverviewTest {
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void weekShowsEachEventOnceAndLoadsAgainWhenThePeriodChanges() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        List<String> week = run.texts();
        // Monday has events, so no "No events" row; the lecture that class and teacher share shows once.
        assertNotEquals(week.toString(), "No events", week.get(week.indexOf("Monday") + 1));
        // The demo week has three rows of Programming 1; a count above three would also catch the
        // shared lecture being drawn twice.
        assertEquals(week.toString(), 3, Collections.frequency(week, "Programming 1"));
        assertTrue("no spinner over the loaded week", run.visible(ProgressBar.class).isEmpty());

        // The secondary right icon switches to the day view, headed Vandaag for today; a second
        // tap returns to the week with the same count.
        run.tap(R.id.secondary_right_icon);
        assertTrue(run.texts().toString(), run.texts().contains("Vandaag"));
        run.tap(R.id.secondary_right_icon);
        assertEquals(run.texts().toString(), 3, Collections.frequency(run.texts(), "Programming 1"));

        // The right icon opens the settings, where free days are turned on before going back.
        run.tap(R.id.right_icon);
        run.tap("Show free days");
        run.back();
        List<String> withFreeDays = run.texts();
        // With free days shown, the weekend days appear, and since they have no events each is
        // followed by the No events row.
        assertEquals(withFreeDays.toString(), "No events", withFreeDays.get(withFreeDays.indexOf("Saturday") + 1));
        assertEquals(withFreeDays.toString(), "No events", withFreeDays.get(withFreeDays.indexOf("Sunday") + 1));

        // A swipe to the next week shows that week's days, with their events.
        Screens.swipeToNext(run);
        // This builds the next Monday as the app writes its date heading, in English with the full
        // month name; TemporalAdjusters.next always moves to a later Monday, even when today is a
        // Monday.
        String monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH));
        List<String> next = run.texts();
        assertTrue(next.toString(), next.contains("Volgende week") && next.contains(monday));
        assertEquals(next.toString(), 3, Collections.frequency(next, "Programming 1"));
    }

    @Test
    public void dayViewShowsNoSpinnerOnDaysWithoutEvents() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        run.tap(R.id.secondary_right_icon);
        // Seven days in a row hold a weekend, whose free days are hidden.
        for (int day = 0; day < 7; day++) {
            // The check runs before each of the seven swipes, so the first page and the six after
            // it are covered, but the page after the last swipe is not.
            assertTrue(run.texts().toString(), run.visible(ProgressBar.class).isEmpty());
            Screens.swipeToNext(run);
        }
    }

    @Test
    public void monthPickerDaysDifferFromTheColourBehindThem() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        run.tap(R.id.mid_section);
        // The colour the days are drawn on: the picker's background, or what shows through it.
        Drawable behind = null;
        // Walks up from the calendar container, stopping at the root, until a view has a
        // background; the first background found is the one the days are drawn on.
        for (View view = run.activity.findViewById(R.id.calendar_container); behind == null && view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) behind = view.getBackground();
        // If no ancestor has a background this throws a NullPointerException, and a background
        // that is not a ColorDrawable fails the cast.
        int background = ((ColorDrawable) behind).getColor();
        List<CalendarWeekView> weeks = run.visible(CalendarWeekView.class);
        // At least four week rows are required, so the loop below checks a filled month rather
        // than an empty picker.
        assertTrue("the picker shows its weeks", weeks.size() >= 4);
        for (CalendarWeekView week : weeks) {
            for (int i = 0; i < week.getChildCount(); i++) {
                // Every child of a week view is taken to be a day TextView; any other child type
                // fails the cast.
                TextView day = (TextView) week.getChildAt(i);
                assertNotEquals(day.getText().toString(), background, day.getCurrentTextColor());
            }
        }
    }

    @Test
    public void monthPickerShowsTheWeekdaysAboveTheDays() throws Exception {
        AppRun run = phone.start("demo", "demo-stucomm");
        run.tap(R.id.TimetableNew);
        run.tap(R.id.mid_section);
        List<String> texts = run.texts();
        // indexOfSubList needs the seven Dutch weekday abbreviations in a row, Monday first, and
        // placed before the first text 1.
        int weekdays = Collections.indexOfSubList(texts, Arrays.asList("ma", "di", "wo", "do", "vr", "za", "zo"));
        assertTrue(texts.toString(), weekdays >= 0 && weekdays < texts.indexOf("1"));
    }
}
