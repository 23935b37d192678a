/*
 * Binds a walkthrough slide to one page: its title and description text, and its image resource
 * when that id is nonzero. setSlide stores the slide, marks bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock and rewrites the views when any bit was set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One page of the walkthrough: image, title and description.
 */
public class FragmentWalkthroughSlideMvvmBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.title, 2);
		// Slots 1 to 3 hold the image, title and description; slot 0 is the root, for which this
		// binding keeps no field, so mapBindings fills 4 slots.
		sViewsWithIds.put(R.id.description, 3);
	}

	@NonNull
	public final android.widget.ImageView image;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView description;
	@Nullable
	protected model.WalkThroughSlide slide;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FragmentWalkthroughSlideMvvmBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private FragmentWalkthroughSlideMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.image = (android.widget.ImageView) bindings[1];
		this.title = (android.widget.TextView) bindings[2];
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
			// 0x2 is the full-rebind bit, one above the slide's bit 0x1.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 77 is accepted and routed to setSlide; any other id returns false, and a
		// non-slide value throws ClassCastException.
		if (77 == variableId)
		{
			setSlide((model.WalkThroughSlide) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setSlide(@Nullable model.WalkThroughSlide slide)
	{
		this.slide = slide;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(77);
		super.requestRebind();
	}

	@Nullable
	public model.WalkThroughSlide getSlide()
	{
		return slide;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		model.WalkThroughSlide slide = this.slide;
		// Any set bit rebinds all three views, since the slide is the only variable.
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.title, slide != null ? slide.getTitle() : null);
			TextViewBindingAdapter.setText(this.description, slide != null ? slide.getDescription() : null);
			// A null slide or an image id of 0 leaves the ImageView as it was: after a slide with
			// a nonzero image, a slide with 0 keeps the earlier drawable, while title and
			// description are still rewritten.
			if (slide != null && slide.getImage() != 0)
			{
			this.image.setImageResource(slide.getImage());
			}
		}
	}

	@NonNull
	public static FragmentWalkthroughSlideMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.fragment_walkthrough_slide_mvvm, parent, attachToParent);
	}
}
