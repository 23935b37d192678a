/*
 * Base for fragments that inflate a data-binding layout in onCreateView and fetch their view model
 * by the subclass's second type argument. It extends DialogFragment, so subclasses may also be
 * shown as dialogs.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<B extends ViewDataBinding, V extends BaseViewModel> extends androidx.fragment.app.DialogFragment {

    protected B binding;
    protected V viewModel;
    public final String className = getClass().getSimpleName();

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    private Class<V> getViewModelClass() {
        return (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel = createViewModelProvider().get(getViewModelClass());
        // binding variable id of the view model
        binding.setVariable(63, viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Scoped to this fragment by default; override it to share a view model with another owner,
     * since onCreateView fetches through it.
     */
    protected ViewModelProvider createViewModelProvider() {
        return new ViewModelProvider(this);
    }
}
