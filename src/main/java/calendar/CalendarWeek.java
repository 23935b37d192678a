package calendar;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the timetable calendar: its days in order and the date of the first one.
 */
public class CalendarWeek
{
	private final List<CalendarDay> days;
	private DateTime startDate;

	public CalendarWeek()
	{
		this(new ArrayList<>());
	}

	public CalendarWeek(List<CalendarDay> days)
	{
		this.days = days;
	}

	public List<CalendarDay> getDays()
	{
		return days;
	}

	public void addDay(CalendarDay day)
	{
		days.add(day);
	}

	public DateTime getStartDate()
	{
		return startDate;
	}

	public void setStartDate(DateTime startDate)
	{
		this.startDate = startDate;
	}
}
