/*
 * Drives a progress bar and a movable marker view from two Integer values. The percent can be set
 * through setVariable or setPercent, and the marker only through setMarker. Each setter marks its
 * own bit and requests a rebind. executeBindings then applies only the parts whose bit, or the
 * full-rebind bit, is set. The marker view is hidden when its value is null, and
 * applyTranslationPercent places it along the bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.attendance.AttendanceFragment;
import com.velsazo.stucommdemo.R;
import java.lang.Integer;

/**
 * Data binding for the layout attendance_progress_bar.
 */
public class AttendanceProgressBarBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root, slot 1 the bar and slot 2 the indicator, so mapBindings is asked for
		// 3 slots.
		sViewsWithIds.put(R.id.progress_bar, 1);
		sViewsWithIds.put(R.id.indicator, 2);
	}

	public final ProgressBar progressBar;
	public final View indicator;
	protected Integer percent;
	// the percentage the indicator marks; null hides it
	protected Integer marker;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public AttendanceProgressBarBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private AttendanceProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.progressBar = (ProgressBar) bindings[1];
		this.indicator = (View) bindings[2];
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Id 64 is the only variable accepted here; marker has no id and is set only by calling
		// setMarker.
		if (64 == variableId)
		{
			setPercent((Integer) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setPercent(Integer percent)
	{
		this.percent = percent;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(64);
		super.requestRebind();
	}

	public Integer getPercent()
	{
		return percent;
	}

	public void setMarker(Integer marker)
	{
		this.marker = marker;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		// Unlike setPercent, this setter sends no property-change notice; it only marks bit 0x2
		// and schedules a pass.
		super.requestRebind();
	}

	public Integer getMarker()
	{
		return marker;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Integer percent = this.percent;
		Integer marker = this.marker;
		// The mask 0x5 is the percent bit 0x1 or the full-rebind bit 0x4. safeUnbox turns a null
		// percent into 0, so clearing the percent empties the bar.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.progressBar.setProgress(safeUnbox(percent));
		}
		// The mask 0x6 is the marker bit 0x2 or full rebind. With marker 30, the indicator is
		// shown and 30 is handed to applyTranslationPercent. With null, it is set gone and null is
		// still passed on.
		if ((dirtyFlags & 0x6L) != 0)
		{
			// Moves the marker along the bar to its percentage.
			app.ui.BindingAdapters.setVisibleOrGone(this.indicator, marker != null);
			AttendanceFragment.applyTranslationPercent(this.indicator, marker);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
