package app.functions;

import java9.util.function.Predicate;

/**
 * The logical combinations of java9 Predicates, for classes that implement Predicate themselves.
 * and/or stop at the first predicate that decides the result.
 */
public final class PredicateCompat {
    private PredicateCompat() {
    }

    @SuppressWarnings("unchecked")
    public static Predicate and(Predicate predicate, Predicate other) {
        return value -> predicate.test(value) && other.test(value);
    }

    @SuppressWarnings("unchecked")
    public static Predicate negate(Predicate predicate) {
        return value -> !predicate.test(value);
    }

    @SuppressWarnings("unchecked")
    public static Predicate or(Predicate predicate, Predicate other) {
        return value -> predicate.test(value) || other.test(value);
    }
}
