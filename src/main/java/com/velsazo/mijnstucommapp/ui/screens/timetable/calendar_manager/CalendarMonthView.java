package com.velsazo.mijnstucommapp.ui.screens.timetable.calendar_manager;

import calendar.CalendarMonth;
import calendar.CalendarWeek;
import calendarview.CalendarWeekView;
import app.util.LogTag;
import app.util.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel;
import com.velsazo.stucommdemo.R;

import app.databinding.TimetableMonthViewBinding;

/**
 * The Class CalendarMonthView.
 */
@SuppressLint("ViewConstructor")
public class CalendarMonthView extends LinearLayout
{
	/**
	 * Binding for the XML view
	 */
	private TimetableMonthViewBinding binding;

	// MEMBERS
	/**
	 * The month object
	 */
	private CalendarMonth monthObject;

	/**
	 * The position in the calendar
	 */
	private int position;

	/**
	 * The view model that provides the month data
	 */
	private TimetableOverviewViewModel viewModel;

	/**
	 * Null when the view is built from XML. setRows then passes textColor to the week view instead
	 * of the owner.
	 */
	private LifecycleOwner lifecycleOwner;

	/**
	 * Colour for the text in the view
	 */
	private int textColor;

	/**
	 * Instantiates a new calendar month view.
	 *
	 * @param context the context
	 */
	public CalendarMonthView(Context context, int position, TimetableOverviewViewModel viewModel, LifecycleOwner lifecycleOwner)
	{
		super(context);

		this.position = position;
		this.viewModel = viewModel;
		this.lifecycleOwner = lifecycleOwner;

		// Must run after the fields are set, because initialize reads position, viewModel and
		// lifecycleOwner.
		initialize();
	}

	/**
	 * Initializes binding between view and xml
	 */
	private void initialize()
	{

		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(getContext());

		binding = DataBindingUtil.inflate(inflater, R.layout.timetable_month_view, this, true);
		binding.setLifecycleOwner(lifecycleOwner);


		// Rows are built here only when both viewModel and lifecycleOwner are present. The XML
		// constructor leaves them null, so it only inflates the layout.
		if(viewModel != null && lifecycleOwner != null)
		{
			CalendarMonth month = viewModel.getCalendarForPosition(position);

			if(month.getFrameDate() != null)
			{
				Logger.INSTANCE.log(LogTag.TIMETABLE_CALENDAR_MONTH, "Adding month to calendar view pager to pos: " + position
						+ " for dateTime: " + month.getFrameDate().toString());
			}

			if(month.getWeeks() != null && !month.getWeeks().isEmpty()){
				setRows(month);

			}
		}
	}

	public static void bindMonthObject(CalendarMonthView view, CalendarMonth calendarMonth)
	{
		view.setMonthObject(calendarMonth);

	}

	/**
	 * This method sets the color for the text in the view
	 * @param view where it sets the color
	 * @param color the color for the binding
	 */
	public static void bindTextColor(CalendarMonthView view, int color){

		view.setTextColor(color);

	}
	public static void bindViewModel(CalendarMonthView view, TimetableOverviewViewModel viewModel){

		view.setViewModel(viewModel);

	}

	/**
	 * This method sets the rows in the scheduler depending on the month object provided
	 * @param monthObject the month whose weeks are shown
	 */
	private void setRows(CalendarMonth monthObject)
	{
		// Clears any existing week rows, so calling setRows again replaces them instead of
		// appending.
		binding.container.removeAllViews();

		for(CalendarWeek week : monthObject.getWeeks())
		{
			CalendarWeekView cwv;
			// Without a lifecycle owner, the week view takes the plain text colour.
			if(lifecycleOwner == null) {
				cwv = new CalendarWeekView(getContext(), week, viewModel, textColor);
			} else {
				cwv = new CalendarWeekView(getContext(), week, viewModel, lifecycleOwner);
			}

			binding.container.addView(cwv);
		}
	}

	public CalendarMonthView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// viewModel and lifecycleOwner are still null at this point, so no rows are built yet.
		initialize();
	}

	public CalendarMonth getMonthObject()
	{
		return monthObject;
	}

	public void setMonthObject(CalendarMonth monthObject)
	{
		this.monthObject = monthObject;
		if(binding == null) {
			initialize();
		}

		// A textColor of 0 counts as not set. Rows then wait until setTextColor supplies a colour,
		// so they are built whichever of the two setters runs second.
		if(textColor != 0){
			setRows(monthObject);
		}

	}

	/**
	 * @param textColor The color to set for the view
	 */
	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
		// Rows are rebuilt only once a month object exists. Before that, the colour is just
		// stored.
		if(monthObject != null){
			setRows(monthObject);
		}

	}

	/**
	 * @param viewModel The viewModel to set
	 */
	public void setViewModel(TimetableOverviewViewModel viewModel){
		this.viewModel = viewModel;

	}
}
