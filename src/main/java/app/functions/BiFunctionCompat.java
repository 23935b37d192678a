package app.functions;

import java9.util.function.BiFunction;
import java9.util.function.Function;

/**
 * The composition of java9 BiFunctions, for classes that implement BiFunction themselves.
 */
public final class BiFunctionCompat {
    private BiFunctionCompat() {
    }

    /**
     * First function on both values, then after on its result.
     */
    @SuppressWarnings("unchecked")
    public static BiFunction andThen(BiFunction function, Function after) {
        return (first, second) -> after.apply(function.apply(first, second));
    }
}
