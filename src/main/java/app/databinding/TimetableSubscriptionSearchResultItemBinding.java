/*
 * Binds one search result row to a search result and the search view model. setResult and
 * setViewModel set dirty bits and request a rebind, and executeBindings shows the result's name
 * and makes a tap on the card report the result to the view model. No LiveData is observed, so a
 * new pass runs only when a variable is set or invalidateAll runs.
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
 * Data binding for the timetable_subscription_search_result_item layout.
 */
public class TimetableSubscriptionSearchResultItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The card has no entry here because it is the root at slot 0; content and name take slots
		// 1 and 2, so mapBindings gets 3.
		sViewsWithIds.put(R.id.content, 1);
		sViewsWithIds.put(R.id.name, 2);
	}

	@NonNull
	private final android.widget.FrameLayout rootView;
	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.LinearLayout content;
	@NonNull
	public final android.widget.TextView name;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.timetable.SearchResult result;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionSearchResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionSearchResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 observed fields; onFieldChange always returns false.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.FrameLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		// The card is the row's root, so the list's layout params are the card's.
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.content = (android.widget.LinearLayout) bindings[1];
		this.name = (android.widget.TextView) bindings[2];
		setRootTag(root);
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
			// 0x4 is the full rebind bit; 0x1 marks the result and 0x2 the view model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 24 routes to setResult and 63 to setViewModel; other ids return false.
		if (24 == variableId)
		{
			setResult((com.velsazo.mijnstucommapp.models.timetable.SearchResult) variable);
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

	public void setResult(@Nullable com.velsazo.mijnstucommapp.models.timetable.SearchResult result)
	{
		this.result = result;
		synchronized(this)
		{
			// Only the bit changes here; the views update when the requested rebind runs
			// executeBindings.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.timetable.SearchResult getResult()
	{
		return result;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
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
			// Snapshot and clear under the lock, so a variable set in the meantime schedules
			// another pass.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.timetable.SearchResult result = this.result;
		com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// A null result clears the name text.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, result != null ? result.getName() : null);
			// The listener captures this pass's result. With no view model or no result, the card
			// has no click listener, so a row bound before its view model is set does nothing when
			// tapped.
			this.card.setOnClickListener(viewModel == null || result == null ? null : v -> viewModel.onResultClicked(result));
		}
	}

	@NonNull
	public static TimetableSubscriptionSearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the result row layout with the default binding component and returns the
		// binding created for it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_search_result_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
