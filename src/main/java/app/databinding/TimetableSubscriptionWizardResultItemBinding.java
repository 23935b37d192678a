/*
 * Binds a search result row: a name, an icon the view model picks for the result, and a click on
 * the whole row that hands the result to onSearchResultClicked. The setters for result and
 * viewModel mark bits 0 and 1 and request a rebind. executeBindings then rewrites all three from
 * the current values. Either variable may be null; the name and icon are then cleared and the
 * click listener removed.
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
 * Data binding for the timetable_subscription_wizard_result_item layout.
 */
public class TimetableSubscriptionWizardResultItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		// Slot 0 is the root, slot 1 the icon and slot 2 the name, so mapBindings is asked for 3
		// slots.
		sViewsWithIds.put(R.id.name, 2);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.ImageView icon;
	@NonNull
	public final android.widget.TextView name;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.timetable.SearchResult result;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionWizardResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionWizardResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No local fields are observed, which matches onFieldChange returning false.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.icon = (android.widget.ImageView) bindings[1];
		this.name = (android.widget.TextView) bindings[2];
		setRootTag(root);
		// Starts with the full-rebind bit, so the first pass sets the name, icon and listener even
		// with no variables set.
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
			// 0x4 is bit 2, the full-rebind bit after bit 0 for result and bit 1 for viewModel.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// The ids match the setters' notifyPropertyChanged calls, and unknown ids return false. A
		// value of the wrong class throws ClassCastException at the cast.
		if (24 == variableId)
		{
			setResult((com.velsazo.mijnstucommapp.models.timetable.SearchResult) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel) variable);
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
			// Marks bit 0; the row's views change only on the next executeBindings.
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

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Marks bit 1, which rebinds the icon and the click listener as well.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel getViewModel()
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
			// Taking and clearing the flags in one locked step lets a change made during the pass
			// schedule a new one.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.timetable.SearchResult result = this.result;
		com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, result != null ? result.getName() : null);
			// The code treats icon resource 0 as no icon. For example, a result for which
			// getSearchResultIcon returns 0 gets setImageDrawable(null), so a reused row does not
			// keep an earlier result's icon.
			if (viewModel != null && result != null && viewModel.getSearchResultIcon(result) != 0)
			{
			this.icon.setImageResource(viewModel.getSearchResultIcon(result));
			}
			else
			{
			this.icon.setImageDrawable(null);
			}
			// The listener is set on the root layout, so the whole row reacts to a click. It
			// captures the local result and view model, so a click acts on what was bound in this
			// pass.
			this.rootView.setOnClickListener(viewModel == null || result == null ? null : v -> viewModel.onSearchResultClicked(result));
		}
	}

	@NonNull
	public static TimetableSubscriptionWizardResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the result item layout with the default binding component and returns its
		// binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_wizard_result_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
