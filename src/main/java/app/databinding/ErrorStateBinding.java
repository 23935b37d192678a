package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The error state block of a screen: a view that the screen's own binding finds by id and hands
 * over, with nothing bound in it.
 */
public class ErrorStateBinding extends ViewDataBinding
{
	public ErrorStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		return false;
	}

	@Override
	public boolean hasPendingBindings()
	{
		return false;
	}

	@Override
	public void invalidateAll()
	{
	}

	@Override
	protected void executeBindings()
	{
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
