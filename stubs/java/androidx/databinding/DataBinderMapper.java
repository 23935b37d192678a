/*
 * Stand-in for androidx.databinding.DataBinderMapper from the data binding runtime: turns an
 * inflated layout into its binding class. A mapper answers null for layouts it does not know.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Other mappers that this one relies on for layouts it does not handle. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
