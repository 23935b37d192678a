/*
 * Holds a card and an icon view together with the space registration and view model that a
 * subclass binds. The setters are abstract so the subclass can record its own dirty state. The
 * getters return the stored fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration;
import com.velsazo.mijnstucommapp.ui.screens.check_in.overview.CheckInOverviewViewModel;

public abstract class CheckInOverviewBinding extends ViewDataBinding
{
	public final CardView cardView;
	public final ImageView icon;
	protected SpaceRegistration spaceRegistration;
	protected CheckInOverviewViewModel viewModel;

	protected CheckInOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView _cardView, ImageView _icon)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = _cardView;
		this.icon = _icon;
	}

	public abstract void setSpaceRegistration(SpaceRegistration _spaceRegistration);

	public abstract void setViewModel(CheckInOverviewViewModel _viewModel);

	/**
	 * Returns null until a subclass setter has stored a value.
	 */
	public SpaceRegistration getSpaceRegistration()
	{
		return spaceRegistration;
	}

	public CheckInOverviewViewModel getViewModel()
	{
		return viewModel;
	}
}
