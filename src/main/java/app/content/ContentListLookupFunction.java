/*
 * Adapts a DynamicContentViewModel static helper into a two-argument BiFunction. apply casts its
 * arguments to a List and a Boolean and passes them, with the captured view model, to
 * resolvePlaceholderType. andThen chains through BiFunctionCompat.
 */
package app.content;

import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;

import java.util.List;

import java9.util.function.BiFunction;
import java9.util.function.Function;

import app.functions.BiFunctionCompat;

public final class ContentListLookupFunction implements BiFunction {
    public final DynamicContentViewModel viewModel;

    public BiFunction andThen(Function after) {
        return BiFunctionCompat.andThen(this, after);
    }

    public ContentListLookupFunction(DynamicContentViewModel dynamicContentViewModel) {
        this.viewModel = dynamicContentViewModel;
    }

    public final Object apply(Object items, Object flag) {
        // An argument of any other type fails the cast with ClassCastException before the helper
        // runs.
        return DynamicContentViewModel.resolvePlaceholderType(this.viewModel, (List) items, (Boolean) flag);
    }
}
