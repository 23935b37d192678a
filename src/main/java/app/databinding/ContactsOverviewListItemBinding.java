/*
 * Binds one contact row. The contact and the contacts view model set the name, the avatar drawable
 * and its visibility, and the visibility of the mail and phone buttons, whose clicks hand the
 * contact's contact types to the view model. Each setter sets its own dirty bit and requests a
 * rebind. Any set bit makes executeBindings rewrite every view, so the row fully reflects the
 * current pair.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.contacts.Contact;
import com.velsazo.mijnstucommapp.ui.screens.contacts.ContactsOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout contacts_overview_list_item.
 */
public class ContactsOverviewListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.avatar, 1);
		sViewsWithIds.put(R.id.name, 2);
		sViewsWithIds.put(R.id.email_button, 3);
		sViewsWithIds.put(R.id.phone_button, 4);
	}

	public final LinearLayout contactContainer;
	public final ImageView avatar;
	public final TextView name;
	public final ImageView emailButton;
	public final ImageView phoneButton;
	protected Contact contact;
	protected ContactsOverviewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ContactsOverviewListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// The root in slot 0 plus four mapped views give five slots.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ContactsOverviewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		// Slot 0 is the root view itself, kept as the row container.
		this.contactContainer = (LinearLayout) bindings[0];
		this.avatar = (ImageView) bindings[1];
		this.name = (TextView) bindings[2];
		this.emailButton = (ImageView) bindings[3];
		this.phoneButton = (ImageView) bindings[4];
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
			// 0x4 is the full rebind, 0x1 the contact and 0x2 the view model, and all three fall
			// in the 0x7 mask.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Id 24 routes to setContact and id 63 to setViewModel; any other id returns false.
		if (24 == variableId)
		{
			setContact((Contact) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((ContactsOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setContact(Contact contact)
	{
		this.contact = contact;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public Contact getContact()
	{
		return contact;
	}

	public void setViewModel(ContactsOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public ContactsOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	public static ContactsOverviewListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.contacts_overview_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Read and cleared under the lock so that a setter racing with this pass is not lost.
			mDirtyFlags = 0;
		}
		Contact contact = this.contact;
		ContactsOverviewViewModel viewModel = this.viewModel;
		if ((dirtyFlags & 0x7L) != 0)
		{
			// A null contact clears the name.
			this.name.setText(contact != null ? contact.getName() : null);
			// Persons get the round initials avatar; departments and unnamed contacts get none.
			boolean hasAvatar = contact != null && viewModel != null && !viewModel.isUnnamedOrDepartment(contact);
			// createAvatarDrawable is only reached when hasAvatar holds, which already proves the
			// contact and view model are non-null. Otherwise the drawable is cleared, so a
			// recycled row drops a previous avatar.
			this.avatar.setImageDrawable(hasAvatar ? viewModel.createAvatarDrawable(contact) : null);
			// GONE also frees the space the avatar takes, unlike INVISIBLE.
			this.avatar.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);
			// The mail and phone buttons show only for a contact that has such an address.
			boolean hasEmail = contact != null && viewModel != null && viewModel.hasEmailContact(contact.getContactTypes());
			boolean hasPhone = contact != null && viewModel != null && viewModel.hasPhoneContact(contact.getContactTypes());
			this.emailButton.setVisibility(hasEmail ? View.VISIBLE : View.GONE);
			this.phoneButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
			// Both listeners read the fields at click time, so they use the contact and view model
			// bound when tapped. They are attached on every pass, but a GONE button receives no
			// taps.
			this.emailButton.setOnClickListener(v -> this.viewModel.openEmailAddresses(this.contact.getContactTypes()));
			this.phoneButton.setOnClickListener(v -> this.viewModel.dialPhoneNumbers(this.contact.getContactTypes()));
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
