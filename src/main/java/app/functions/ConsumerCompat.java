package app.functions;

import java9.util.function.Consumer;

/**
 * Chains java9 Consumers, for classes that implement Consumer themselves.
 */
public final class ConsumerCompat {
    private ConsumerCompat() {
    }

    /**
     * Hands the value to consumer, then to after.
     */
    @SuppressWarnings("unchecked")
    public static Consumer andThen(Consumer consumer, Consumer after) {
        return value -> {
            consumer.accept(value);
            after.accept(value);
        };
    }
}
