/*
 * Binds the exam registration detail screen. A DralaRio registration supplies the title and the
 * button state. A DralaRioViewModel supplies the detail rows, observed as LiveData local field 0,
 * and the rules for the button. Each setter sets its own bit (0x1 registration, 0x2 view model)
 * and requests a rebind; onFieldChange sets 0x8 when the rows change. executeBindings reads both
 * variables, registers the rows observer again, and on any dirty bit refills the list, sets the
 * title and decides whether the register button shows, is enabled and what it says.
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
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import app.ui.BindingListAdapter;
import com.velsazo.mijnstucommapp.ui.screens.dralario.detail.DralaRioDetailFragment;
import com.velsazo.stucommdemo.R;
import java.util.ArrayList;

/**
 * Exam registration detail: the exam's name, its details and the (de)register button.
 */
public class DralaRioFragmentDetailBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root scroll view, which the constructor takes straight from the bindings
		// array; these ids fill slots 1 to 3.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.generic_detail_list, 2);
		sViewsWithIds.put(R.id.register_button, 3);
	}

	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader scrollView;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView genericDetailList;
	@NonNull
	public final android.widget.Button registerButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.dralario.DralaRio registration;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public DralaRioFragmentDetailBinding(DataBindingComponent bindingComponent, View root)
	{
		// 4 slots: the root at 0 and the three views mapped above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private DralaRioFragmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1);
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[0];
		this.title = (android.widget.TextView) bindings[1];
		this.genericDetailList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
		this.registerButton = (android.widget.Button) bindings[3];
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
			// 0x4 is the full-rebind bit, above the two variable bits 0x1 and 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 71 is the registration variable and 63 the view model. Each setter stores its field and
		// schedules a rebind; any other id is refused.
		if (71 == variableId)
		{
			setRegistration((com.velsazo.mijnstucommapp.models.dralario.DralaRio) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setRegistration(@Nullable com.velsazo.mijnstucommapp.models.dralario.DralaRio registration)
	{
		this.registration = registration;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(71);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.dralario.DralaRio getRegistration()
	{
		return registration;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..0) changed: rebind what reads it
		if (localFieldId < 1)
		{
			synchronized(this)
			{
				// 0x8 sits above the full-rebind bit; it only makes dirtyFlags non-zero so that
				// the next pass reads the new rows.
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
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
		com.velsazo.mijnstucommapp.models.dralario.DralaRio registration = this.registration;
		com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel = this.viewModel;
		LiveData<java.util.List<app.ui.ListItem>> detailItemsData = null;
		java.util.List<app.ui.ListItem> detailItems = null;
		if (viewModel != null)
		{
			detailItemsData = viewModel.getDetailItems();
		}
		// Called on every pass so the observer follows the current view model; with none, field 0
		// is left unobserved.
		updateLiveDataRegistration(0, detailItemsData);
		if (detailItemsData != null)
		{
			detailItems = detailItemsData.getValue();
		}
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.title, registration != null ? registration.getName() : null);
			// Only a BindingListAdapter can take the rows, and a null value leaves the current
			// rows in place. The rows are copied into a new ArrayList before they are handed over.
			if (this.genericDetailList.getAdapter() instanceof BindingListAdapter && detailItems != null)
			{
			((BindingListAdapter<Object>) this.genericDetailList.getAdapter()).setItems(new ArrayList<Object>(detailItems));
			}
			// The button shows only when all four checks hold. For example, a registration with a
			// null status hides it whatever the view model says, and with no view model it is
			// hidden too.
			boolean showButton = registration != null && registration.getStatus() != null && viewModel != null && viewModel.isPending(registration);
			BindingAdapters.setVisibleOrGone(this.registerButton, showButton);
			// showButton is tested first, and it can only be true when viewModel is non-null, so
			// the view model is never dereferenced as null here.
			this.registerButton.setEnabled(showButton && viewModel.isRegisteredAndDeregistrable(registration));
			if (showButton)
			{
			// The text is set only for a shown button, where the registration is known to be
			// non-null.
			DralaRioDetailFragment.setButtonText(this.registerButton, registration);
			}
			// The listener reads the fields at click time, not the locals, so it uses the latest
			// registration and view model; a click with no view model does nothing.
			this.registerButton.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.onRegisterButtonClicked(this.registration); });
		}
	}

	@NonNull
	public static DralaRioFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Loads the exam_registration_fragment_detail layout; the generic return gives this
		// binding type.
		return DataBindingUtil.inflate(inflater, R.layout.exam_registration_fragment_detail, parent, attachToParent);
	}
}
