/*
 * Binding for a dynamic content row with an image inside a relative layout, carrying the item, its
 * position and the view model. The abstract setters let a subclass record changes, the getters
 * return the stored values, and the inflate methods create the row's layout through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.content.DynamicContentItem;
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;
import com.velsazo.stucommdemo.R;

public abstract class DynamicContentItemUrlBinding extends ViewDataBinding
{
	public final ImageView image;
	public final RelativeLayout container;
	protected DynamicContentItem item;
	/**
	 * A boxed Integer, so it stays null until it is set, unlike a primitive position would.
	 */
	protected Integer position;
	protected DynamicContentViewModel viewModel;

	protected DynamicContentItemUrlBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView _image, RelativeLayout _container)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.image = _image;
		this.container = _container;
	}

	public abstract void setItem(DynamicContentItem _item);

	public abstract void setPosition(Integer _position);

	public abstract void setViewModel(DynamicContentViewModel _viewModel);

	public static DynamicContentItemUrlBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot)
	{
		// Delegates using the default binding component, so callers do not have to pass one.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DynamicContentItemUrlBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent)
	{
		// attachToRoot decides whether the inflated layout is added to the given parent right
		// away.
		return (DynamicContentItemUrlBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.dynamic_content_item_url, _root, _attachToRoot, _bindingComponent);
	}

	public DynamicContentItem getItem()
	{
		return item;
	}

	public Integer getPosition()
	{
		return position;
	}

	public DynamicContentViewModel getViewModel()
	{
		return viewModel;
	}
}
