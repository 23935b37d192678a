/*
 * Holds the views of a contact-me form, a header, scroll view, input layout, switch, texts,
 * divider lines and a button, plus three included bindings for phone, email and form contact and a
 * view model slot for a subclass. The constructor hands the base arguments to ViewDataBinding and
 * then stores fifteen view or binding references, each one final for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact.TalentContactMeViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class TalentContactMeBinding extends ViewDataBinding
{
	public final Button button;
	public final TextInputLayout inputLayout;
	/**
	 * phoneContact, emailContact and formContact are nested bindings of included layouts, and
	 * their views are reached through them.
	 */
	public final ContactPhoneBinding phoneContact;
	public final TextView hint;
	public final SwitchCompat switchView;
	public final ContactFormBinding formContact;
	public final TextView note;
	/**
	 * dividerLine is a DashDividerLine, while divider is a plain View.
	 */
	public final DashDividerLine dividerLine;
	public final View divider;
	public final TextView caption;
	public final CustomHeader header;
	public final ContactEmailBinding emailContact;
	public final RelativeLayout container;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final ConstraintLayout layout;
	protected TalentContactMeViewModel viewModel;

	/**
	 * The parameter order differs from the field order, and several arguments share a type, such
	 * as the three TextView ones, so callers must match positions exactly.
	 */
	protected TalentContactMeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button _button, CustomHeader _header, TextInputLayout _inputLayout, ContactPhoneBinding _phoneContact, ContactEmailBinding _emailContact, ContactFormBinding _formContact, DashDividerLine _dividerLine, NestedScrollViewWithTransparentHeader _scrollView, RelativeLayout _container, ConstraintLayout _layout, TextView _hint, SwitchCompat _switchView, TextView _note, View _divider, TextView _caption)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.button = _button;
		this.header = _header;
		this.inputLayout = _inputLayout;
		this.phoneContact = _phoneContact;
		this.emailContact = _emailContact;
		this.formContact = _formContact;
		this.dividerLine = _dividerLine;
		this.scrollView = _scrollView;
		this.container = _container;
		this.layout = _layout;
		this.hint = _hint;
		this.switchView = _switchView;
		this.note = _note;
		this.divider = _divider;
		this.caption = _caption;
	}
}
