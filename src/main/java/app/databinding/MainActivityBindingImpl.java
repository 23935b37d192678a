/*
 * Binds the main activity layout, whose only content with bindings is the included no-internet
 * message. The coordinator root and bottom navigation are exposed as fields with no expressions.
 * Pending checks, invalidation, lifecycle owner and execution are each passed on to that included
 * binding, so it refreshes whenever this binding does.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.stucommdemo.R;

public class MainActivityBindingImpl extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has 3 slots. no_internet_message sits inside the view in slot 0, and
        // its binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"no_internet_message"}, new int[]{1}, new int[]{R.layout.no_internet_message});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation, 2);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one local observable field: the included binding under local id 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (NoInternetMessageBinding) bindings[1]
        );
        this.coordinator.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange under local id 0.
        setContainedBinding(noInternetMessage);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included binding has work left.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noInternetMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }

        // The included binding is invalidated too, so its next pass rewrites all its views.
        noInternetMessage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoInternetChanged((NoInternetMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNoInternetChanged(NoInternetMessageBinding NoInternet, int fieldId) {
        // Sets 0x1 on a whole change of the included binding. executeBindings only clears it, but
        // the rebind it requests runs the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its lifecycle-aware observation
        // follows this one's.
        noInternetMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((com.velsazo.mijnstucommapp.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.MainViewModel ViewModel) {
        // No dirty bit is raised and executeBindings never reads viewModel, so setting it causes no rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(noInternetMessage);
    }
    /* flag mapping
        flag 0 (0x1L): noInternetMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
