/*
 * Binds the subscription wizard screen: title, empty text, progress bar and an action button, all
 * driven by five LiveData taken from the view model. Setting the view model marks bit 0.
 * executeBindings then fetches the five LiveData, registers an observer on each as local field 0
 * to 4, and reads their current values. A later change of any of them reaches onFieldChange, which
 * marks bit 1 + id. The next pass then rereads the values without fetching the LiveData again.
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
 * Data binding for the timetable_subscription_wizard_activity layout.
 */
public class TimetableSubscriptionWizardActivityBinding extends TimetableSubscriptionWizardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.container, 3);
		sViewsWithIds.put(R.id.empty_text, 4);
		sViewsWithIds.put(R.id.action_button, 5);
		// Slots 1 to 6 follow this order and slot 0 is the root, so mapBindings is asked for 7
		// slots.
		sViewsWithIds.put(R.id.progress_bar, 6);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final android.widget.TextView emptyText;
	@NonNull
	public final com.google.android.material.button.MaterialButton actionButton;
	@Nullable
	private androidx.lifecycle.LiveData<String> titleTextLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> emptyLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> descriptionLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> iconLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionWizardActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionWizardActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The superclass receives the scroll view, progress bar, title and container from slots 2,
		// 6, 1 and 3. The count 5 reserves one local field per observed LiveData.
		super(bindingComponent, root, 5, (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2], (android.widget.ProgressBar) bindings[6], (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[3]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.emptyText = (android.widget.TextView) bindings[4];
		this.actionButton = (com.google.android.material.button.MaterialButton) bindings[5];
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
			// With one variable and five LiveData, 0x40 is bit 6, the full-rebind bit.
			// executeBindings treats it like a view model change and fetches every LiveData again.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// The view model is the only variable of this layout; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0 makes the next pass fetch the LiveData from the new view model and move the
			// observers over to them.
			mDirtyFlags |= 0x1L;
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
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0)
		{
			synchronized(this)
			{
				// Example: a change of the loading LiveData, local field 2, sets 1L << 3 = 0x8.
				// Field id 0 is what a LiveData observer reports; other field ids, and local
				// fields outside 0 to 4, mark nothing and return false.
				mDirtyFlags |= 1L << (1 + localFieldId);
			}
			return true;
		}
		return false;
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
		com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x41L) != 0)
		{
			// Each fetch is followed by updateLiveDataRegistration, which moves that slot's
			// observer from the old LiveData to the new one. With a null view model every field
			// becomes null and its observer is removed.
			this.titleTextLive = viewModel != null ? viewModel.title : null;
			updateLiveDataRegistration(0, this.titleTextLive);
			this.emptyLive = viewModel != null ? viewModel.isEmpty : null;
			updateLiveDataRegistration(1, this.emptyLive);
			this.loadingLive = viewModel != null ? viewModel.isLoading : null;
			updateLiveDataRegistration(2, this.loadingLive);
			this.descriptionLive = viewModel != null ? viewModel.descriptionResource() : null;
			updateLiveDataRegistration(3, this.descriptionLive);
			this.iconLive = viewModel != null ? viewModel.iconResource() : null;
			updateLiveDataRegistration(4, this.iconLive);
		}
		// These reads run on every pass. A pass started only by onFieldChange (say flags 0x8,
		// which shares no bit with 0x41) therefore still shows the newest values.
		String titleText = this.titleTextLive != null ? this.titleTextLive.getValue() : null;
		Boolean empty = this.emptyLive != null ? this.emptyLive.getValue() : null;
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		Integer description = this.descriptionLive != null ? this.descriptionLive.getValue() : null;
		Integer icon = this.iconLive != null ? this.iconLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
			// safeUnbox turns a null Boolean into false. Until the LiveData hold a value, the
			// empty text is hidden and the progress bar gets false.
			app.ui.BindingAdapters.setVisibleOrGone(this.emptyText, safeUnbox(empty));
			app.ui.BindingAdapters.setProgressVisibility(this.progressBar, safeUnbox(loading), false);
			app.ui.BindingAdapters.setTextResource(this.actionButton, description);
			// A missing icon value is passed on as resource 0.
			this.actionButton.setIconResource(icon != null ? icon : 0);
			// The listener is replaced on every pass, and with no view model the button gets none.
			this.actionButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onActionClicked());
		}
	}

	@NonNull
	public static TimetableSubscriptionWizardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the wizard layout with the default binding component and returns its binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_wizard_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
