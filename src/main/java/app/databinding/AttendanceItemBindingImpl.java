/*
 * Binds a recent-absence list row. An AttendanceInfo and an AttendanceViewModel arrive through
 * setVariable or their setters, and each one marks its own dirty bit and asks for a rebind.
 * executeBindings then writes the view model's description and formatted time for that info into
 * the title and subtitle. The view references live in the base class and are filled by the
 * constructor from the array that mapBindings builds out of the id table. No text is written until
 * both variables are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.attendance.AttendanceInfo;
import com.velsazo.mijnstucommapp.ui.screens.attendance.AttendanceViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout attendance_list_item_recent_absence.
 */
public class AttendanceItemBindingImpl extends AttendanceItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps view ids to slots in the bindings array: icon is slot 1, title 2 and subtitle 3.
		// Slot 0 holds the root layout, which is why mapBindings is asked for 4 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.subtitle, 3);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public AttendanceItemBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private AttendanceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RelativeLayout) bindings[0]);
		setRootTag(root);
		// Replaces the all-ones starting flags with only the full-rebind bit 0x4 and schedules the
		// first pass, so every binding expression runs once.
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
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Variable id 24 goes to setInfo and 63 to setViewModel; any other id returns false so the
		// caller knows this layout has no such variable.
		if (24 == variableId)
		{
			setInfo((AttendanceInfo) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((AttendanceViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setInfo(AttendanceInfo info)
	{
		this.info = info;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public void setViewModel(AttendanceViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Taking and clearing the flags under the lock means a setter that runs during this
			// pass marks a fresh bit and gets its own later pass.
			mDirtyFlags = 0;
		}
		AttendanceInfo info = this.info;
		AttendanceViewModel viewModel = this.viewModel;
		// The mask 0x7 covers info (0x1), view model (0x2) and full rebind (0x4). If either
		// variable is null, the title and subtitle keep whatever they showed before.
		if ((dirtyFlags & 0x7L) != 0 && info != null && viewModel != null)
		{
			this.title.setText(viewModel.getAttendanceDescription(info));
			this.subtitle.setText(viewModel.formatAttendanceTime(info));
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// The base was built with 0 observed fields, so no field change ever needs a rebind here.
		return false;
	}
}
