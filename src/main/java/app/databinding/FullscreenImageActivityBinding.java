/*
 * Binds an image address to a full-screen ImageView through BindingAdapters.loadImage. setImageUrl
 * and setViewModel each mark their own dirty bit and request a rebind. executeBindings takes and
 * clears the flags under the lock and, if any bit was set, loads the image again. The close button
 * is mapped to a public field for callers but gets no binding here.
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
 * A full-screen image with a close button.
 */
public class FullscreenImageActivityBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		// Slot 0 is the root and slots 1 and 2 the image and close button, hence 3 slots.
		sViewsWithIds.put(R.id.close_button, 2);
	}

	@NonNull
	public final android.widget.ImageView image;
	@NonNull
	public final android.widget.ImageView closeButton;
	@Nullable
	protected String imageUrl;
	@Nullable
	protected app.ui.BaseViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FullscreenImageActivityBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FullscreenImageActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.image = (android.widget.ImageView) bindings[1];
		this.closeButton = (android.widget.ImageView) bindings[2];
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
			// Bit 0x4 is the full rebind; 0x1 marks the image address and 0x2 the view model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 66 and 63 go to setImageUrl and setViewModel; anything else returns false, and a
		// value of the wrong type throws ClassCastException.
		if (66 == variableId)
		{
			setImageUrl((String) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((app.ui.BaseViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setImageUrl(@Nullable String imageUrl)
	{
		this.imageUrl = imageUrl;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(66);
		super.requestRebind();
	}

	@Nullable
	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setViewModel(@Nullable app.ui.BaseViewModel viewModel)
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
	public app.ui.BaseViewModel getViewModel()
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
		long dirtyFlags;
		synchronized(this)
		{
			// Reading and zeroing under one lock means a setter call during the bind sets new bits
			// and schedules another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String imageUrl = this.imageUrl;
		app.ui.BaseViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// Runs for any dirty bit, so setting only the view model also calls loadImage again
			// with the same address; a null address is passed through as it is.
			BindingAdapters.loadImage(this.image, imageUrl, null, null);
		}
	}

	@NonNull
	public static FullscreenImageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.fullscreen_image_activity, parent, attachToParent);
	}
}
