package com.velsazo.mijnstucommapp.ui.screens.student_card.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.studentcard.StudentCardPageType;
import app.databinding.FragmentStudentCardOverviewBinding;
import app.dialog.SelectionDialog;
import app.studentcard.StudentCardContainerFragment;
import app.studentcard.StudentCardPropertiesFragment;
import app.studentcard.StudentLibraryCardFragment;
import app.ui.BaseBindingFragment;
import app.ui.TabSelectionListener;
import app.util.BarcodeUtils;
import app.util.ViewUtils;

import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.models.user.Barcode;
import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Student card screen: one tab per page type from the view model, a horizontal list of study
 * program cards with a dot indicator, and a dialog for picking a program. Views are filled by view
 * model observers registered at the end of onViewCreated.
 */
public class StudentCardOverviewFragment extends BaseBindingFragment<FragmentStudentCardOverviewBinding, StudentCardViewModel> {

    private SelectionDialog<StudentCardStudyProgram> studyProgramDialog;

    /**
     * Sets a list of StudentCardStudyProgram to the StudentCardPageIndicator
     * @param pageIndicators - The view in which to set the list.
     * @param studyProgramList - The list '<StudentCardStudyProgram>' to set.
     */
    public static void updatePageIndicator(StudentCardPageIndicator pageIndicators, List<StudentCardStudyProgram> studyProgramList) {
        // A null view or a null list leaves the indicator unchanged. Highlighting index 0 here
        // only affects dots that already exist. Dots that setAmountOfPages builds later highlight
        // index 0 themselves.
        if (pageIndicators != null) {
            if (studyProgramList != null) {
                pageIndicators.setAmountOfPages(studyProgramList.size());
                pageIndicators.setHighlightedIndicator(0); // Always set to 0 as it will start at the first program
            }
        }
    }

    public static void updateStudyPrograms(RecyclerView recyclerView, List<StudentCardStudyProgram> studyProgramList) {
        // A null list leaves the cards unchanged. If no adapter is set yet, the list is dropped.
        // The cast assumes the adapter installed by setupCardList.
        if (studyProgramList == null) return;
        if (recyclerView.getAdapter() != null) {
            ((StudentCardPropertiesAdapter) recyclerView.getAdapter()).setStudyPrograms(studyProgramList);
        }
    }
    /**
     * Gets the fragment needed specific for the page type.
     * @param pageType - The 'StudentCardPageType', determining which fragment to create.
     * @return the fragment for the page type, or null when no fragment matches it
     */
    private Fragment getFragmentForPageType(StudentCardPageType pageType) {
        switch (pageType) {
            case STUDENT_CARD -> { return new StudentCardContainerFragment(); }
            case STUDENT_INFO -> { return new StudentCardPropertiesFragment(); }
            case STUDENT_INTERNSHIP -> { return new StudentCardPropertiesFragment(); }
            case STUDENT_LIBRARY_CARD -> { return new StudentLibraryCardFragment(); }
            // A page type without a case is logged as an error and yields null, so the caller adds
            // no page for it.
            default -> {
                String msg = className + "getFragmentFromPageType:Unable to determine which fragment to link to tab. Should never happen!";
                viewModel.logger.logError(msg, new IllegalStateException(msg));
                return null;
            }
        }
    }

    /**
     * Shows the fragment to load in the fl_student_card frame layout on tab click.
     * @param position - position of the tab
     */
    private void showPageForTab(Integer position) {
        // Covers a null selection and a position past the end of the tab types, e.g. position 3
        // with three tab types.
        if (position == null || viewModel.getTabTypes() == null || viewModel.getTabTypes().size() <= position) return;
        StudentCardPageType pageType = viewModel.getTabTypes().get(position);
        Fragment fragmentForTab = getFragmentForPageType(pageType);
        // A fresh bundle is built for each selection, so every shown page gets its own copy of the
        // flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("navigatedViaBottomBar", viewModel.pendingState.getValue());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // With a null fragment nothing is added for this tab.
        if (fragmentForTab != null) {
            fragmentForTab.setArguments(bundle);
            transaction.replace(R.id.fl_student_card, fragmentForTab);
        }
        transaction.commit();
    }

    /**
     * This method updates the SelectionDialog with a list of StudentCardStudyProgram to display.
     * @param programmes - The list to show.
     */
    private void setDropdownItems(List<StudentCardStudyProgram> programmes) {
        // This has no null check. It depends on the dialog being created in onViewCreated before
        // the observers are registered.
        studyProgramDialog.setItems(programmes);
    }

