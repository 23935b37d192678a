/*
 * Drives a multi-step timetable subscription wizard. `stepCount` and `stepQueries` record the
 * query used at each level, and every repository request goes through `replaceSource`. That routes
 * only the latest request's LiveData into the `keyValues` mediator, and results are sent on to
 * `keyValues`, `searchResults` or `timetableOptions`. `wizardAction` selects the toolbar action
 * icon, and confirmations run through modal dialogs whose positive actions subscribe or step back.
 * Because a `MediatorLiveData` only observes its sources while it is itself observed, requests
 * deliver results only while the screen observes `keyValues`.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.ui.BaseViewModel;
import app.ui.SingleEventLiveData;
import config.DialogConfig;
import app.resource.Resource;
import app.dialog.ModalDialogBuilder;
import app.network.ApiError;
import app.repository.TimetableSubscriptionRepository;
import app.util.ResourceUtils;

import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.timetable.KeyValue;
import com.velsazo.mijnstucommapp.models.timetable.SearchResult;
import com.velsazo.mijnstucommapp.models.timetable.TimetableOption;
import com.velsazo.mijnstucommapp.models.timetable.TimetableWizardItem;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;

public class TimetableSubscriptionWizardViewModel extends BaseViewModel {

    /**
     * Starts at 0; `selectKeyValue` and opening a result's options increase it, and `goBackStep`
     * decreases it.
     */
    private int stepCount; // Current wizard step
    /**
     * Also acts as the mediator for every repository request, including options and subscription
     * saves, not only key-value loads.
     */
    private final MediatorLiveData<ArrayList<KeyValue>> keyValues = new MediatorLiveData<>();
    public final MediatorLiveData<ArrayList<SearchResult>> searchResults = new MediatorLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final MutableLiveData<Boolean> optionsShown = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();
    private final MutableLiveData<WizardAction> wizardAction = new MutableLiveData<>();
    public final SingleEventLiveData<ArrayList<TimetableOption>> timetableOptions = new SingleEventLiveData<>();
    /**
     * The index is the step and the value is the query for that step. For example, selecting "A"
     * at step 0 stores index 1 as "A", and going back reads index 0, which is "".
     */
    private final SparseArray<String> stepQueries = new SparseArray<>(); // Keep track of the queries per step/level
    /**
     * Cleared whenever options are shown; it is sent to the repository only in the options flow.
     */
    private final ArrayList<TimetableOption> selectedOptions = new ArrayList<>();
    private final TimetableSubscriptionRepository repository = new TimetableSubscriptionRepository();
    /**
     * Set by `showOptions`; it is the result that `subscribeWithOptions` saves.
     */
    private SearchResult selectedResult;
    private LiveData<?> activeSource; // The repository source currently attached to keyValues

    public TimetableSubscriptionWizardViewModel() {
        query.setValue("");
        stepQueries.put(0, "");
    }

    /**
     * Each action carries the drawable and content-description resources for the toolbar icon;
     * `DONT_SHOW` uses 0 for both.
     */
    public enum WizardAction {
        DONT_SHOW (0, 0),
        CONFIRM_OPTIONS (R.drawable.ic_check, R.string.access_content_description_icon_add),
        CLOSE_WIZARD (R.drawable.ic_close, R.string.access_content_description_icon_close);

        public final int iconRes;
        public final int descriptionRes;

        WizardAction(int iconRes, int descriptionRes) {
            this.iconRes = iconRes;
            this.descriptionRes = descriptionRes;
        }

    }

    /**
     * Used as mapping functions by `iconResource` and `descriptionResource`.
     */
    private static Integer toIconRes(WizardAction action) { return action.iconRes; }

    private static Integer toDescriptionRes(WizardAction action) {
        return action.descriptionRes;
    }

    /** Returns the icon for the search results i.e. to indicate subscription options can be added */
    public int getSearchResultIcon(SearchResult searchResult) {
        // A null flag counts as false and gives the plus icon.
        if (Boolean.TRUE.equals(searchResult.getHasTimetableOptions())) {
            return R.drawable.ic_chevron_right;
        }
        return R.drawable.ic_plus;
    }

    /** Provides observable keyValues object to give data to the UI */
    public LiveData<ArrayList<KeyValue>> getKeyValues() {
        // Each call starts a new request with the current query and replaces the active source.
        loadResults();
        return keyValues;
    }

    // Triggered when going back
    public void onBack() {
        // A null `optionsShown` counts as false. On the options screen with selections, the user
        // must confirm before leaving; without selections, the wizard simply steps back.
        if (optionsShown.getValue() != null && optionsShown.getValue()) {
            if (selectedOptions.isEmpty()) {
                goBackStep();
            } else {
                confirmBackDialog();
            }
        } else if (stepCount == 0) {
            // Step 0 has no previous level, so the wizard is ended through the splash event.
            splashCompleteEvent.emitEmpty();
        } else {
            goBackStep();
        }
    }

    // Handles a click on the wizard action icon
    public void onActionClicked() {
        // Before any action has been set the value is null and a click does nothing.
        WizardAction action = wizardAction.getValue();
        if (action != null) {
            switch (action) {
                case CONFIRM_OPTIONS:
                    confirmAddOptionsDialog();
                    break;
                case CLOSE_WIZARD:
                    closeWizard();
                default:
                    break;
            }
        }
    }

    // Select options
    public void toggleOption(TimetableOption option) {
        // Membership depends on `TimetableOption` equality. The confirm icon shows while at least
        // one option is selected and hides when the last one is removed.
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option);
        } else {
            selectedOptions.add(option);
        }
        WizardAction action = selectedOptions.isEmpty() ? WizardAction.DONT_SHOW : WizardAction.CONFIRM_OPTIONS;
        wizardAction.setValue(action);
    }

    // Sub search selected, set query, store query and increase step count
    public void selectKeyValue(KeyValue keyValue) {
        query.setValue(keyValue.getValue());
        stepCount++;
        // The query is stored at the new step index so that `goBackStep` can restore the previous
        // level's query later.
        stepQueries.put(stepCount, keyValue.getValue());
        // The reload runs 500 ms later on the main thread, via `getKeyValues`, with the query set
        // above.
        new Handler(Looper.getMainLooper()).postDelayed(this::getKeyValues, 500);
    }


    // Search (sub) results selected
    public void onSearchResultClicked(SearchResult searchResult) {
        // A null result is ignored. Opening options advances the step without storing a query, so
        // stepping back from options reuses the current level's query.
        if (searchResult != null && Boolean.TRUE.equals(searchResult.getHasTimetableOptions())) {
            stepCount++;
            loadOptions(searchResult);
        } else if (searchResult != null) {
            // Add subscription
            DialogConfig dialogConfig = new DialogConfig(
                    R.string.timetable_subscription_wizard_dialog_add_timetable_title,
                    String.format(ResourceUtils.getString(R.string.dialog_add_subscription_message), searchResult.getName()),
                    () -> subscribeToResult(searchResult)
            );
            showConfirmDialog(dialogConfig);
        }
    }

    // Wizard item loaded, handle results
    private void onResultsLoaded(Resource<ArrayList<TimetableWizardItem>> resource) {
        // `isLoading` stays true only while the status is `LOADING`. Data that is empty, or whose
        // first item is null, marks the screen empty, and an error is still handled after that.
        if (resource != null) {
            isLoading.setValue(resource.status == Status.LOADING);
            if (resource.hasData()) {
                if (!resource.getData().isEmpty() && handleWizardItems(resource)) {
                    return;
                }
                isEmpty.setValue(true);
            }
            if (resource.isError()) {
                handleError(resource.getError());
            }
        }
    }

    // Options loaded
    private void onOptionsLoaded(SearchResult searchResult, Resource<ArrayList<TimetableOption>> resource) {
        // A non-empty list shows the options and returns; an empty one marks the screen empty, and
        // an error is still handled afterwards.
        if (resource != null) {
            isLoading.setValue(resource.status == Status.LOADING);
            if (resource.hasData()) {
                if (!resource.getData().isEmpty()) {
                    showOptions(searchResult, resource.getData());
                    return;
                } else {
                    isEmpty.setValue(true);
                }
            }
            if (resource.isError()) {
                handleError(resource.getError());
            }
        }
    }

    // Subscription added
    private void onSubscriptionAdded(boolean fromOptionsFlow, Resource<Void> resource) {
        if (resource != null) {
            isLoading.setValue(resource.status == Status.LOADING);
            if (resource.isSuccess()) {
                tabSelectedEvent.setValue(R.string.subscription_successfully_added);
                // After saving with options, the wizard steps back from the options screen to the
                // result list of the previous level.
                if (fromOptionsFlow) {
                    goBackStep();
                }
            }
            if (resource.isError()) {
                tabSelectedEvent.setValue(R.string.error_occurred);
            }
        }
    }

    private void subscribeToResult(SearchResult searchResult) {
        subscribe(searchResult, false);
    }
    private void subscribeWithOptions() {
        subscribe(selectedResult, true);
    }
    private void loadOptions(SearchResult searchResult) {
        isLoading.setValue(true);
        // The lambda captures `searchResult`, so `showOptions` can remember which result the
        // options belong to.
        replaceSource(repository.getTimetableOptions(searchResult.getId()), resource -> onOptionsLoaded(searchResult, resource));
    }

    /**
     * Removing the previous source stops an earlier, still-running request from delivering into
     * the wizard. The type parameter lets requests of any resource type share one mediator; their
     * callbacks handle the data and never set `keyValues` themselves.
     */
    private <T> void replaceSource(LiveData<T> source, Observer<? super T> onChanged) {
        if (activeSource != null) {
            keyValues.removeSource(activeSource);
        }
        activeSource = source;
        keyValues.addSource(source, onChanged);
    }

    private void loadResults() {
        isLoading.setValue(true);
        String query = this.query.getValue();
        replaceSource(repository.getWizardItems(query), this::onResultsLoaded);
    }
    private void goBackStep() {
        // For example, from options opened at step 1, `stepCount` goes from 2 to 1 and the query
        // from index 1 is reloaded.
        stepCount--;
        query.setValue(stepQueries.get(stepCount));
        loadResults();
    }

    private void closeWizard() {
        splashCompleteEvent.emitEmpty();
    }

    // fromOptionsFlow: whether the selected timetable options are added with the subscription
    private void subscribe(SearchResult searchResult, boolean fromOptionsFlow) {
        isLoading.setValue(true);
        // Outside the options flow, null is sent instead of the selected options.
        replaceSource(repository.saveSearchResult(searchResult, fromOptionsFlow ? selectedOptions : null), resource -> onSubscriptionAdded(fromOptionsFlow, resource));
    }

    private void handleError(ApiError error) {
        tabSelectedEvent.setValue(R.string.error_occurred);
        // Every error posts the generic error string, but status codes -200 and 404 are not
        // logged.
        if (error.getStatusCode() != -200 && error.getStatusCode() != 404) {
            logger.logError(className + "_onErrorLoadingWizardData() - " + error.getMessage() + ", code: " + error.getStatusCode(), new Exception(error.getDetails()));
        }
        // An error on the first level ends the wizard, since there is no earlier step to return
        // to.
        if (stepCount == 0) {
            splashCompleteEvent.emitEmpty();
        }
    }

    private void showResults(ArrayList<SearchResult> listResults) {
        // The result list shows the close action icon.
        wizardAction.setValue(WizardAction.CLOSE_WIZARD);
        optionsShown.setValue(false);
        searchResults.setValue(listResults);
        isEmpty.setValue(listResults.isEmpty());
    }

    private void showOptions(SearchResult searchResult, ArrayList<TimetableOption> options) {
        // Each options screen starts with no selections and no action icon.
        selectedOptions.clear();
        wizardAction.setValue(WizardAction.DONT_SHOW);
        optionsShown.setValue(true);
        selectedResult = searchResult;
        title.setValue(ResourceUtils.getString(R.string.timetable_subscription_wizard_toggle_options_title));
        timetableOptions.setValue(options);
        isEmpty.setValue(options.isEmpty());
    }

    // Additional (sub) items will follow
    private void showItemOptions(TimetableWizardItem wizardItem) {
        wizardAction.setValue(WizardAction.DONT_SHOW);
        optionsShown.setValue(false);
        ArrayList<KeyValue> keyValuesList = wizardItem.getOptions();
        keyValues.setValue(keyValuesList);
        // Null options are not marked empty; only a non-null empty list is.
        isEmpty.setValue(keyValuesList != null && keyValuesList.isEmpty());
    }

    // Only one wizard item to handle
    private boolean handleWizardItems(Resource<ArrayList<TimetableWizardItem>> resource) {
        // Only the first item is read. A non-null results list takes priority; otherwise the
        // item's key-value options are shown. A null item returns false, so the caller marks the
        // screen empty.
        TimetableWizardItem wizardItem = resource.getData().get(0);
        if (wizardItem != null) {
            title.setValue(wizardItem.getTitle());
            ArrayList<SearchResult> listResults = wizardItem.getResults();
            if (listResults != null) {
                showResults(listResults);
            } else {
                showItemOptions(wizardItem);
            }
            return true;
        }
        return false;
    }

    private void showConfirmDialog(DialogConfig config) {
        ModalDialogBuilder debounceDialogBuilder = new ModalDialogBuilder();
        debounceDialogBuilder.setTitle(config.titleRes);
        // A message resource of 0 falls back to the plain message string.
        if (config.messageRes != 0) {
            debounceDialogBuilder.setMessage(config.messageRes);
        } else {
            debounceDialogBuilder.setMessage(config.message);
        }
        debounceDialogBuilder.setPositiveText(R.string.dialog_yes);
        debounceDialogBuilder.setPositiveAction(config.positiveAction);
        debounceDialogBuilder.setNegativeText(R.string.dialog_cancel);
        // Opens the modal dialog destination with the builder passed under the `modal_dialog`
        // argument key.
        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", debounceDialogBuilder);
    }

    private void confirmAddOptionsDialog() {
        DialogConfig dialogConfig = new DialogConfig(
                R.string.timetable_subscription_wizard_dialog_title_add_options,
                R.string.timetable_subscription_wizard_dialog_description_add_options,
                this::subscribeWithOptions
        );
        showConfirmDialog(dialogConfig);
    }

    /**
     * `goBackStep` runs only if the user confirms, and `showOptions` clears the selections the
     * next time options are shown.
     */
    private void confirmBackDialog() {
        DialogConfig dialogConfig = new DialogConfig(
                R.string.timetable_subscription_wizard_dialog_title_back_without_adding_options,
                R.string.timetable_subscription_wizard_dialog_description_back_without_adding_options,
                this::goBackStep
        );
        showConfirmDialog(dialogConfig);
    }

    public LiveData<Integer> iconResource() {
        // Each call returns a new mapped LiveData that follows `wizardAction`.
        return Transformations.map(wizardAction, TimetableSubscriptionWizardViewModel::toIconRes);
    }

    public LiveData<Integer> descriptionResource() {
        return Transformations.map(wizardAction, TimetableSubscriptionWizardViewModel::toDescriptionRes);
    }
}
