/*
 * Binds one staff-member row from a StaffMember and a LecturerOverviewViewModel. executeBindings
 * writes the full name. It shows the secondary name and the avatar only when a member and a view
 * model are both present and the view model enables that feature, and it asks the view model for
 * the text and the drawable. A tap on the row container reports the bound member to
 * onStaffMemberClicked.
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
 * One staff member in the lecturer list: avatar, name and secondary name; a tap opens the member.
 */
public class LecturerOverviewListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.avatar, 1);
		sViewsWithIds.put(R.id.name, 2);
		// Slots 1 to 3; the root container takes slot 0, giving the four slots passed to
		// mapBindings.
		sViewsWithIds.put(R.id.secondary_name, 3);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.ImageView avatar;
	@NonNull
	public final android.widget.TextView name;
	@NonNull
	public final android.widget.TextView secondaryName;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.staffmembers.StaffMember member;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public LecturerOverviewListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private LecturerOverviewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.avatar = (android.widget.ImageView) bindings[1];
		this.name = (android.widget.TextView) bindings[2];
		this.secondaryName = (android.widget.TextView) bindings[3];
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
			// 0x4 is the full-rebind bit; the member uses 0x1, the view model 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 74 feeds setMember and id 63 feeds setViewModel, matching their notifyPropertyChanged
		// ids; unknown ids return false.
		if (74 == variableId)
		{
			setMember((com.velsazo.mijnstucommapp.models.staffmembers.StaffMember) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setMember(@Nullable com.velsazo.mijnstucommapp.models.staffmembers.StaffMember member)
	{
		this.member = member;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.staffmembers.StaffMember getMember()
	{
		return member;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel getViewModel()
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.staffmembers.StaffMember member = this.member;
		com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.name, member != null ? member.getFullName() : null);
			// Short-circuit keeps getSecondaryName from being called with a null member or view
			// model. Example: the feature is enabled but member is null, giving false, so the view
			// is gone.
			boolean secondary = member != null && viewModel != null && viewModel.isSecondaryNameEnabled();
			BindingAdapters.setVisibleOrGone(this.secondaryName, secondary);
			// Cleared when hidden, so no earlier member's secondary name stays in the view.
			TextViewBindingAdapter.setText(this.secondaryName, secondary ? viewModel.getSecondaryName(member) : null);
			boolean avatar = member != null && viewModel != null && viewModel.isAvatarEnabled();
			BindingAdapters.setVisibleOrGone(this.avatar, avatar);
			// The drawable is only replaced while shown; a hidden avatar keeps whatever image it
			// last had.
			if (avatar)
			{
			this.avatar.setImageDrawable(viewModel.getAvatar(member));
			}
			// Reinstalled on every pass. The listener reads the fields at tap time, not this
			// pass's locals, so it reports the most recently bound member; with either field
			// unset, a tap does nothing.
			this.container.setOnClickListener(v -> { if (this.viewModel != null && this.member != null) this.viewModel.onStaffMemberClicked(this.member); });
		}
	}

	@NonNull
	public static LecturerOverviewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.lecturer_overview_list_item, parent, attachToParent);
	}
}
