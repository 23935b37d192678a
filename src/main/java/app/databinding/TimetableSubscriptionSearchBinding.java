/*
 * Binds a subscription search card (search input, dropdown card, container) to a
 * TimetableSubscriptionSearchViewModel. Four LiveData values from the view model are observed in
 * slots 0 to 3, and a change sets one dirty bit in onFieldChange. The resulting rebind reaches
 * executeBindings, which snapshots and clears the bits and updates only the views whose masks
 * match. Text edits, editor actions and dropdown taps come back through the three listener
 * interfaces this class implements, and each is forwarded to whatever view model is set at that
 * moment.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.listeners.DelayedCallback;
import app.binding.listeners.EditorActionCallbacks;
import app.binding.listeners.TextInputCallbacks;

import com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel;
import com.velsazo.mijnstucommapp.ui.views.DropdownCard;
import com.velsazo.stucommdemo.R;

import app.dropdown.DropdownSection;

import java.util.List;

import app.ui.BaseViewModel;

public class TimetableSubscriptionSearchBinding extends TimetableSubscriptionSearchBindingBase implements DelayedCallback.ActionHandler, TextInputCallbacks.TextInputListener, EditorActionCallbacks.EditorActionListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root card, used only to clear its tag in the constructor.
     */
    @NonNull
    private final CardView searchCard;
    /**
     * Built around this binding as its ActionHandler, whose handleAction asks the view model to
     * show the dropdown.
     */
    @NonNull
    private final Runnable dropdownCallback;
    @NonNull
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged textWatcher;
    @NonNull
    private final TextView.OnEditorActionListener editorActionListener;
    // Dirty bits: 0x1-0x8 observed LiveData fields, 0x10 view model, 0x20 invalidate all.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // No layouts are included; the container is the one view located by id, and it lands in
        // binding slot 3.
        sViewsWithIds.put(R.id.search_container, 3);
    }

    public TimetableSubscriptionSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a four-slot array: slots 0 to 2 from the layout's
        // binding tags and slot 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TimetableSubscriptionSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes the view types: 1 is the search input, 3 the container and 2 the
        // dropdown card. The 4 passed on is the count of observed LiveData slots that
        // onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 4, (EditText) bindings[1], (RelativeLayout) bindings[3], (DropdownCard) bindings[2]);

        // Every bit is set until invalidateAll below replaces the value with 0x20.
        mDirtyFlags = -1L;

        // Clears the tags that identified the mapped views now that they have been found.
        searchInput.setTag(null);
        searchCard = (CardView) bindings[0];
        searchCard.setTag(null);
        dropdown.setTag(null);

        setRootTag(root);

        // Ids 3, 1 and 2 are handed to the wrappers; none of the handlers below reads its id
        // argument, since there is one listener of each kind.
        dropdownCallback = new DelayedCallback(this, 3);
        textWatcher = new TextInputCallbacks(this, 1);
        editorActionListener = new EditorActionCallbacks(this, 2);
        // The listeners are created before this call, so they exist when the first pass, triggered
        // by the 0x20 bit, attaches them.
        invalidateAll();
    }

    /**
     * Marks 0x8, the selected-index slot. Only index 0 counts; any other index leaves the flags
     * alone and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelCount(LiveData<Integer> count, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x1 for the dropdown item list in slot 0.
     */
    private boolean onChangeViewModelSubscriptions(LiveData<List<DropdownSection>> dropdownItems, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4 for the hint text in slot 2.
     */
    private boolean onChangeViewModelQuery(LiveData<String> query, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x2 for the loading flag in slot 1, which drives the input's enabled state and hint
     * colour.
     */
    private boolean onChangeViewModelEnabled(LiveData<Boolean> enabled, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * True while any dirty bit waits for executeBindings, the only place the bits are cleared.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20 alone; every mask in executeBindings includes
            // 0x20, so the next pass rereads every value and reattaches the listeners.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object observable, int index) {
        // Routes by the slot number given to updateLiveDataRegistration: 0 item list, 1 loading
        // flag, 2 hint, 3 selected index; unknown slots return false.
        if (fieldId != 0) {
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        return false;
                    }
                    return onChangeViewModelCount((LiveData) observable, index);
                }
                return onChangeViewModelQuery((LiveData) observable, index);
            }
            return onChangeViewModelEnabled((LiveData) observable, index);
        }
        return onChangeViewModelSubscriptions((LiveData) observable, index);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only variable id 63 is accepted, the same id setViewModel announces; any other id
        // returns false, and a non-null value of another type fails the cast.
        if (63 == variableId) {
            setViewModel((TimetableSubscriptionSearchViewModel) value);
            handled = true;
            return handled;
        }
        handled = false;
        return handled;
    }

    /**
     * Forwards each text change to the current view model; with none set, the edit is dropped.
     */
    @Override
    public final void onTextChanged(int id, @Nullable Editable editable) {
        TimetableSubscriptionSearchViewModel model = viewModel;
        if ((model != null ? 1 : 0) != 0) {
            model.onQueryChanged(editable);
        }
    }

    /**
     * Returns the view model's consumePendingEvent result, which decides whether the editor action
     * counts as handled; with no view model it returns false.
     */
    @Override
    public final boolean onEditorAction(int id, TextView textView, int actionId, KeyEvent event) {
        BaseViewModel model = viewModel;
        return (model != null ? 1 : 0) != 0 ? model.consumePendingEvent() : false;
    }

    /**
     * Marks 0x10 so the next pass rereads all four LiveData getters and moves each observer slot
     * to the new model's values. With a null model, null is passed for each slot and the views
     * fall back to defaults: no items, disabled input, null hint, hidden dropdown, index 0.
     */
    public void setViewModel(@Nullable TimetableSubscriptionSearchViewModel model) {
        viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Runs for dropdownCallback, which executeBindings hands to the dropdown through
     * bindClickRunnable; it asks the current view model to show the dropdown.
     */
    @Override
    public final void handleAction(int id) {
        TimetableSubscriptionSearchViewModel model = viewModel;
        if ((model != null ? 1 : 0) != 0) {
            model.requestDropdownShow();
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a change that lands mid-pass sets new bits for the
        // next pass instead of being wiped.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The defaults below are what the views receive when the view model or a LiveData is null.
        TimetableSubscriptionSearchViewModel model = viewModel;
        List<DropdownSection> dropdownItems = null;
        boolean searchEnabled = false;
        int hintTextColor = 0;
        String queryGetValue = null;
        int dropdownVisibility = 0;
        int countGetValue = 0;

        if ((dirty & 0x3fL) != 0) {
            // Each block runs when its own slot bit, the view model bit or the invalidate bit is
            // set. For example, a hint change alone gives dirty = 0x4, which matches 0x34 but not
            // 0x31, 0x32, 0x38 or 0x30, so only the hint is reread and set.
            if ((dirty & 0x31L) != 0) {
                LiveData<List<DropdownSection>> subscriptions_getterResult = null;
                if (model != null) {
                    subscriptions_getterResult = model.getTypeItems();
                }
                // Registering here rather than in setViewModel keeps each observer pointed at
                // whichever LiveData the current model returns.
                updateLiveDataRegistration(0, subscriptions_getterResult);
                if (subscriptions_getterResult != null) {
                    dropdownItems = subscriptions_getterResult.getValue();
                }
            }
            if ((dirty & 0x32L) != 0) {
                LiveData<Boolean> enabled_getterResult = null;
                if (model != null) {
                    enabled_getterResult = model.isLoading;
                }
                updateLiveDataRegistration(1, enabled_getterResult);
                // safeUnbox turns a null value into false, so the input stays disabled until the
                // isLoading LiveData holds true.
                searchEnabled = ViewDataBinding.safeUnbox(enabled_getterResult != null ? enabled_getterResult.getValue() : null);
                if ((dirty & 0x32L) != 0) {
                    dirty |= searchEnabled ? 128L : 64L;
                }
                // The hint colour follows the same flag: gray666 when true, divider_color when
                // false.
                hintTextColor = ViewDataBinding.getColorFromResource(searchInput, searchEnabled ? R.color.gray666 : R.color.divider_color);
            }
            if ((dirty & 0x34L) != 0) {
                LiveData<String> query_getterResult = null;
                if (model != null) {
                    query_getterResult = model.getSearchHint();
                }
                updateLiveDataRegistration(2, query_getterResult);
                if (query_getterResult != null) {
                    queryGetValue = query_getterResult.getValue();
                }
            }
            if ((dirty & 0x38L) != 0) {
                LiveData<Integer> count_getterResult = null;
                if (model != null) {
                    count_getterResult = model.selectedTypeIndex;
                }
                updateLiveDataRegistration(3, count_getterResult);
                // selectedTypeIndex is read as a field, and a null value unboxes to 0, which is
                // then the index passed to bindSelectedIndex.
                countGetValue = ViewDataBinding.safeUnbox(count_getterResult != null ? count_getterResult.getValue() : null);
            }
            // Visibility depends only on hasMultipleTypes, a plain method call with no observer,
            // so it is re-evaluated only on a view model change or a full invalidation.
            if ((dirty & 0x30L) != 0) {
                boolean hasMultipleTypes = false;
                if (model != null) {
                    hasMultipleTypes = model.hasMultipleTypes();
                }
                if ((dirty & 0x30L) != 0) {
                    dirty |= hasMultipleTypes ? 512L : 256L;
                }
                // Without a model, or with a single type, the dropdown gets 8 (View.GONE);
                // otherwise it gets 0 (View.VISIBLE).
                if (!hasMultipleTypes) {
                    dropdownVisibility = 8;
                } else {
                    dropdownVisibility = 0;
                }
            }
        }
        // Listeners are bound only on the 0x20 pass. A view model swap doesn't rebind them, and
        // none is needed, since each handler reads viewModel when it fires.
        if ((dirty & 0x20L) != 0) {
            searchInput.setOnEditorActionListener(editorActionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(searchInput, null, null, textWatcher, null);
            DropdownCard.bindClickRunnable(dropdown, dropdownCallback);
        }
        if ((dirty & 0x32L) != 0) {
            searchInput.setEnabled(searchEnabled);
            searchInput.setHintTextColor(hintTextColor);
        }
        if ((dirty & 0x34L) != 0) {
            searchInput.setHint(queryGetValue);
        }
        if ((dirty & 0x30L) != 0) {
            dropdown.setVisibility(dropdownVisibility);
        }
        if ((dirty & 0x31L) != 0) {
            // Items are bound before the selected index in the same pass, so on a full or
            // view-model rebind the index is applied after the list is set.
            DropdownCard.bindLines(dropdown, dropdownItems);
        }
        if ((dirty & 0x38L) != 0) {
            DropdownCard.bindSelectedIndex(dropdown, countGetValue);
        }
    }

    @NonNull
    public static TimetableSubscriptionSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the search card layout with the default binding component; inflateInternal's
        // generic return needs no cast here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_search_search_card, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
