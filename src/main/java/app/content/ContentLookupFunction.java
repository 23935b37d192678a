/*
 * A stateless BiFunction whose apply casts a String and a Boolean and returns
 * DynamicContentViewModel.getCurrentTitle for them. Callers use the single INSTANCE, and andThen
 * composes through BiFunctionCompat.
 */
package app.content;

import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel;

import java9.util.function.BiFunction;
import java9.util.function.Function;

import app.functions.BiFunctionCompat;

public final class ContentLookupFunction implements BiFunction {
    public static final ContentLookupFunction INSTANCE = new ContentLookupFunction();

    private ContentLookupFunction() {
    }

    public final Object apply(Object text, Object flag) {
        return DynamicContentViewModel.getCurrentTitle((String) text, (Boolean) flag);
    }

    public BiFunction andThen(Function after) {
        return BiFunctionCompat.andThen(this, after);
    }
}
