/*
 * A stateless BiFunction that forwards a List and a String to DynamicContentViewModel.firstTitle
 * and returns its result. The private constructor leaves the shared INSTANCE as the only object.
 */
package app.content;

import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;

import java.util.List;

import java9.util.function.BiFunction;
import java9.util.function.Function;

import app.functions.BiFunctionCompat;

public final class ContentListNameFunction implements BiFunction {
    public static final ContentListNameFunction INSTANCE = new ContentListNameFunction();

    private ContentListNameFunction() {
    }

    public final Object apply(Object items, Object text) {
        return DynamicContentViewModel.firstTitle((List) items, (String) text);
    }

    public BiFunction andThen(Function after) {
        return BiFunctionCompat.andThen(this, after);
    }
}
