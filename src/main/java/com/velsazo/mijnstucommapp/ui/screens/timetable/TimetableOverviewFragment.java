package com.velsazo.mijnstucommapp.ui.screens.timetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent;
import com.velsazo.mijnstucommapp.ui.screens.timetable.calendar_manager.CalendarMonthView;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.databinding.TimetableOverviewFragmentBinding;
import app.databinding.TimetableRowViewBinding;
import app.timetable.ui.TimetableDayViewHolder;
import app.ui.BaseBindingFragment;
import app.util.ViewUtils;

/**
 * The timetable: a pager of days or weeks, page 1000 being today's, over a month picker that the
 * header title opens. The view model keeps the selected page and the events of each page.
 */
public class TimetableOverviewFragment extends BaseBindingFragment<TimetableOverviewFragmentBinding, TimetableOverviewViewModel>
{
    // Pages before and after today's page 1000.
    private static final int PAGE_COUNT = 2001;
    // The month picker's page of the current month; months are counted from it.
    private static final int PICKER_PIVOT = 500;

    private DayPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.timetable_overview_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.header.setIconRight(R.drawable.ic_settings);
        binding.header.setIconRightSecondary(R.drawable.ic_timetable);
        CustomHeader.bindRightIconClick(binding.header, viewModel::openSettings);
        CustomHeader.bindSecondaryRightIconClick(binding.header, viewModel::toggleDisplayType);
        CustomHeader.bindMidSectionClick(binding.header, viewModel::toggleDatePicker);
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor());
        // The picker's days take the toolbar text colour, so it sits on the header colour.
        binding.calendarContainer.setBackgroundColor(viewModel.getHeaderBackgroundColor());

        viewModel.setPivotPosition(PICKER_PIVOT);
        viewModel.setFrameForPosition(PICKER_PIVOT);

        pagerAdapter = new DayPagerAdapter(viewModel, getViewLifecycleOwner());
        binding.viewPager.setAdapter(pagerAdapter);
        // Start on the view model's page before listening, so the pager's first page report is
        // not taken as a page change.
        showPage(viewModel.adapterPosition.getValue());
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                viewModel.onPageSelected(position);
                viewModel.loadPage(position, false);
            }
        });

        observeViewModel();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Picks up changes made in the timetable settings (free days, display type, subscriptions).
        viewModel.refresh();
    }

    private void observeViewModel()
    {
        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.adapterPosition.observe(owner, this::showPage);
        viewModel.eventsByDay.observe(owner, this::showEvents);
        viewModel.displayType.observe(owner, type -> pagerAdapter.notifyDataSetChanged());
        viewModel.datePickerVisible.observe(owner, this::showDatePicker);
        viewModel.viewPagerPosition.observe(owner, this::showMonth);
    }

    private void showPage(Integer position)
    {
        if (position != null && binding.viewPager.getCurrentItem() != position)
        {
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    private void showEvents(Map<Integer, List<TimetableEvent>> eventsByDay)
    {
        pagerAdapter.setEvents(eventsByDay);
    }

    private void showDatePicker(Boolean visible)
    {
        binding.calendarContainer.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * The picker shows one month at a time: the month of the picker page the view model points at.
     */
    private void showMonth(Integer viewPagerPosition)
    {
        if (viewPagerPosition == null || getContext() == null)
        {
            return;
        }
        // The first child, the weekday row (month_view), stays above the month.
        binding.calendarContainer.removeViews(1, binding.calendarContainer.getChildCount() - 1);
        binding.calendarContainer.addView(new CalendarMonthView(getContext(), viewPagerPosition, viewModel, getViewLifecycleOwner()));
    }

    /**
     * One page per day or week; each page lists the events the view model holds for it.
     */
    private static class DayPagerAdapter extends RecyclerView.Adapter<TimetableDayViewHolder>
    {
        private final TimetableOverviewViewModel viewModel;
        private final LifecycleOwner lifecycleOwner;
        private Map<Integer, List<TimetableEvent>> eventsByDay;

        DayPagerAdapter(TimetableOverviewViewModel viewModel, LifecycleOwner lifecycleOwner)
        {
            this.viewModel = viewModel;
            this.lifecycleOwner = lifecycleOwner;
        }

        void setEvents(Map<Integer, List<TimetableEvent>> eventsByDay)
        {
            this.eventsByDay = eventsByDay;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TimetableDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            TimetableRowViewBinding rowBinding = TimetableRowViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            rowBinding.setViewModel(viewModel);
            return new TimetableDayViewHolder(rowBinding, lifecycleOwner, viewModel);
        }

        @Override
        public void onBindViewHolder(@NonNull TimetableDayViewHolder holder, int position)
        {
            List<TimetableEvent> events = eventsByDay != null ? eventsByDay.get(position) : null;
            // A copy, because the view model filters the list it is given in place.
            holder.bindEvents(position, events != null ? new ArrayList<>(events) : null);
        }

        @Override
        public int getItemCount()
        {
            return PAGE_COUNT;
        }
    }
}
