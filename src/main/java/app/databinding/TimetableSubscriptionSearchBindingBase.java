/*
 * Holds the search field, its container, the dropdown card of the subscription search card and the
 * search view model, for subclasses that do the binding. The constructor only passes the binding
 * component, the root and the observed field count to ViewDataBinding, then stores the three
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel;
import com.velsazo.mijnstucommapp.ui.views.DropdownCard;

/**
 * Binding for the timetable subscription search card: the search input in its container and the
 * dropdown of search types.
 */
public abstract class TimetableSubscriptionSearchBindingBase extends ViewDataBinding
{
	public final EditText searchInput;
	public final RelativeLayout searchContainer;
	public final DropdownCard dropdown;
	protected TimetableSubscriptionSearchViewModel viewModel;

	protected TimetableSubscriptionSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText _searchInput, RelativeLayout _searchContainer, DropdownCard _dropdown)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.searchInput = _searchInput;
		this.searchContainer = _searchContainer;
		this.dropdown = _dropdown;
	}
}
