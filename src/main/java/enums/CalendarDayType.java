package enums;

/**
 * Whether a calendar day belongs to the month that is shown or lies outside it.
 */
public enum CalendarDayType
{
	DEFAULT,
	OTHER_MONTH
}
