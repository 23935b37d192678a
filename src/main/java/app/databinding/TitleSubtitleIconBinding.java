/*
 * Base binding for a list row with title and subtitle texts and an icon. It stores the ListItem
 * that a subclass binds through the abstract setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.ListItem;

/**
 * Binding with two text views and an icon.
 */
public abstract class TitleSubtitleIconBinding extends ViewDataBinding
{
	public final TextView title;
	public final TextView subtitle;
	public final ImageView icon;
	/**
	 * Protected with no getter, so only subclasses read it.
	 */
	protected ListItem item;

	protected TitleSubtitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView _title, TextView _subtitle, ImageView _icon)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.title = _title;
		this.subtitle = _subtitle;
		this.icon = _icon;
	}

	public abstract void setItem(ListItem _item);
}
