/*
 * Binds a DynamicContentViewModel to DynamicContentViewModel.checkDifferentRootPage so that it can
 * be passed as a BiFunction. apply casts the String and Boolean arguments and forwards them with
 * the stored view model.
 */
package app.content;

import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;

import java9.util.function.BiFunction;
import java9.util.function.Function;

import app.functions.BiFunctionCompat;

public final class ContentStringLookupFunction implements BiFunction {
    /**
     * Captured at construction and passed as the first argument on every apply.
     */
    public final DynamicContentViewModel viewModel;

    public BiFunction andThen(Function after) {
        return BiFunctionCompat.andThen(this, after);
    }

    public ContentStringLookupFunction(DynamicContentViewModel dynamicContentViewModel) {
        this.viewModel = dynamicContentViewModel;
    }

    public final Object apply(Object text, Object flag) {
        return DynamicContentViewModel.checkDifferentRootPage(this.viewModel, (String) text, (Boolean) flag);
    }
}
