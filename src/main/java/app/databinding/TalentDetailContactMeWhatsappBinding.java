/*
 * Binds an included contact layout that holds a single secondary phone input. The root linear
 * layout, the input layout and its edit text are looked up, and the latter two go to the parent
 * binding. There is nothing to observe and no variable to set, so hasPendingBindings turns true
 * only after invalidateAll and false again after the next pass.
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
 * Data binding for the talent_detail_contact_me_whatsapp layout.
 */
public class TalentDetailContactMeWhatsappBinding extends ContactFormBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		// This layout includes no other layouts.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.secondary_phone_layout, 1);
		sViewsWithIds.put(R.id.secondary_phone_input, 2);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentDetailContactMeWhatsappBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// The array holds 3 entries: the root, the secondary phone layout and the secondary phone
		// input.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TalentDetailContactMeWhatsappBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No observable fields are reserved.
		super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputLayout) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[2]);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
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
			// 0x1 is the single full-rebind bit.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Rejects every variable id.
		variableSet = false;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		// Reading and clearing the flags under the lock is all that happens, as there are no
		// expressions to apply.
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static TalentDetailContactMeWhatsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_detail_contact_me_whatsapp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