    /**
     * Sets a image to a ImageView from a Barcode.
     * @param view ImageView in which to set the barcode.
     * @param barcode Barcode to set in view
     */
    public static void setBarcodeImage(ImageView view, Barcode barcode) {
        // A missing or empty barcode value leaves the view untouched. Only a failed bitmap hides
        // the view. The bitmap takes the view's width, so before layout it is drawn once the view
        // has its size.
        if (view.getWidth() == 0) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    setBarcodeImage(view, barcode);
                }
            });
        } else if (barcode != null && barcode.getValue() != null && barcode.getValue().length() > 0) {
            Bitmap barcodeBitmap = BarcodeUtils.createBarcodeBitmap(barcode, view.getWidth());
            if (barcodeBitmap != null) {
                view.setImageBitmap(barcodeBitmap);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Function called when the selected study program changes.
     * @param position the position of the selected item
     */
    private void onStudyProgramSelected(Integer position) {
        // A null index skips the indicator and the card list, but the dialog is still dismissed.
        if (position != null) {
            binding.pageIndicator.setHighlightedIndicator(position);

            // An IllegalArgumentException here is logged instead of thrown, so the dismiss below
            // still runs.
            try {
                binding.cardList.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
                String msg = className + "_setupObservers() - something went wrong: " + e.getMessage();
                viewModel.logger.logError(msg, new Exception(e));
            }
        }
        studyProgramDialog.dismiss();
    }

    /**
     * When something from the viewModel changes, we are going to update the UI.
     */
    private void observeViewModel() {
        // These callbacks use the dialog, tabs and card list, so onViewCreated calls this only
        // after creating all of them.
        viewModel.getProgrammesLiveData().observe(getViewLifecycleOwner(), this::setDropdownItems);
        viewModel.programIndex.observe(getViewLifecycleOwner(), this::onStudyProgramSelected);
        viewModel.selectedTab.observe(getViewLifecycleOwner(), this::showPageForTab);
        viewModel.lastProgramIndex.observe(getViewLifecycleOwner(), this::showStudyProgramDropdown);
    }

    /**
     * Will set up the recyclerview as a horizontal slider.
     */
    private void setupCardList() {
        // The adapter keeps this empty list and later refills it in place through
        // setStudyPrograms.
        StudentCardPropertiesAdapter adapter = new StudentCardPropertiesAdapter(new ArrayList<>(0), viewModel, getViewLifecycleOwner());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        binding.cardList.setLayoutManager(layoutManager);
        binding.cardList.setAdapter(adapter);
        // Item changes never resize the RecyclerView itself, so it can skip re-measuring.
        binding.cardList.setHasFixedSize(true);

        // Scrolling inside the card list is not passed on to the enclosing scroll view.
        binding.cardList.setNestedScrollingEnabled(false);
    }

    /**
     * This method creates a tab for each page type and adds it to the TabLayout.
     * Also it calls the 'setupTabListener' method for tab actions.
     */
    private void setupTabs() {
        for (StudentCardPageType type : viewModel.getTabTypes()) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setText(type.getTitleRes());
            binding.tabLayout.addTab(tab);
        }

        // Tabs are always added. Only the selection listener depends on areTabsEnabled.
        if (viewModel.areTabsEnabled()) {
            setupTabListener();
        }
    }

    /**
     * Initiates the TabListener on the tabLayout
     */
    private void setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabSelectionListener(viewModel));
    }

    /**
     * This method shows the dialog that will drop down the list of study programs of the student.
     */
    private void showStudyProgramDropdown(Integer position) {
        // Ignored for a null position or before the dialog exists.
        if (position != null && studyProgramDialog != null) {
            studyProgramDialog.setSelectedPosition(position);
            studyProgramDialog.show();
        }
    }

    /**
     * Scrolls the content back to the top.
     */
    @Override
    protected void onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh);
        ViewUtils.setLoaderColor(binding.loader, viewModel.getIconColor());

        // The dialog must exist before observeViewModel runs, because setDropdownItems uses it
        // without a null check.
        studyProgramDialog = new SelectionDialog<>(getContext());
        studyProgramDialog.setup(new ArrayList<>(0), R.layout.student_card_dropdown_dialog_list_item, viewModel);

        setupTabs();
        setupCardList();

        observeViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_card_overview_fragment;
    }
}
