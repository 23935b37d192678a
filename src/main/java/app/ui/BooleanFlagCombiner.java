/*
 * Adapts BaseViewModel.shouldShowBannerFlag to a two-argument function, passing the stored flag
 * first and casting both inputs to Boolean.
 */
package app.ui;

import java9.util.function.BiFunction;

public final class BooleanFlagCombiner implements BiFunction
{
    public final boolean flag;
    
    public BooleanFlagCombiner(final boolean flag) {
        this.flag = flag;
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        return BaseViewModel.shouldShowBannerFlag(this.flag, (Boolean)o, (Boolean)o2);
    }
}
