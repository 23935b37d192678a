package com.velsazo.mijnstucommapp.ui.screens.timetable;

import calendar.CalendarDay;
import calendar.CalendarMonth;
import calendar.CalendarWeek;
import enums.CalendarDayType;
import app.util.LogTag;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Weeks;

/**
 * Builds the month objects shown in the timetable calendar.
 */
class CalendarMonthBuilder
{
	/**
	 * The logger.
	 */
	private static Logger logger = Logger.INSTANCE;

	/**
	 * Extends the end date by whole weeks so the month always spans six weeks.
	 *
	 * @param startOfMonth The start of the month
	 * @param endOfMonth The end of the month
	 *
	 * @return DateTime the last day it will need to display
	 */
	private static DateTime extendToFullWeek(DateTime startOfMonth, DateTime endOfMonth)
	{
		// Pads only when fewer than six weeks are counted, so months are brought up to six rows.
		// The argument is seven per missing week: 4 counted weeks give 7 * (6 - 4) = 14.
		int weekCount = countWeeks(startOfMonth, endOfMonth, true);
		if (weekCount < 6)
		{
			DateTime lastDayOfWeekOfEndOfMonth = endOfMonth.plusDays(7 * (6 - weekCount));
			return lastDayOfWeekOfEndOfMonth;
		}
		return endOfMonth;
	}

	/**
	 * Counts the days between the two dates, regardless of their order.
	 *
	 * @param startOfMonth The start of the month
	 * @param endOfMonth The end of the month
	 *
	 * @return int number of days between the two
	 */
	static int countDaysBetween(DateTime startOfMonth, DateTime endOfMonth)
	{
		// The two dates swap when the u check fails, so both argument orders give the same count.
		if(!startOfMonth.isBefore(endOfMonth))
		{
			DateTime temp = startOfMonth;
			startOfMonth = endOfMonth;
			endOfMonth = temp;
		}

		// Only the d0() values of both ends are compared, not the original DateTime objects.
		int dayCount = Days.daysBetween(startOfMonth.toLocalDate(), endOfMonth.toLocalDate()).getDays();

		return dayCount;
	}

	/**
	 * This is just a method that wraps countWeeks(startOfMonth,endOfMonth,false) in nicer terms
	 * @param startOfMonth The start of the month
	 * @param endOfMonth The end of the month
	 *
	 * @return the number of weeks between the start of and end of the month in input
	 */
	static int countWeeksBetween(DateTime startOfMonth, DateTime endOfMonth)
	{
		return countWeeks(startOfMonth, endOfMonth, false);
	}

	/**
	 * This method counts how many weeks are between the weeks of the given dates, regardless of their order.
	 *
	 * @param startOfMonth The start of the month
	 * @param endOfMonth The end of the month
	 * @param extendWeekBy whether to add one day to the end of the last week
	 *
	 * @return the number of weeks between the start of and end of the month in input
	 */
	static int countWeeks(DateTime startOfMonth, DateTime endOfMonth, boolean extendWeekBy)
	{
		// Same swap as in countDaysBetween, so callers may pass the dates in either order.
		if(!startOfMonth.isBefore(endOfMonth))
		{
			DateTime temp = startOfMonth;
			startOfMonth = endOfMonth;
			endOfMonth = temp;
		}

		DateTime startDayOfWeek = startOfMonth.dayOfWeek().withMinimumValue();
		DateTime endDayOfWeek = endOfMonth.dayOfWeek().withMaximumValue();

		// one extra day makes the last week count as a whole week
		if(extendWeekBy)
		{
			endDayOfWeek = endDayOfWeek.plusDays(1);
		}

		// Joda's weeksBetween counts only whole weeks and drops any remainder, which is why the
		// optional extra day above can change the result by one.
		Weeks T = Weeks.weeksBetween(startDayOfWeek, endDayOfWeek);

		return T.getWeeks();
	}

	/**
	 * @param frameDateTime The input we need to calculate the start of the month it is in
	 *
	 * @return The first day of the week in which the month starts
	 */
	private static DateTime startOfMonthWeek(DateTime frameDateTime)
	{
		DateTime startOfMonthFirstDay = frameDateTime.withDayOfMonth(1);
		DateTime firstDayOfWeekOfStartOfMonth = startOfMonthFirstDay.withDayOfWeek(1);
		return firstDayOfWeekOfStartOfMonth;
	}




