/*
 * Abstract base that declares no views and only carries the buddy and view model state that a
 * subclass reads when it binds the row.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.buddy.Buddy;
import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.BuddyBeginnerViewModel;

/**
 * Data binding for a buddy on the buddy beginner screen.
 */
public abstract class BuddyBeginnerBinding extends ViewDataBinding
{
	protected Buddy buddy;
	protected BuddyBeginnerViewModel viewModel;

	protected BuddyBeginnerBinding(Object _bindingComponent, View _root, int _localFieldCount)
	{
		super(_bindingComponent, _root, _localFieldCount);
	}
}
