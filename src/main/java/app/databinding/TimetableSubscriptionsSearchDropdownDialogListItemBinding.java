/*
 * Binds one entry of a dropdown dialog list: a title showing the item string, and a row click that
 * hands the same string to the search view model's selectSearchType. The setters mark bits 0 and 1
 * and request a rebind. executeBindings rewrites both the title and the listener from the current
 * item and viewModel. No LiveData is observed.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the timetable_subscriptions_search_dropdown_dialog_list_item layout.
 */
public class TimetableSubscriptionsSearchDropdownDialogListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is the title and slot 0 the root, giving the 2 slots asked of mapBindings.
		sViewsWithIds.put(R.id.title, 1);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView title;
	@Nullable
	protected String item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionsSearchDropdownDialogListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionsSearchDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means no local fields are observed, which matches onFieldChange returning false.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.title = (android.widget.TextView) bindings[1];
		setRootTag(root);
		// The full-rebind bit makes the first pass set the title and listener even before any
		// setter runs.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// 0x4 is bit 2, the full-rebind bit after bit 0 for item and bit 1 for viewModel.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// The ids match those passed to notifyPropertyChanged, and other ids return false. A
		// non-String item throws ClassCastException at the cast.
		if (24 == variableId)
		{
			setItem((String) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable String item)
	{
		this.item = item;
		synchronized(this)
		{
			// Marks bit 0; the title changes only on the next executeBindings.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public String getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Marks bit 1, so the next pass builds a listener for the new view model.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Taking and clearing the flags under the lock keeps a setter that runs during the
			// pass from losing its bit.
			mDirtyFlags = 0;
		}
		String item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// A null item clears the title.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, item);
			// A click reaches the view model only when both the item and the view model were set
			// at this pass. The string passed is the one captured here, not whatever item holds
			// later.
			this.rootView.setOnClickListener(viewModel == null || item == null ? null : v -> viewModel.selectSearchType(item));
		}
	}

	@NonNull
	public static TimetableSubscriptionsSearchDropdownDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the dropdown item layout with the default binding component and returns its
		// binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscriptions_search_dropdown_dialog_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
