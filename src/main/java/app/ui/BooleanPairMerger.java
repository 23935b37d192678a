/*
 * Stateless shared function that casts both inputs to Boolean and returns
 * BaseViewModel.isNotShownFlag for them; the private constructor leaves callers the shared
 * instance.
 */
package app.ui;

import java9.util.function.BiFunction;

public final class BooleanPairMerger implements BiFunction
{
    public static final BooleanPairMerger instance;
    
    static {
        instance = new BooleanPairMerger();
    }
    
    private BooleanPairMerger() {
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        return BaseViewModel.isNotShownFlag((Boolean)o, (Boolean)o2);
    }
}
