/*
 * Lists the user's surveys and asks the view model to reload them each time the screen resumes.
 * onViewCreated installs a BindingListAdapter on the list, and setSurveys later pushes survey
 * lists into it. Until that adapter is set, or when any argument is null, setSurveys does nothing.
 * setValidUntilText builds a survey's valid-until label from a timestamp string.
 */
package com.velsazo.mijnstucommapp.ui.screens.survey.overview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SurveyOverviewBinding;
import app.ui.BaseBindingFragment;
import app.ui.BindingListAdapter;
import app.util.DateTimeStringUtils;
import app.util.ViewUtils;

import com.velsazo.mijnstucommapp.models.survey.Survey;
import com.velsazo.stucommdemo.R;

import java.util.List;

public class SurveyOverviewFragment extends BaseBindingFragment<SurveyOverviewBinding, SurveyOverviewViewModel> {

    /**
     * The cast relies on the adapter being the BindingListAdapter installed in onViewCreated.
     */
    public static void setSurveys(RecyclerView surveysRecyclerView, List<Survey> surveys) {
        if (surveys != null && surveysRecyclerView != null && surveysRecyclerView.getAdapter() != null) {
            ((BindingListAdapter) surveysRecyclerView.getAdapter()).setItems(surveys);
        }
    }

    /**
     * Sets a valid until text to a textview containing the valid until date and a predefined string.
     * @param validUntilTextView TextView in which to set the text.
     * @param validUntilDate String to format and set to the textview.
     */
    public static void setValidUntilText(TextView validUntilTextView, String validUntilDate) {
        // The formatted date fills the placeholder in the survey_valid_until string resource.
        String fullText = validUntilTextView.getContext().getString(R.string.survey_valid_until, DateTimeStringUtils.formatTimestampDate(validUntilDate));
        validUntilTextView.setText(fullText);
    }

    @Override
    protected void onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingListAdapter<Survey> adapter = new BindingListAdapter<>(R.layout.fragment_survey_overview_list_item);
        adapter.setExtraVariable(63, this.viewModel);
        binding.list.setAdapter(adapter);
        // Nested scrolling is off so the list moves with the outer scroll view, which onRefresh
        // scrolls back to the top.
        binding.list.setNestedScrollingEnabled(false);

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh);
        ViewUtils.setLoaderColor(binding.progress, viewModel.getIconColor());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey_overview_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so returning to the screen reloads the
        // surveys.
        viewModel.reload();
    }
}
