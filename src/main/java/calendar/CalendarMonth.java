package calendar;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The weeks the timetable calendar shows for one page, with the date the page was built for.
 */
public class CalendarMonth
{
	private List<CalendarWeek> weeks;
	private DateTime frameDate;

	public List<CalendarWeek> getWeeks()
	{
		return weeks;
	}

	public void setWeeks(List<CalendarWeek> weeks)
	{
		this.weeks = weeks;
	}

	public DateTime getFrameDate()
	{
		return frameDate;
	}

	public void setFrameDate(DateTime frameDate)
	{
		this.frameDate = frameDate;
	}
}
