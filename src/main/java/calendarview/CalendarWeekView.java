package calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel;

import calendar.CalendarDay;
import calendar.CalendarWeek;

/**
 * One week row of the timetable calendar: a cell per day showing its label. With a lifecycle
 * owner the cells take their colours from the view model, the row its week's band, and a tap on a
 * day selects it; without one they are drawn in the given text colour only.
 */
public class CalendarWeekView extends LinearLayout
{
	public CalendarWeekView(Context context, CalendarWeek week, TimetableOverviewViewModel viewModel, int textColor)
	{
		super(context);
		setOrientation(HORIZONTAL);
		for (CalendarDay day : week.getDays())
		{
			addCell(day).setTextColor(textColor);
		}
	}

	public CalendarWeekView(Context context, CalendarWeek week, TimetableOverviewViewModel viewModel, LifecycleOwner lifecycleOwner)
	{
		super(context);
		setOrientation(HORIZONTAL);
		viewModel.observeDateHeaderColor(week.getStartDate()).observe(lifecycleOwner, this::setBackgroundColor);
		for (CalendarDay day : week.getDays())
		{
			TextView cell = addCell(day);
			viewModel.observeDayTextColor(day).observe(lifecycleOwner, color ->
			{
				if (color != null)
				{
					cell.setTextColor(color);
				}
			});
			viewModel.observeDayBackgroundColor(day).observe(lifecycleOwner, color ->
			{
				if (color != null)
				{
					cell.setBackgroundColor(color);
				}
			});
			if (day.getDate() != null)
			{
				cell.setOnClickListener(v -> viewModel.onDayInCalendarClicked(day.getDate()));
			}
		}
	}

	private TextView addCell(CalendarDay day)
	{
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		int padding = Math.round(8 * getResources().getDisplayMetrics().density);
		cell.setPadding(0, padding, 0, padding);
		cell.setText(day.getLabel());
		addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		return cell;
	}
}
