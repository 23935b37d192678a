/*
 * Binds the edit-person screen. The name field is bound two ways to the view model's name
 * LiveData, and the save and delete buttons call onSaveClicked and onDeleteClicked. Unlike the add
 * screen, it holds its own view fields, taken by slot from the bindings array. Each rebind
 * registers the LiveData again in observer slot 0 and writes the name into the field only when it
 * differs. It installs a text watcher on the first pass only, so edits flow back into the LiveData
 * and their change triggers the next rebind.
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
import com.velsazo.stucommdemo.R;

/**
 * Edit a followed person: the name field, save and delete.
 */
public class FollowFunctionActivityEditPersonBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.name_card, 2);
		sViewsWithIds.put(R.id.name_field, 3);
		sViewsWithIds.put(R.id.save_button, 4);
		sViewsWithIds.put(R.id.delete_button, 5);
	}

	@NonNull
	public final android.widget.RelativeLayout container;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader scrollView;
	@NonNull
	public final androidx.cardview.widget.CardView nameCard;
	@NonNull
	public final android.widget.EditText nameField;
	@NonNull
	public final android.widget.Button saveButton;
	@NonNull
	public final android.widget.Button deleteButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditPersonViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FollowFunctionActivityEditPersonBinding(DataBindingComponent bindingComponent, View root)
	{
		// Six slots: the root container at 0, then the five tagged views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private FollowFunctionActivityEditPersonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 1 is the single observer slot, used for the name LiveData.
		super(bindingComponent, root, 1);
		this.container = (android.widget.RelativeLayout) bindings[0];
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[1];
		this.nameCard = (androidx.cardview.widget.CardView) bindings[2];
		this.nameField = (android.widget.EditText) bindings[3];
		this.saveButton = (android.widget.Button) bindings[4];
		this.deleteButton = (android.widget.Button) bindings[5];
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
			// 0x1 marks the view model, 0x2 a full rebind and 0x4 a LiveData change;
			// executeBindings acts on any non-zero value.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditPersonViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditPersonViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditPersonViewModel getViewModel()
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
				mDirtyFlags |= 0x4L;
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
			// Taking and clearing the flags under the lock means a change that arrives mid-pass
			// sets a new bit and starts a new pass, and it is not cleared unseen.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person.FollowFunctionEditPersonViewModel viewModel = this.viewModel;
		LiveData<String> nameData = null;
		String name = null;
		if (viewModel != null)
		{
			nameData = viewModel.nameLiveData;
		}
		// Registering null when no view model is set drops the observer on any earlier model's
		// name.
		updateLiveDataRegistration(0, nameData);
		if (nameData != null)
		{
			name = nameData.getValue();
		}
		if (dirtyFlags != 0)
		{
			String current = TextViewBindingAdapter.getTextString(this.nameField);
			// Skipping equal text stops the loop between watcher and LiveData: an edit to "Bo" is
			// stored, and the rebind sees "Bo" already shown and leaves the field alone. A null
			// name keeps the current text.
			if (name != null && !name.equals(current))
			{
			TextViewBindingAdapter.setText(this.nameField, name);
			}
			// Runs on every pass; the nameWatched flag limits it to one install.
			watchName(this.nameField);
			this.saveButton.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.onSaveClicked(); });
			// Both handlers read this.viewModel at tap time, so taps before a view model is set do
			// nothing.
			this.deleteButton.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.onDeleteClicked(); });
		}
	}

	@NonNull
	public static FollowFunctionActivityEditPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.follow_function_activity_edit_person, parent, attachToParent);
	}

	/** Two-way binding of the name field: what the user types goes to the view model's name. */
	private boolean nameWatched;

	/**
	 * Attaches the watcher as the after-text-changed callback. Each edit replaces the LiveData
	 * value with the whole text of the field, and edits made while no view model is set are
	 * dropped.
	 */
	private void watchName(android.widget.EditText field)
	{
		if (nameWatched)
		{
			return;
		}
		nameWatched = true;
		TextViewBindingAdapter.setTextWatcher(field, null, null, s -> {
			if (this.viewModel != null)
			{
				this.viewModel.nameLiveData.setValue(s.toString());
			}
		}, null);
	}
}
