/*
 * Stand-in for androidx.databinding.adapters.Converters from the data binding adapters library
 * (not served by any registry here): the conversion the bindings call.
 */
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
