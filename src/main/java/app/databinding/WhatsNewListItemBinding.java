/*
 * Binds one what's-new row to a feature highlight and a view model. The view fields and the
 * highlight and viewModel fields live in the WhatsNewBinding superclass, which receives the views
 * from the constructor. Nothing is observed: setHighlight sets bit 0x1 and setViewModel sets bit
 * 0x2, and each asks for a rebind. executeBindings fills the title, the description and the image
 * from whatever pair is set at that time.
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
 * Data binding for the whats_new_list_item layout.
 */
public class WhatsNewListItemBinding extends WhatsNewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline, 1);
		sViewsWithIds.put(R.id.image, 2);
		sViewsWithIds.put(R.id.title_text, 3);
		// Slot 0 is the root, so these four views take slots 1 to 4 and mapBindings is asked for 5
		// slots.
		sViewsWithIds.put(R.id.description_text, 4);
	}

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public WhatsNewListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private WhatsNewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 is the count of observed slots, which matches onFieldChange always returning
		// false. The guideline, image and two text views are handed to the superclass in slot
		// order.
		super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
		this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		setRootTag(root);
		// Sets only the full-rebind bit 0x4 and requests the first pass.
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 sets the highlight and id 63 sets the view model; any other id returns false and
		// changes nothing.
		if (24 == variableId)
		{
			setHighlight((com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setHighlight(@Nullable com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight highlight)
	{
		this.highlight = highlight;
		synchronized(this)
		{
			// The highlight's bit is 0x1; the view model's is 0x2, and 0x4 stays reserved for a
			// full rebind.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight getHighlight()
	{
		return highlight;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Any nonzero word rebinds every view, so which bit is set here only matters to
			// hasPendingBindings.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// There are no observed fields, so no change report can mark this binding dirty.
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// The word is cleared under the lock, so a setter that runs during the pass sets a new
			// bit for another pass.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight highlight = this.highlight;
		com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// With no highlight both texts are set to null, which clears them instead of leaving
			// an earlier row's text.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, highlight != null ? highlight.getTitle() : null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, highlight != null ? highlight.getDescription() : null);
			// The icon is 0 unless both a highlight and a view model are set. Example: a highlight
			// with no view model gives 0, and the image is cleared below.
			int icon = (highlight != null && viewModel != null) ? viewModel.getIconForFeature(highlight) : 0;
			if (icon != 0)
			{
			this.image.setImageResource(icon);
			}
			else
			{
			// Clearing the drawable keeps a reused binding from showing the image of an earlier
			// highlight.
			this.image.setImageDrawable(null);
			}
		}
	}

	@NonNull
	public static WhatsNewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates whats_new_list_item with the default binding component and returns its binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.whats_new_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
