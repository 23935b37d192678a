/*
 * Binds one row of the study progress picker. The entry's long name, description and study fill
 * three text views, and tapping the row hands that entry to the overview view model through
 * selectItem. setItem and setViewModel store their value, mark a bit and request a rebind.
 * executeBindings rewrites all three texts and the click listener whenever any bit is set. No
 * LiveData is observed, so onFieldChange never reports a change.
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
 * Data binding for the studyprogress_dropdown_dialog_list_item layout.
 */
public class StudyprogressDropdownDialogListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.subtitle, 2);
		// Slots 1 to 3 hold title, subtitle and description after the root in slot 0, so
		// mapBindings gets 4.
		sViewsWithIds.put(R.id.description, 3);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView subtitle;
	@NonNull
	public final android.widget.TextView description;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public StudyprogressDropdownDialogListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private StudyprogressDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.title = (android.widget.TextView) bindings[1];
		this.subtitle = (android.widget.TextView) bindings[2];
		this.description = (android.widget.TextView) bindings[3];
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
			// 0x4 is the bit above item (0x1) and view model (0x2). invalidateAll replaces the
			// word with it alone, and because executeBindings only asks whether any bit is set,
			// the result is a full rebind.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// The item id carries a StudyProgress and the view model id the overview view model;
		// passing another type fails the cast.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// Property-change callbacks fire now, but the views themselves change only in the
		// scheduled pass.
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel getViewModel()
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
			// The bits are cleared under the lock before the variables are read, so a change
			// arriving mid-pass sets new bits and leads to another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// Subtitle shows getDescription and description shows getStudy; a null item blanks all
			// three texts.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, item != null ? item.getLongName() : null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, item != null ? item.getDescription() : null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, item != null ? item.getStudy() : null);
			// Each listener holds the item from this pass; with no item or no view model the row
			// has no click listener.
			this.rootView.setOnClickListener(viewModel == null || item == null ? null : v -> viewModel.selectItem(item));
		}
	}

	@NonNull
	public static StudyprogressDropdownDialogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.studyprogress_dropdown_dialog_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
