/*
 * Two-argument function bound to one BuddyBeginnerViewModel, passing that view model, the first
 * input cast to Boolean and the second cast to List, to
 * BuddyBeginnerViewModel.computePlaceholderType.
 */
package buddy;

import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.BuddyBeginnerViewModel;

import java.util.List;

import java9.util.function.BiFunction;

public final class BuddyBeginnerCombiner implements BiFunction
{
    public final BuddyBeginnerViewModel viewModel;
    
    public BuddyBeginnerCombiner(final BuddyBeginnerViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object apply(final Object o, final Object o2) {
        return BuddyBeginnerViewModel.computePlaceholderType(this.viewModel, (Boolean)o, (List)o2);
    }
}
