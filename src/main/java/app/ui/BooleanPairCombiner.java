/*
 * Adapts BaseViewModel.isEmptyOrLoadedFlag to a two-argument function, passing the captured value
 * first and casting both inputs to Boolean.
 */
package app.ui;

import java9.util.function.BiFunction;

public final class BooleanPairCombiner implements BiFunction
{
    public final Object value;
    
    public BooleanPairCombiner(final Object value) {
        this.value = value;
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        return BaseViewModel.isEmptyOrLoadedFlag(this.value, (Boolean)o, (Boolean)o2);
    }
}
