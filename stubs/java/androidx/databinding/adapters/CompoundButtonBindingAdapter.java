/*
 * Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter from the data binding
 * adapters library (not served by any registry here): sets the checked state only when it differs.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