	/**
	 *
	 * @param frameDateTime The input we need to calculate the end of the month it is in
	 *
	 * @return The last day of the week in which the month ends
	 */
	private static DateTime endOfMonthWeek(DateTime frameDateTime)
	{
		DateTime endOfMonth = frameDateTime;
		DateTime endOfMonthOnWeek = endOfMonth.dayOfMonth().withMaximumValue();
		DateTime lastDayOfWeekOfEndOfMonth = endOfMonthOnWeek.withDayOfWeek(7);

		return lastDayOfWeekOfEndOfMonth;
	}

	/**
	 * @param firstDate the date to start adding
	 * @param lastDate the date to stop adding
	 *
	 * @return a  list containing all the days between firstDate and lastDate
	 */
	private static List<DateTime> collectDays(DateTime firstDate, DateTime lastDate)
	{
		List<DateTime> days = new ArrayList<>(0);
		DateTime current = firstDate;

		// Each pass adds current and then replaces it with the result of Y(1). The list is empty
		// when m(lastDate) already holds for firstDate.
		while(!current.isAfter(lastDate))
		{

			current.toLocalTime();
			days.add(current);

			current = current.plusDays(1);
		}

		return days;
	}

	/**
	 * This method populates a calendar month object with days and maps those days to a week in
	 * which they reside
	 *
	 * @param frameDateTime The calendar in which to load the dates
	 *
	 * @return a calendarMonth object with weeks and days filled in correctly
	 */
	static CalendarMonth buildMonth(DateTime frameDateTime)
	{

		CalendarMonth month = new CalendarMonth();

		// The end is derived from the start, because extendToFullWeek counts weeks from this start
		// date.
		DateTime startDateTime = startOfMonthWeek(frameDateTime);
		DateTime endDateTime = extendToFullWeek(startDateTime, endOfMonthWeek(frameDateTime));

		List<DateTime> calendarDayObjects = collectDays(startDateTime, endDateTime);

		logger.log(LogTag.TIMETABLE_CALENDAR_DATE_HELPER, "getMonthObjectForDateTime: frameDateTime=" + frameDateTime + " firstDayOfWeekOfStartOfMonth=" + startDateTime + " lastDayOfWeekOfEndOfMonth="
				+ endDateTime);

		// frameDateTime is passed on so days outside its w() value can be marked as belonging to
		// another month.
		List<CalendarWeek> weeks = buildWeeks(calendarDayObjects, frameDateTime);
		month.setWeeks(weeks);

		return month;
	}

	/**
	 * Turns the flat day list into weeks of seven, in list order.
	 */
	private static List<CalendarWeek> buildWeeks(List<DateTime> calendarDayObjects, DateTime frameDateTime)
	{
		List<CalendarWeek> weeks = new ArrayList<>();
		List<CalendarDay> days = new ArrayList<>();

		for(DateTime dateTime : calendarDayObjects) {
			CalendarDay day =
					new CalendarDay(
							"" +dateTime.getDayOfMonth(),
							dateTime
					);
			// Only a differing w() value changes the type. Days that match keep whatever type
			// CalendarDay starts with.
			if(dateTime.getMonthOfYear()!=frameDateTime.getMonthOfYear()){
				day.setDayType(CalendarDayType.OTHER_MONTH);
			}
			days.add(day);
		}

		CalendarWeek week = null;
		// A new week begins at indices 0, 7, 14 and so on, and its start date is the date of that
		// first day. The finished week is added only when the next one begins.
		for(int i = 0; i<days.size(); i++){
			if(i % 7 == 0){
				if(week!=null){
					weeks.add(week);
				}
				week = new CalendarWeek();
				week.setStartDate(days.get(i).getDate());
			}

			week.addDay(days.get(i));
		}

		// The last week is never added inside the loop, so it is added here. It is shorter than
		// seven days when the day count is not a multiple of seven.
		weeks.add(week);

		return weeks;
	}

}
