/*
 * Holds the views of a pass code settings row, an icon, text and sub containers, a card, two
 * switches and a divider, along with the settings item and view model that a subclass binds. Only
 * the item has an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_settings.SettingsPassCodeViewModel;

import settings.SettingsItemModel;

public abstract class SettingsPassCodeBinding extends ViewDataBinding
{
	public final ImageView icon;
	public final LinearLayout textContainer;
	public final RelativeLayout subContainer;
	public final CardView card;
	/**
	 * switchA and switchB share a type, so only the constructor's parameter order decides which
	 * view each one refers to.
	 */
	public final SwitchCompat switchA;
	public final SwitchCompat switchB;
	public final LinearLayout rowContainer;
	public final View divider;
	protected SettingsItemModel item;
	protected SettingsPassCodeViewModel viewModel;

	/**
	 * The row container comes before the switches in the parameter list, even though its field is
	 * declared after them.
	 */
	protected SettingsPassCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView _icon, LinearLayout _textContainer, RelativeLayout _subContainer, CardView _card, LinearLayout _rowContainer, SwitchCompat _switchA, SwitchCompat _switchB, View _divider)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = _icon;
		this.textContainer = _textContainer;
		this.subContainer = _subContainer;
		this.card = _card;
		this.rowContainer = _rowContainer;
		this.switchA = _switchA;
		this.switchB = _switchB;
		this.divider = _divider;
	}

	public abstract void setItem(SettingsItemModel _item);
}
