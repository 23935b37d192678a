/*
 * Stateless shared function that casts its inputs to Boolean and Buddy and returns
 * BuddyBeginnerViewModel.getTitleForBuddy for them; because of the private constructor, callers
 * use the shared instance.
 */
package buddy;

import com.velsazo.mijnstucommapp.models.buddy.Buddy;
import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.BuddyBeginnerViewModel;

import java9.util.function.BiFunction;

public final class BuddyBeginnerMatcher implements BiFunction
{
    public static final BuddyBeginnerMatcher instance;
    
    static {
        instance = new BuddyBeginnerMatcher();
    }
    
    private BuddyBeginnerMatcher() {
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        return BuddyBeginnerViewModel.getTitleForBuddy((Boolean)o, (Buddy)o2);
    }
}
