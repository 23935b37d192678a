/*
 * Shows study programs as a horizontal, paged list of cards and reports which card has settled in
 * view. The overview fragment creates it with an empty list and fills it through setStudyPrograms.
 * A PagerSnapHelper snaps scrolling to one card at a time. When scrolling stops, the snapped
 * card's position is written to viewModel.programIndex, which the fragment observes to highlight
 * the page dot and scroll the list.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_card.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.databinding.ListItemStudentCardPropertiesBinding;

import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import com.velsazo.stucommdemo.R;

import java.util.List;

import viewholders.StudentCardPropertiesViewHolder;

public class StudentCardPropertiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // The snapHelper is needed to snap the elements of the recyclerview.
    private final SnapHelper snapHelper = new PagerSnapHelper();

    private final StudentCardViewModel viewModel;
    private final LifecycleOwner lifecycleOwner;

    /**
     * The list is held by reference and refilled in place by setStudyPrograms, so the list given
     * to the constructor must support clear and addAll. The fragment passes a new ArrayList.
     */
    private final List<StudentCardStudyProgram> studyPrograms;

    StudentCardPropertiesAdapter(List<StudentCardStudyProgram> studyPrograms, StudentCardViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;

        this.studyPrograms = studyPrograms;
    }

    /**
     * A null list keeps the current cards. Otherwise the items are copied into the held list, so
     * later changes to the caller's list do not reach the adapter until the next call.
     */
    void setStudyPrograms(List<StudentCardStudyProgram> studyPrograms) {
        if (studyPrograms == null) return;
        this.studyPrograms.clear();
        this.studyPrograms.addAll(studyPrograms);
        // Every row is rebound, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return studyPrograms.size();
    }

    /**
     * Attaches a snapHelper to the recyclerview.
     *
     * When a item of the recyclerView is snapped into the view,
     * the current index of the snaped element will be send to the viewModel.
     * @param recyclerView the recyclerView to attach the scroll and snap listener
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so a fling reports just the card it stops on,
                // not each card it passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (centerView != null) {
                        int pos = recyclerView.getChildAdapterPosition(centerView);

                        // NO_POSITION comes back when the snapped view no longer maps to an
                        // adapter item, and it must not reach the view model as an index.
                        if (pos != RecyclerView.NO_POSITION) {
                            viewModel.programIndex.setValue(pos);
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps the get below from running against an empty list.
        if (studyPrograms.isEmpty()) return;
        ((StudentCardPropertiesViewHolder) holder).bind(studyPrograms.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemStudentCardPropertiesBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.student_card_properties_card,
                parent, false);

        binding.setVariable(63, viewModel);
        return new StudentCardPropertiesViewHolder(binding, lifecycleOwner);
    }
}
