package app.functions;

import java9.util.function.Function;

/**
 * The composition of java9 Functions, for classes that implement Function themselves.
 */
public final class FunctionCompat {
    private FunctionCompat() {
    }

    /**
     * First function, then after on its result.
     */
    @SuppressWarnings("unchecked")
    public static Function andThen(Function function, Function after) {
        return value -> after.apply(function.apply(value));
    }

    /**
     * First before, then function on its result.
     */
    @SuppressWarnings("unchecked")
    public static Function compose(Function function, Function before) {
        return value -> function.apply(before.apply(value));
    }
}
