/*
 * Base binding that keeps one LinearLayout reference. The reference is assigned once in the
 * constructor, after ViewDataBinding has been set up with the component, root and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single LinearLayout container.
 */
public abstract class ContainerBinding extends ViewDataBinding
{
	public final LinearLayout container;

	protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout _container)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.container = _container;
	}
}
