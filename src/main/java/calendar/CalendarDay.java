package calendar;

import org.joda.time.DateTime;

import enums.CalendarDayType;

/**
 * One cell of the timetable calendar: the text it shows and, for a real day, its date. A header
 * cell (a weekday name) has no date.
 */
public class CalendarDay
{
	private final String label;
	private final DateTime date;
	private CalendarDayType type = CalendarDayType.DEFAULT;

	public CalendarDay(String label)
	{
		this(label, null);
	}

	public CalendarDay(String label, DateTime date)
	{
		this.label = label;
		this.date = date;
	}

	public String getLabel()
	{
		return label;
	}

	public DateTime getDate()
	{
		return date;
	}

	public CalendarDayType getType()
	{
		return type;
	}

	public void setDayType(CalendarDayType type)
	{
		this.type = type;
	}
}
