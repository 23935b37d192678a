/*
 * Binds one enrollment progress row. It shows the title and the description, hides the description
 * when there is none, and shows status text while tinting both the text and the dot in a color the
 * view model picks for the item's status. The two setters share one dirty-bit mask, and any set
 * bit rebinds the whole row. The timeline, line and texts views are exposed as fields but are not
 * written during binding. The static inflate creates the layout together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgressItem;
import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout registration_fragment_item.
 */
public class EnrollmentProgressItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Eight views sit in slots 1 to 8 and the root in slot 0, so 9 slots are mapped.
		sViewsWithIds.put(R.id.timeline, 1);
		sViewsWithIds.put(R.id.line_top, 2);
		sViewsWithIds.put(R.id.status_dot, 3);
		sViewsWithIds.put(R.id.line_bottom, 4);
		sViewsWithIds.put(R.id.texts, 5);
		sViewsWithIds.put(R.id.title, 6);
		sViewsWithIds.put(R.id.description, 7);
		sViewsWithIds.put(R.id.status_text, 8);
	}

	public final LinearLayout timeline;
	public final View lineTop;
	public final ImageView statusDot;
	public final View lineBottom;
	public final LinearLayout texts;
	public final TextView title;
	public final TextView description;
	public final TextView statusText;
	protected EnrollmentProgressItem item;
	protected RegistrationViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public EnrollmentProgressItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private EnrollmentProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.timeline = (LinearLayout) bindings[1];
		this.lineTop = (View) bindings[2];
		this.statusDot = (ImageView) bindings[3];
		this.lineBottom = (View) bindings[4];
		this.texts = (LinearLayout) bindings[5];
		this.title = (TextView) bindings[6];
		this.description = (TextView) bindings[7];
		this.statusText = (TextView) bindings[8];
		setRootTag(root);
		// Starts with a full-rebind bit so the first pass fills the row before any setter runs.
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
			// 0x4 is the full-rebind bit, above item 0x1 and view model 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (24 == variableId)
		{
			setItem((EnrollmentProgressItem) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((RegistrationViewModel) variable);
		}
		else
		{
			// An unknown id returns false and leaves both fields as they were.
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(EnrollmentProgressItem item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public EnrollmentProgressItem getItem()
	{
		return item;
	}

	public void setViewModel(RegistrationViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public RegistrationViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock keeps any bit that a setter sets during binding for the next
			// pass.
			mDirtyFlags = 0;
		}
		EnrollmentProgressItem item = this.item;
		RegistrationViewModel viewModel = this.viewModel;
		// 0x7 covers all three bits, so either setter rebinds every view in the row.
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.title.setText(item != null ? item.getTitle() : null);
			this.description.setText(item != null ? item.getDescription() : null);
			// GONE rather than INVISIBLE, so a row without a description takes no space for it.
			this.description.setVisibility(item != null && item.getDescription() != null ? View.VISIBLE : View.GONE);
			// The status views need both the item and the view model. If either is null, the
			// status text, its color and the dot tint keep what they showed before.
			if (item != null && viewModel != null)
			{
				this.statusText.setText(viewModel.getStatusText(item.getStatus()));
				// getStatusColor yields a color resource that ContextCompat resolves against the
				// view's context. The same status color tints both the text and the dot.
				this.statusText.setTextColor(ContextCompat.getColor(this.statusText.getContext(), viewModel.getStatusColor(item.getStatus())));
				this.statusDot.setColorFilter(ContextCompat.getColor(this.statusDot.getContext(), viewModel.getStatusColor(item.getStatus())));
			}
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	public static EnrollmentProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// Inflates registration_fragment_item and returns the binding that DataBindingUtil creates
		// for it; parent and attachToParent are passed on as given.
		return DataBindingUtil.inflate(inflater, R.layout.registration_fragment_item, parent, attachToParent);
	}
}
