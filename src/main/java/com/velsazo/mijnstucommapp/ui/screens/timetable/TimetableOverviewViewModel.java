/*
 * Backs the timetable overview screen: it keeps the selected date, the day or week display mode,
 * the positions of the page pager and the month picker, and a map of events keyed by adapter
 * position, where position 1000 always means the page holding today. loadPage turns a position
 * into a date, asks the repository for a LiveData and attaches it as a source of eventsByDay. Each
 * response goes through cacheAndPublishEvents, which turns dates into positions and records the
 * position together with a hash of the data, so an identical later response is dropped.
 * Subscription changes reset everything back to today, and most public observe methods combine
 * selectedDate, displayType and datePickerVisible into derived titles and colours.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable;

import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.repository.TimetableDateRange;
import app.repository.TimetableRepository;
import app.repository.TimetableSubscriptionRepository;
import app.timetable.ui.BoundedList;
import app.timetable.ui.Span;
import app.timetable.ui.TimetableAccessibility;
import app.timetable.ui.TimetableEventChecks;
import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;
import app.util.DateTimeStringUtils;
import app.util.DateTimeUtils;
import app.util.ResourceUtils;
import app.util.ThemeUtils;

import calendar.CalendarDay;
import calendar.CalendarMonth;
import calendar.CalendarWeek;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderTimetable;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType;
import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent;
import com.velsazo.stucommdemo.R;

import graphics.ColorAlphaUtils;

import app.resource.Resource;

import enums.CalendarDayType;

import app.time.DateTimeFormatters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormatter;

public class TimetableOverviewViewModel extends BaseViewModel implements TimetableEventChecks {

    /**
     * Shared, do-nothing observer. Observing forever keeps the subscriptions MediatorLiveData
     * active, and a MediatorLiveData only forwards values from its added sources while it has an
     * active observer; onCleared removes it again.
     */
    private static final Observer<List<Subscription>> subscriptionsObserver = TimetableOverviewViewModel::ignoreSubscriptions;

    private static void ignoreSubscriptions(List<Subscription> ignored) {
        // no-op: just keep sources alive
    }
    /**
     * Adapter position to the list shown on that page; in week mode the list mixes day header
     * pseudo-events with real events. The same map instance is changed in place and set again, so
     * observers fire.
     */
    public final MediatorLiveData<Map<Integer, List<TimetableEvent>>> eventsByDay;

    public final MutableLiveData<CalendarDisplayType> displayType;
    public final MutableLiveData<Integer> viewPagerPosition;
    public final MutableLiveData<Integer> adapterPosition;
    public final MutableLiveData<DateTime> selectedDate;
    public final MutableLiveData<Boolean> datePickerVisible;
    private final MediatorLiveData<List<Subscription>> subscriptions;
    /**
     * Month calendars keyed by month-picker position, built lazily by getCalendarForPosition and
     * never dropped.
     */
    private final Map<Integer, CalendarMonth> calendarCache;
    /**
     * Date whose month and year the open date picker shows; set by setFrameForPosition and read
     * when the month pager is moved.
     */
    private final MutableLiveData<DateTime> frameDate;
    private final MutableLiveData<Boolean> showEmptyEvents;
    private final TimetableRepository timetableRepository;
    private final TimetableSubscriptionRepository timetablePreferences;
    private final ConfigProviderTimetable timetableConfig;
    /**
     * Pairs of (adapter position, data hash code) stored as Span start and end, created with a
     * bound of 4; they let loadPage skip pages already served and let responses skip exact
     * repeats.
     */
    private final BoundedList<Span> cachedRequests;
    private final Observer<Map<Integer, List<TimetableEvent>>> eventsObserver;
    private final String datePattern = "yyyy-MM-dd";
    private final DateTimeFormatter dateFormatter = DateTimeFormatters.forPattern(datePattern);
    /**
     * Fixed at construction; every position offset in this class is measured from this instant, so
     * page 1000 keeps meaning this date for the whole life of the ViewModel.
     */
    private final DateTime today;
    /**
     * pivotPosition is the month-picker position matching selectedDate; initialPosition is the
     * first non-zero pivot and anchors buildCalendarForPosition to the current clock.
     */
    private int pivotPosition;
    private int initialPosition;
    private LiveData<?> subscriptionsSource;
    /**
     * One repository LiveData per adapter position, so a reload of a page replaces its earlier
     * source instead of adding a second one.
     */
    private final Map<Integer, LiveData<?>> pageSources = new HashMap<>();

    public TimetableOverviewViewModel() {
        eventsByDay = new MediatorLiveData<>();
        subscriptions = new MediatorLiveData<>();
        displayType = new MutableLiveData<>();
        viewPagerPosition = new MutableLiveData<>();
        adapterPosition = new MutableLiveData<>();
        selectedDate = new MutableLiveData<>();
        frameDate = new MutableLiveData<>();
        datePickerVisible = new MutableLiveData<>(false);
        showEmptyEvents = new MutableLiveData<>();
        calendarCache = new HashMap<>();
        timetableRepository = new TimetableRepository();
        timetablePreferences = new TimetableSubscriptionRepository();
        timetableConfig = new ConfigProviderTimetable();
        cachedRequests = new BoundedList<>(4);
        // Kept in a field so the very same observer instance can be removed in onCleared.
        eventsObserver = this::updateHasEvents;

        today = DateTimeUtils.now();
        selectedDate.setValue(today);
        // 1000 is today's page; day mode adds or subtracts days from it and week mode weeks, so
        // 1003 means three days or three weeks ahead.
        adapterPosition.setValue(1000);
        showEmptyEvents.setValue(timetableRepository.shouldShowFreeDays());
        displayType.setValue(timetableRepository.getCalendarDisplayType());

        subscriptions.observeForever(subscriptionsObserver);
        eventsByDay.observeForever(eventsObserver);
        // Starts with an empty map so the later put calls always have a map to write into and
        // updateHasEvents runs once at startup.
        eventsByDay.setValue(new HashMap<>());
    }

    /**
     * Forgets every recorded request before loading, so the fresh response for the current page is
     * not thrown away as a repeat by isRequestCached; forceRefresh is passed on to the repository.
     */
    private void reloadCurrentPage() {
        if (adapterPosition.getValue() != null) {
            cachedRequests.clear();
            if (hasCachedRequestFor(adapterPosition.getValue())) {
                removeCachedRequest(adapterPosition.getValue());
            }
            loadPage(adapterPosition.getValue(), true);
        }
    }

    /**
     * Converts a response keyed by date string into adapter positions, writes them into the shared
     * map and republishes it. Week mode: the repository week range (Unix seconds as text) is
     * turned into milliseconds, both ends are moved to Monday 00:00, and the weeks between today's
     * Monday and each end give the positions, e.g. a range from the Monday two weeks ahead to the
     * next Sunday yields positions 1002 to 1003. Each of those pages gets its own list built from
     * the whole map.
     */
    private void cacheAndPublishEvents(int adapterPosition, Map<String, List<TimetableEvent>> events, int hashCode, DateTime date) {
        Map<Integer, List<TimetableEvent>> currentEvents = eventsByDay.getValue();
        if (displayType.getValue() == CalendarDisplayType.WEEK) {
            TimetableDateRange weekRange = timetableRepository.getWeekRange(date);
            long startUnix = Long.parseLong(weekRange.getStartDateUnixSec());
            long endUnix = Long.parseLong(weekRange.getEndDateUnixSec());
            DateTime fromDate = new DateTime(startUnix * 1000);
            DateTime endDate = new DateTime(endUnix * 1000);
            // Today's Monday at midnight is the zero point, so any day of the current week maps to
            // 1000.
            DateTime todaysMonday = today.dayOfWeek().withMinimumValue().withTimeAtStartOfDay();
            fromDate = fromDate.dayOfWeek().withMinimumValue().withTimeAtStartOfDay();
            endDate = endDate.dayOfWeek().withMinimumValue().withTimeAtStartOfDay();
            int startPosition = Weeks.weeksBetween(todaysMonday.toLocalDate(), fromDate.toLocalDate()).getWeeks()
                    + 1000;
            int endPositionInclusive = Weeks.weeksBetween(todaysMonday.toLocalDate(), endDate.toLocalDate()).getWeeks()
                    + 1000;
            // Both ends are included, so a range inside a single week fills exactly one page.
            for (int position = startPosition; position <= endPositionInclusive; position++) {
                List<TimetableEvent> dayEvents = new ArrayList<>();
                buildDayEvents(position, dayEvents, events);
                if (currentEvents != null) {
                    currentEvents.put(position, dayEvents);
                }
            }
        } else {
            // Day mode: every key must be in yyyy-MM-dd form; each day becomes its own page, e.g.
            // the key for two days before today lands on position 998.
            DateTimeFormatter formatter = DateTimeFormatters.forPattern("yyyy-MM-dd");
            LocalDate todayLocalDate = today.toLocalDate();
            for (String dateKey : events.keySet()) {
                LocalDate eventDate = formatter.parseDateTime(dateKey).toLocalDate();
                int newPosition = Days.daysBetween(todayLocalDate, eventDate)
                        .getDays()
                        + 1000;
                if (currentEvents != null) {
                    currentEvents.put(newPosition, events.get(dateKey));
                }
            }
        }
        // Recorded under the position that was requested, not the positions filled, because
        // loadPage and the duplicate check look the request up by that position.
        addCachedRequest(adapterPosition, hashCode);
        eventsByDay.setValue(currentEvents);
    }

    /**
     * Fills dayEvents for one week page: the page's Monday 00:00 and Sunday 23:59:59.999 bound the
     * week, and every date entry inside it becomes a day header followed by that day's events, in
     * the map's own iteration order. The header flags depend on whether the entry is the first one
     * kept and whether the one kept before it had events.
     */
    private void buildDayEvents(int adapterPosition, List<TimetableEvent> dayEvents,
                                Map<String, List<TimetableEvent>> events) {
        DateTime date = today.plusWeeks(adapterPosition - 1000);
        DateTime startOfWeek = date.dayOfWeek().withMinimumValue().withTimeAtStartOfDay();
        DateTime endOfWeek = date.dayOfWeek().withMaximumValue().withTime(23, 59, 59, 999);
        boolean isFirstElement = true;
        boolean previousHasEvents = false;
        for (Map.Entry<String, List<TimetableEvent>> entry : events.entrySet()) {
            // A key that cannot be parsed gives null and is never skipped, so its header and
            // events are always added.
            DateTime dateTime = DateTimeUtils.parseDateTime(entry.getKey());
            // skip a leading Sunday and dates outside this week
            if (dateTime != null
                    && (isFirstElement && dateTime.getDayOfWeek() == 7
                    || dateTime.isBefore(startOfWeek)
                    || dateTime.isAfter(endOfWeek))) {
                continue;
            }
            dayEvents.add(createDayHeader(entry.getKey(), entry.getValue().isEmpty(),
                    isFirstElement, previousHasEvents));
            dayEvents.addAll(entry.getValue());
            previousHasEvents = !entry.getValue().isEmpty();
            // A skipped leading Sunday does not clear this flag, so consecutive Sundays at the
            // start are all skipped.
            isFirstElement = false; // other items aren't first element anymore
        }
    }

    /**
     * True only in week mode, when both dates have the same Monday by day of month and month, e.g.
     * a Wednesday and the Friday two days later share their Monday.
     */
    private static boolean isSameWeek(DateTime curr1, DateTime curr2, CalendarDisplayType currentType) {
        return currentType == CalendarDisplayType.WEEK
                && curr1 != null && curr2 != null
                && curr1.withDayOfWeek(1).getDayOfMonth() == curr2.withDayOfWeek(1).getDayOfMonth()
                && curr1.withDayOfWeek(1).getMonthOfYear() == curr2.withDayOfWeek(1).getMonthOfYear();
    }

    /**
     * True only in day mode, when day of month and month match; in week mode every day colour
     * check below therefore falls through.
     */
    private static boolean isSameDay(DateTime curr1, DateTime curr2, CalendarDisplayType currentType) {
        return currentType == CalendarDisplayType.DAY
                && curr1 != null && curr2 != null
                && curr1.getDayOfMonth() == curr2.getDayOfMonth()
                && curr1.getMonthOfYear() == curr2.getMonthOfYear();
    }

    /**
     * Empties the map in place, publishes it, forgets recorded requests and detaches every page
     * source, so a late response from an old source can no longer write into positions whose
     * meaning has changed.
     */
    private void clearEvents() {
        Map<Integer, List<TimetableEvent>> events = eventsByDay.getValue();
        if (events != null) {
            events.clear();
        }
        eventsByDay.setValue(events);
        cachedRequests.clear();
        for (LiveData<?> source : pageSources.values()) {
            eventsByDay.removeSource(source);
        }
        pageSources.clear();
    }

    /**
     * Builds the pseudo-event placed above each day in week mode. nameLong is set to
     * "TT_EVENT_NO_EVENTS" for an empty day, which filterEmptyEvents matches on. The description
     * is always "TT_EVENT_NO_EVENTS" on the first header, is
     * "TT_EVENT_PREVIOUS_ITEM_IS_TIMETABLE_EVENT" for an empty day right after a day with events,
     * and is otherwise empty.
     */
    private static TimetableEvent createDayHeader(
            String date, boolean hasNoEvents, boolean isFirstItem, boolean previousHasEvents
    ) {
        String nameLong;
        String description;

        if (isFirstItem) {
            nameLong = hasNoEvents ? "TT_EVENT_NO_EVENTS" : "";
            description = "TT_EVENT_NO_EVENTS";
        } else if (previousHasEvents && hasNoEvents) {
            nameLong = "TT_EVENT_NO_EVENTS";
            description = "TT_EVENT_PREVIOUS_ITEM_IS_TIMETABLE_EVENT";
        } else {
            nameLong = hasNoEvents ? "TT_EVENT_NO_EVENTS" : "";
            description = "";
        }

        return new TimetableEvent(
                "",
                date,
                date,
                nameLong,
                "TT_EVENT_DAY_HEADER",
                description
        );
    }

    private boolean isToday(DateTime date) {
        return date.toLocalDate().equals(today.toLocalDate());
    }

    /**
     * The count used by onDayInCalendarClicked, in weeks or days depending on the current mode;
     * the caller applies the sign itself.
     */
    private int countPeriodsBetween(DateTime from, DateTime to) {
        if (displayType.getValue() == CalendarDisplayType.WEEK) {
            return CalendarMonthBuilder.countWeeksBetween(to, from);
        } else {
            return CalendarMonthBuilder.countDaysBetween(to, from);
        }
    }

    /**
     * Moves the month picker when a new date lies in another month than the one shown. Months are
     * counted as year*12+month: frame March 2024 is 24291, target May 2024 is 24293, and when the
     * target is later than the selected month the pager moves by +2. The direction comes from
     * target against selected month and the distance from target against frame, so a target in the
     * selected month never moves the pager.
     */
    private void updateViewPagerPositionIfNeeded(DateTime targetDate, DateTime currentSelected) {
        DateTime frame = frameDate.getValue();

        // Any missing value is logged with all three values and nothing moves.
        if (frame == null || targetDate == null || currentSelected == null) {
            String message = className
                    + "_updateViewPagerPositionIfNeeded()"
                    + " - frameDate: " + frame
                    + ", date: " + targetDate
                    + ", currentSelected: " + currentSelected;
            logger.logError(message, new NullPointerException(message));
            return;
        }

        int frameMonths = frame.getYear() * 12 + frame.getMonthOfYear();
        int targetMonths = targetDate.getYear() * 12 + targetDate.getMonthOfYear();
        int selectedMonths = currentSelected.getYear() * 12 + currentSelected.getMonthOfYear();
        if (frameMonths != targetMonths
                && targetMonths > selectedMonths) {
            int newPosition = viewPagerPosition.getValue()
                    + (targetMonths - frameMonths);
            viewPagerPosition.setValue(newPosition);
        } else if (frameMonths != targetMonths
                && targetMonths < selectedMonths) {
            int newPosition = viewPagerPosition.getValue()
                    - (frameMonths - targetMonths);
            viewPagerPosition.setValue(newPosition);
        }
    }

    /**
     * Inverse of the position scheme: 998 is two days before today in day mode and two weeks
     * before it for any other type.
     */
    private DateTime dateForPosition(int adapterPosition, CalendarDisplayType currentType) {
        adapterPosition = 1000 - adapterPosition;
        return currentType == CalendarDisplayType.DAY
                ? today.minusDays(adapterPosition)
                : today.minusWeeks(adapterPosition);
    }

    /**
     * Month for a picker page: its offset from initialPosition is applied in months to the current
     * clock, not to the fixed today field, e.g. initialPosition 50 and page 48 gives two months
     * back. The resulting date is also kept as the month's frame date.
     */
    private CalendarMonth buildCalendarForPosition(int viewPagerPosition) {
        int difference = viewPagerPosition - initialPosition;
        DateTime today = DateTimeUtils.now();
        DateTime date = difference < 0
                ? today.minusMonths(difference * -1)
                : today.plusMonths(difference);
        CalendarMonth month = CalendarMonthBuilder.buildMonth(date);
        month.setFrameDate(date);
        return month;
    }

    /**
     * Runs on each refresh: the previous repository source is removed first so only the newest
     * subscriptions request feeds the mediator.
     */
    private void observeSubscriptions() {
        if (subscriptionsSource != null) {
            subscriptions.removeSource(subscriptionsSource);
        }
        LiveData<Resource<ArrayList<Subscription>>> source = timetableRepository.getSubscriptions();
        subscriptionsSource = source;
        subscriptions.addSource(source, this::onSubscriptionsLoaded);
    }

    /**
     * Picker open shows the frame's year; otherwise week mode shows the from-to period of the
     * selected week using the configured first weekday, and day mode shows the single day.
     */
    private String buildHeaderTitle(
            DateTime currentSelected, DateTime frameDate,
            Boolean isDatePickerVisible, CalendarDisplayType currentType
    ) {
        if (Boolean.TRUE.equals(isDatePickerVisible)) {
            return DateTimeStringUtils.getYearString(frameDate);
        } else if (currentType == CalendarDisplayType.WEEK) {
            return DateTimeStringUtils.getFromToDatePeriod(
                    currentSelected,
                    timetableConfig.getCalendarFirstDayOfWeek(),
                    ResourceUtils.getContext()
            );
        } else {
            return DateTimeStringUtils.getSingleDayString(currentSelected);
        }
    }

    /**
     * Second title line with the same inputs: month name while the picker is open, otherwise the
     * week or date text.
     */
    private static String formatHeaderTitle(
            DateTime currentSelected, DateTime frameDate,
            Boolean isDatePickerVisible, CalendarDisplayType currentType
    ) {
        if (Boolean.TRUE.equals(isDatePickerVisible)) {
            return DateTimeStringUtils.getCapitalizedMonthName(frameDate);
        } else if (currentType == CalendarDisplayType.WEEK) {
            return DateTimeStringUtils.getWeekDateStringForTimetable(currentSelected, ResourceUtils.getContext());
        } else {
            return DateTimeStringUtils.getDateWithOptionalDayIndicator(
                    currentSelected, true, ResourceUtils.getContext()
            );
        }
    }

    /**
     * Spoken title "formatted,header". In week mode the header part is replaced by a
     * talkback-friendly period of the selected week; while the picker is open the header part is
     * left out, so the text ends with a bare comma.
     */
    private String buildAccessibilityTitle(String title, String headerTitle, Boolean showDatePicker) {
        if (headerTitle != null && displayType.getValue() == CalendarDisplayType.WEEK) {
            DateTime currentSelected = selectedDate.getValue();
            if (currentSelected != null) {
                headerTitle = DateTimeStringUtils.getFromToDatePeriodForTalkback(
                        currentSelected, timetableConfig.getCalendarFirstDayOfWeek());
            }
        }

        return title + "," + (showDatePicker ? "" : headerTitle);
    }

    /**
     * Offline wins first. Loaded subscriptions that are non-empty, or a configuration without
     * timetable subscriptions, give the no-events text for day and week and a generic error for
     * other types. A null or empty list with subscriptions configured gives the no-subscriptions
     * text.
     */
    private Integer headerEmptyMessageRes(
            CalendarDisplayType type, Boolean isLoading,
            List<Subscription> subscriptions
    ) {
        if (isOffline()) {
            return R.string.fragment_timetable_no_internet;
        } else if (subscriptions != null
                && (!subscriptions.isEmpty() || !timetableConfig.hasModuleTimetableSubscription())) {
            return type == CalendarDisplayType.WEEK || type == CalendarDisplayType.DAY
                    ? R.string.timetable_card_no_events_empty_state
                    : R.string.error_occurred;
        } else {
            return R.string.timetable_card_no_subscriptions_text;
        }
    }

    /**
     * Selected day gets the full toolbar text colour, today a faint alpha-33 version, everything
     * else transparent; through isSameDay this only applies in day mode.
     */
    private Integer getDayBackgroundColor(CalendarDay calendarDay, DateTime currentSelected, CalendarDisplayType currentType) {
        if (isSameDay(calendarDay.getDate(), currentSelected, currentType)) {
            return getToolbarTextColor();
        } else if (isSameDay(calendarDay.getDate(), today, currentType)) {
            return ColorAlphaUtils.withAlpha(getToolbarTextColor(), 33);
        }
        return Color.TRANSPARENT;
    }

    /**
     * The selected day or week gets the indicator colour (black in dark theme), dimmed for days of
     * other months; other days use the toolbar text colour, dimmed when they belong to another
     * month, and any other day type is white.
     */
    private Integer getDayTextColor(CalendarDay calendarDay, DateTime currentSelected, CalendarDisplayType currentType) {
        if (isSameDay(calendarDay.getDate(), currentSelected, currentType)
                || isSameWeek(calendarDay.getDate(), currentSelected, currentType)) {
            return calendarDay.getType() == CalendarDayType.OTHER_MONTH
                    ? ColorAlphaUtils.withAlpha(getTabIndexIndicatorColor(), 100)
                    : ThemeUtils.isDarkThemeActive() ?
                    ResourceUtils.getColor(R.color.black) : getTabIndexIndicatorColor();
        } else if (calendarDay.getType() == CalendarDayType.DEFAULT) {
            return getToolbarTextColor();
        } else if (calendarDay.getType() == CalendarDayType.OTHER_MONTH) {
            return ColorAlphaUtils.withAlpha(getToolbarTextColor(), 100);
        }
        return ResourceUtils.getColor(R.color.white);
    }

    /**
     * Every type other than DAY gets the week text.
     */
    private static Integer getReturnButtonText(CalendarDisplayType displayType) {
        switch (displayType) {
            case DAY:
                return R.string.timetable_return_button_day;
            case WEEK:
            default:
                return R.string.timetable_return_button_week;
        }
    }

    /**
     * Publishes successful results; failures and loading states change nothing. When the list's
     * hash differs from the stored one, the repository's timetable is reset, events and request
     * records are cleared and the screen returns to today before the current page is reloaded.
     */
    private void onSubscriptionsLoaded(Resource<ArrayList<Subscription>> resource) {
        if (resource != null && resource.isSuccess()) {
            ArrayList<Subscription> data = resource.getData();
            subscriptions.setValue(data);

            int dataHash = data.hashCode();
            if (timetableRepository.hasSubscriptionsChanged(dataHash)) {
                timetableRepository.setSubscriptionsHashcode(dataHash);
                timetableRepository.resetTimetable();
                clearEvents();
                resetToToday();
                // What the changed subscriptions give is fetched anew, not taken from the cache.
                reloadCurrentPage();
            }
        }
    }

    /**
     * Highlight behind a week header: full colour for the selected week, alpha 100 for the current
     * week, otherwise transparent; only active in week mode.
     */
    private Integer getWeekHighlightColor(DateTime currentPage, DateTime selected, CalendarDisplayType type) {
        if (isSameWeek(currentPage, selected, type)) {
            return getToolbarTextColor();
        } else if (isSameWeek(currentPage, today, type)) {
            return ColorAlphaUtils.withAlpha(getToolbarTextColor(), 100);
        }
        return Color.TRANSPARENT;
    }

    /**
     * Handles the map response of the newer backend; pageNumber and date are the values captured
     * when loadPage attached the source.
     */
    private void onEventsMapLoaded(int pageNumber, DateTime date, Resource<Map<String, List<TimetableEvent>>> resource) {
        // Set on every emission, so the loading flag is true only while this response is in the
        // loading state.
        connectionStatus.setValue(resource.status == Status.LOADING);
        if (resource.getData() != null) {
            // edge case where new request returns same events as a previous request,
            // if so, skip the update
            int dataHashCode = resource.getData().hashCode();
            if (isRequestCached(pageNumber, dataHashCode)) {
                return;
            }
            cacheAndPublishEvents(pageNumber, resource.getData(), dataHashCode, date);
        }
    }

    /**
     * Older backend returns a flat list; the repository groups it into days around the requested
     * date before the shared publish path. The duplicate check hashes the raw list, not the
     * grouped map.
     */
    private void onEventsListLoaded(DateTime date, int adapterPosition, Resource<List<TimetableEvent>> resource) {
        connectionStatus.setValue(resource.status == Status.LOADING);
        if (resource.getData() != null) {
            List<TimetableEvent> data = resource.getData();
            Map<String, List<TimetableEvent>> eventMap = timetableRepository.groupEventsByDay(data, date);
            int dataHashCode = data.hashCode();
            if (isRequestCached(adapterPosition, dataHashCode)) {
                return;
            }
            cacheAndPublishEvents(adapterPosition, eventMap, dataHashCode, date);
        }
    }

    /**
     * True only when the current page has a non-empty list; in week mode day headers count as
     * entries, so a week with headers but no lessons still counts.
     */
    private void updateHasEvents(Map<Integer, List<TimetableEvent>> eventsByDayState) {
        hasPendingResult.setValue(eventsByDayState != null
                && !eventsByDayState.isEmpty()
                && eventsByDayState.get(adapterPosition.getValue()) != null
                && !eventsByDayState.get(adapterPosition.getValue()).isEmpty());
    }

    /**
     * True when subscriptions are null or empty and the second flag is exactly TRUE; a null flag
     * gives false.
     */
    private static Boolean isEmptyStateVisible(List<Subscription> subscriptions, Boolean isBuddyOnly) {
        return (subscriptions == null || subscriptions.isEmpty())
                && Boolean.TRUE.equals(isBuddyOnly);
    }

    /**
     * Needs the config switch, a closed picker, and the selection away from today in day mode or
     * away from the current week in week mode.
     */
    private Boolean shouldShowGoBackButton(CalendarDisplayType displayType, DateTime date, Boolean isDatePickerVisible) {
        return timetableConfig.shouldShowGoBackButton()
                && !Boolean.TRUE.equals(isDatePickerVisible)
                && (!DateTimeUtils.isToday(date) && displayType == CalendarDisplayType.DAY
                || !DateTimeUtils.isCurrentWeek(date) && displayType == CalendarDisplayType.WEEK);
    }

    /**
     * Loads the current page without forcing; a page already in cachedRequests only clears the
     * loading flag.
     */
    @Override
    public void onStart() {
        if (adapterPosition.getValue() != null) {
            loadPage(adapterPosition.getValue(), false);
        }
    }

    /**
     * Re-subscribes to subscriptions on every call, reloads the page only when the stored
     * free-days setting differs from the shown one, and switches mode when the stored display type
     * changed elsewhere, such as in settings.
     */
    public void refresh() {
        observeSubscriptions();
        if (showEmptyEvents.getValue() != null
                && timetableRepository.shouldShowFreeDays() != showEmptyEvents.getValue()) {
            showEmptyEvents.setValue(timetableRepository.shouldShowFreeDays());
            reloadCurrentPage();
        }
        if (timetableRepository.getCalendarDisplayType() != displayType.getValue()) {
            showDisplayType(timetableRepository.getCalendarDisplayType());
        }
    }

    /**
     * Three outcomes: a recorded page that is not forced sends no request; a throttled date sends
     * none either; otherwise a repository LiveData is attached. The lambda keeps the requested
     * position and date, so a response that arrives after the user has swiped away still lands on
     * its own page.
     */
    public void loadPage(int adapterPosition, boolean forceRefresh) {
        if (hasCachedRequestFor(adapterPosition) && !forceRefresh) {
            connectionStatus.setValue(false);
        } else {
            DateTime date = dateForPosition(adapterPosition, displayType.getValue());
            if (timetableRepository.isRefreshThrottled(date)) {
                connectionStatus.setValue(false);
            } else if (timetableConfig.shouldUseNewTimetableBackend()) {
                eventsByDay.addSource(trackPageSource(adapterPosition,
                        timetableRepository.getWeekTimetable(date, forceRefresh)),
                        resource -> onEventsMapLoaded(adapterPosition, date, resource));
            } else {
                eventsByDay.addSource(trackPageSource(adapterPosition,
                        timetableRepository.getTimetableEventsForRange(date, forceRefresh)),
                        resource -> onEventsListLoaded(date, adapterPosition, resource));
            }
        }
    }

    /**
     * Swaps in the new source for this position and detaches the old one from the mediator, so
     * only the latest request of a page can write results.
     */
    private <S> LiveData<S> trackPageSource(int adapterPosition, LiveData<S> source) {
        LiveData<?> previous = pageSources.put(adapterPosition, source);
        if (previous != null) {
            eventsByDay.removeSource(previous);
        }
        return source;
    }

    /**
     * The current type is read from the repository rather than displayType; anything other than
     * WEEK, including null, switches to WEEK.
     */
    public void toggleDisplayType() {
        // determine new value
        CalendarDisplayType currentType = timetableRepository.getCalendarDisplayType();
        CalendarDisplayType newDisplayType = currentType == CalendarDisplayType.WEEK
                ? CalendarDisplayType.DAY
                : CalendarDisplayType.WEEK;

        // Save on repository and preferences
        timetableRepository.setCalendarDisplayType(newDisplayType);
        timetablePreferences.setCalendarDisplayType(newDisplayType);
        showDisplayType(newDisplayType);
    }

    /**
     * Shows the saved display type (from the header's toggle or the settings): converts the current
     * selection into a position in the new mode. Events are cleared before the new position is
     * published, so lists keyed by old-mode positions never show under the new mode.
     */
    private void showDisplayType(CalendarDisplayType newDisplayType) {
        timetableRepository.clearLastRequestTimes();
        displayType.setValue(newDisplayType);

        // calculate new adapter position
        DateTime currentSelected = selectedDate.getValue();
        // The period count is added to 1000 for a selection after today and subtracted otherwise,
        // e.g. day mode with the selection three days ahead gives 1003, three days back gives 997.
        int adapterPosition = 0;
        if (newDisplayType == CalendarDisplayType.WEEK && currentSelected != null) {
            adapterPosition = CalendarMonthBuilder.countWeeksBetween(today, currentSelected);
        } else if (currentSelected != null) {
            // A selection on today's date is replaced by the today instant, so both ends of the
            // count are identical.
            currentSelected = isToday(currentSelected) ? today : currentSelected;
            adapterPosition = CalendarMonthBuilder.countDaysBetween(today, currentSelected);
        }

        if (currentSelected != null && today.isBefore(currentSelected)) {
            adapterPosition += 1000;
        } else {
            adapterPosition = 1000 - adapterPosition;
        }

        Integer previousPosition = this.adapterPosition.getValue();
        clearEvents();
        this.adapterPosition.setValue(adapterPosition);
        selectedDate.setValue(currentSelected);
        // The pager reports no page change when the position stays, so that page is loaded here.
        if (previousPosition != null && previousPosition == adapterPosition) {
            loadPage(adapterPosition, false);
        }
    }

    /**
     * Only acts when the position actually changes. The month picker is adjusted before
     * selectedDate is replaced because it compares the new date with the previous selection.
     * Example: day mode, page 1003 selects today plus three days; week mode selects the Monday
     * three weeks ahead.
     */
    void onPageSelected(int adapterPosition) {
        if (this.adapterPosition.getValue() == null
                || this.adapterPosition.getValue() != adapterPosition) {
            this.adapterPosition.setValue(adapterPosition);
            adapterPosition -= 1000;
            DateTime updatedDate =
                    (displayType.getValue() == CalendarDisplayType.WEEK)
                            ? today.plusWeeks(adapterPosition).withDayOfWeek(1)
                            : today.plusDays(adapterPosition);
            updateViewPagerPositionIfNeeded(updatedDate, selectedDate.getValue());
            selectedDate.setValue(updatedDate);
        }
    }

    /**
     * Turns a click in the month picker into a page jump: in week mode the date moves to its
     * Monday, the picker month follows, and the current position moves by the counted periods,
     * e.g. day mode on page 1000 clicking five days ahead goes to 1005.
     */
    public void onDayInCalendarClicked(DateTime date) {
        if (date == null) {
            return;
        }

        DateTime currentSelected = selectedDate.getValue();
        if (currentSelected == null || adapterPosition.getValue() == null) {
            String message = className
                    + "_onDayInCalendarClicked()"
                    + " - NPE : currentSelected: " + currentSelected
                    + "; or currentAdapterPosition.getValue() == " + adapterPosition.getValue()
                    + "is null.";
            logger.logError(message, new NullPointerException(message));
            return;
        }
        // Monday is 1
        date = displayType.getValue() == CalendarDisplayType.WEEK
                ? date.withDayOfWeek(1)
                : date;

        updateViewPagerPositionIfNeeded(date, currentSelected);

        int difference;
        try {
            difference = countPeriodsBetween(date, currentSelected);
        } catch (NullPointerException e) {
            // A failed count is logged and the click ignored, leaving position and selection
            // unchanged.
            String message = className
                    + "_onDayInCalendarClicked()";
            logger.logError(message, new NullPointerException(message));
            return;
        }

        int newPosition = adapterPosition.getValue();
        newPosition = date.isBefore(currentSelected)
                ? newPosition - difference
                : newPosition + difference;

        this.adapterPosition.setValue(newPosition);
        selectedDate.setValue(date);
    }

    /**
     * Empty string for a null event, a missing start date or one that does not parse.
     */
    public String formatEventStartDay(TimetableEvent event) {
        String result = "";
        if (event == null) {
            return result;
        }
        String startDate = event.startDate;
        if (startDate != null) {
            DateTime eventDate = DateTimeUtils.parseDateTime(startDate);
            if (eventDate != null) {
                result = DateTimeStringUtils.getSingleDayString(eventDate);
            }
        }
        return result;
    }

    /**
     * Same guards as formatEventStartDay, with the full date text without a day indicator.
     */
    public String formatEventStartDate(TimetableEvent event) {
        String result = "";
        if (event == null) {
            return result;
        }
        String startDate = event.startDate;
        if (startDate != null) {
            DateTime eventDate = DateTimeUtils.parseDateTime(startDate);
            if (eventDate != null) {
                result = DateTimeStringUtils.getDateWithOptionalDayIndicator(
                        eventDate, false, ResourceUtils.getContext());
            }
        }
        return result;
    }

    /**
     * Changes the given list in place: only when free days are hidden (FALSE) are entries whose
     * nameLong marks an empty day removed; a null setting keeps everything.
     */
    public List<TimetableEvent> filterEmptyEvents(List<TimetableEvent> events) {
        if (events != null) {
            Boolean emptyFilter = showEmptyEvents.getValue();
            if (Boolean.FALSE.equals(emptyFilter)) {
                Iterator<TimetableEvent> iterator = events.iterator();
                while (iterator.hasNext()) {
                    TimetableEvent event = iterator.next();
                    // remove empty event days
                    if (event.getNameLong().equals("TT_EVENT_NO_EVENTS")) {
                        iterator.remove();
                    }
                }
            }
        }
        return events;
    }

    public boolean hasSubscriptions() {
        return timetableConfig.hasModuleTimetableSubscription();
    }

    public void hideDatePicker() {
        datePickerVisible.setValue(false);
    }

    /**
     * A null visibility counts as hidden, so the first toggle opens the picker.
     */
    public void toggleDatePicker() {
        Boolean isVisible = datePickerVisible.getValue();
        datePickerVisible.setValue(!Boolean.TRUE.equals(isVisible));
    }

    public void openSettings() {
        navigateToScreenWithArgs(
                R.id.action_TimetableNew_to_TimetableSettings, false);
    }

    @Override
    public void onEventClicked(TimetableEvent event) {
        navigateToScreenWithArgs(R.id.action_TimetableNew_to_TimetableEventDetail, false, "event", event);
    }

    @Override
    public String getDisplayName(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.describeEvent(this, timetableItem);
    }

    @Override
    public boolean isVisible(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.isVisible(this, timetableItem);
    }

    @Override
    public boolean hasLocation(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.hasLocation(this, timetableItem);
    }

    @Override
    public boolean isConference(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.isConference(this, timetableItem);
    }

    @Override
    public boolean isExam(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.isExam(this, timetableItem);
    }

    @Override
    public boolean hasNotes(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.hasNotes(this, timetableItem);
    }

    @Override
    public boolean isPast(TimetableEvent timetableItem) {
        return TimetableAccessibility.INSTANCE.isStartInPast(this, timetableItem);
    }

    @Override
    public String formatTime(String time) {
        return TimetableAccessibility.INSTANCE.normalizeText(this, time);
    }

    /**
     * Closing the offline banner also forces a reload of the current page.
     */
    @Override
    public void hideConnectionBanner() {
        if (adapterPosition.getValue() != null) {
            offlineBannerVisible.setValue(false);
            loadPage(adapterPosition.getValue(), true);
        }
    }

    /**
     * Both observers were attached forever in the constructor, so they stay attached until removed
     * here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.removeObserver(subscriptionsObserver);
        eventsByDay.removeObserver(eventsObserver);
    }

    /**
     * Page 1000 and the pivot month show today again; the selection is the instant captured at
     * construction.
     */
    public void resetToToday() {
        adapterPosition.setValue(1000);
        viewPagerPosition.setValue(pivotPosition);
        selectedDate.setValue(today);
    }

    /**
     * Called with an adapter position and a data hash code, matching the Span pairs written by
     * addCachedRequest.
     */
    public boolean isRequestCached(int start, int end) {
        for (Span span : cachedRequests) {
            if (span.getStart() == start && span.getEnd() == end) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first span recorded for this position.
     */
    public void removeCachedRequest(int adapterPosition) {
        int index = -1;
        for (Span span : cachedRequests) {
            if (span.getStart() == adapterPosition) {
                index = cachedRequests.indexOf(span);
                break;
            }
        }
        if (index != -1) {
            cachedRequests.remove(index);
        }
    }

    public boolean hasCachedRequestFor(int start) {
        for (Span span : cachedRequests) {
            if (span.getStart() == start) {
                return true;
            }
        }
        return false;
    }

    /**
     * initialPosition takes the first non-zero pivot and keeps it, so picker months stay anchored
     * while later pivots change.
     */
    public void setPivotPosition(int pivotPosition) {
        this.pivotPosition = pivotPosition;
        if (initialPosition == 0) {
            initialPosition = pivotPosition;
        }
    }

    public void addCachedRequest(int start, int end) {
        Span span = new Span(start, end);
        cachedRequests.add(span);
    }

    /**
     * Frame month is the selection shifted by the page's offset from the pivot, e.g. pivot 10 and
     * page 12 give the selected date plus two months.
     */
    public void setFrameForPosition(int viewPagerPosition) {
        int difference = viewPagerPosition - pivotPosition;
        DateTime pivotDate = selectedDate.getValue();
        DateTime frameDate = difference < 0
                ? pivotDate.minusMonths(difference * -1)
                : pivotDate.plusMonths(difference);
        this.frameDate.setValue(frameDate);
        this.viewPagerPosition.setValue(viewPagerPosition);
    }

    /**
     * Combines the subscription list with the loading flag into the empty-state visibility.
     */
    public LiveData<Boolean> observeLoading() {
        return LiveDataCombiner.combine(subscriptions, isLoading, TimetableOverviewViewModel::isEmptyStateVisible);
    }

    /**
     * Check if free days are shown and the current view is a week view.
     *
     * @return true if free days are shown in week view.
     */
    public boolean isWeekView() {
        return Boolean.TRUE.equals(showEmptyEvents.getValue())
                && displayType.getValue() != null
                && displayType.getValue().equals(CalendarDisplayType.WEEK);
    }

    public LiveData<Boolean> observeShowGoBackButton() {
        return LiveDataCombiner.combine3(displayType, selectedDate, datePickerVisible,
                this::shouldShowGoBackButton);
    }

    /**
     * Reads "date, day", plus the no-activities phrase when includeEvent is set and free days are
     * shown.
     */
    public String buildEventAccessibilityText(TimetableEvent event, boolean includeEvent) {
        String result = formatEventStartDate(event) + ", " + formatEventStartDay(event);
        if (includeEvent && showEmptyEvents.getValue().equals(true)) {
            result += "," + ResourceUtils.getString(R.string.timetable_event_no_activities);
        }
        return result;
    }

    /**
     * Helper method to create a header calendar.
     *
     * @return calendar month object containing the day names.
     */
    public CalendarMonth buildDaysHeader() {
        CalendarMonth calendarMonth = new CalendarMonth();
        List<CalendarWeek> calendarWeeks = new ArrayList<>();
        List<CalendarDay> calendarDays = new ArrayList<>();
        String[] dayHeaders = ResourceUtils.getStringArray(R.array.timetable_days);
        for (String dayHeader : dayHeaders) {
            calendarDays.add(new CalendarDay(dayHeader));
        }
        calendarWeeks.add(new CalendarWeek(calendarDays));
        calendarMonth.setWeeks(calendarWeeks);
        return calendarMonth;
    }

    public LiveData<String> observeHeaderTitle() {
        return LiveDataCombiner.combine4(selectedDate, frameDate, datePickerVisible, displayType,
                this::buildHeaderTitle);
    }

    public LiveData<String> observeFormattedHeaderTitle() {
        return LiveDataCombiner.combine4(selectedDate, frameDate, datePickerVisible, displayType,
                TimetableOverviewViewModel::formatHeaderTitle);
    }

    /**
     * Builds new combined sources on each call, so each caller gets its own chain.
     */
    public LiveData<String> observeAccessibilityTitle() {
        return LiveDataCombiner.combine3(observeFormattedHeaderTitle(), observeHeaderTitle(),
                datePickerVisible, this::buildAccessibilityTitle);
    }

    /**
     * Use to retrieve a calendar month when in the day picker.
     *
     * @param adapterPosition of the page.
     * @return calendar object to show.
     */
    public CalendarMonth getCalendarForPosition(int adapterPosition) {
        if (calendarCache.get(adapterPosition) == null) {
            calendarCache.put(adapterPosition, buildCalendarForPosition(adapterPosition));
        }
        return calendarCache.get(adapterPosition);
    }

    public LiveData<Integer> observeEmptyMessageRes(int currentPosition) {
        return LiveDataCombiner.combine3(displayType, isLoading, subscriptions,
                this::headerEmptyMessageRes);
    }

    public int getHeaderTextColor() {
        return isDarkModeEnabled()
                ? darkModeConfig.getCustomHeaderTextColor()
                : ResourceUtils.getColor(R.color.default_blue);
    }

    /**
     * Each call creates a combined source for the given day, recomputed when the selection or mode
     * changes.
     */
    public LiveData<Integer> observeDayBackgroundColor(CalendarDay calendarDay) {
        return LiveDataCombiner.combine(selectedDate, displayType,
                (selected, type) -> getDayBackgroundColor(calendarDay, selected, type));
    }

    public LiveData<Integer> observeDayTextColor(CalendarDay calendarDay) {
        return LiveDataCombiner.combine(selectedDate, displayType,
                (selected, type) -> getDayTextColor(calendarDay, selected, type));
    }

    /**
     * Re-maps on every display type change.
     */
    public LiveData<Integer> observeReturnButtonText() {
        return Transformations.map(displayType,
                TimetableOverviewViewModel::getReturnButtonText);
    }

    /**
     * Week header highlight for the given page date, recomputed when the selection or mode
     * changes.
     */
    public LiveData<Integer> observeDateHeaderColor(DateTime date) {
        return LiveDataCombiner.combine(selectedDate, displayType,
                (selected, type) -> getWeekHighlightColor(date, selected, type));
    }
}
