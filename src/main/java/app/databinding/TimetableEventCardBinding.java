/*
 * Binds a timetable event card layout that includes a transparent header overlay layout, and
 * passes its binding work on to that overlay's binding. The outer binding has no variables of its
 * own. Its pending check, invalidation, lifecycle owner and each executeBindings pass are
 * forwarded to the overlay, and overlay changes come back to this binding as local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.BR;
import com.velsazo.stucommdemo.R;

import net.cachapa.expandablelayout.ExpandableLayout;

@SuppressWarnings("unchecked")
public class TimetableEventCardBinding extends TimetableEventCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {

        // Nine slots in all: the overlay layout is included inside the view in slot 1 with its
        // binding stored in slot 2, while slots 3 to 8 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"timetable_card_transparent_header_overlay"}, new int[]{2}, new int[]{R.layout.timetable_card_transparent_header_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expandable_transparent_layout_for_white_background, 3);
        sViewsWithIds.put(R.id.timetable_event_card_nested_scrollview, 4);
        sViewsWithIds.put(R.id.timetable_card_and_background_container, 5);
        sViewsWithIds.put(R.id.background_mimicker, 6);
        sViewsWithIds.put(R.id.timetable_card, 7);
        sViewsWithIds.put(R.id.rv_timetable_event_card_layout, 8);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentContainer;
    private long dirtyFlags = -1;

    public TimetableEventCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    /**
     * Handles changes from the included overlay binding, not from a view model; a BR._all change
     * marks bit 0x1 and reports it as handled.
     */
    private boolean onChangeViewModel(@Nullable TimetableCardTransparentHeaderOverlayBinding object, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private TimetableEventCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        super(bindingComponent, root, 1, (View) bindings[6], (ExpandableLayout) bindings[3], (RecyclerView) bindings[8], (CardView) bindings[7], (RelativeLayout) bindings[5], (NestedScrollViewWithTransparentHeader) bindings[4], (TimetableCardTransparentHeaderOverlayBinding) bindings[2]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);

        // Links the overlay binding to this one as its container, matching the single observable
        // field passed as 1 to the base constructor.
        setContainedBinding(timetableHeaderOverlay);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with clean flags here, pending work in the overlay makes this binding report
        // pending work.
        return timetableHeaderOverlay.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The overlay is invalidated too, so a full refresh reaches both layouts.
        timetableHeaderOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:
                return onChangeViewModel((TimetableCardTransparentHeaderOverlayBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the overlay binding uses the same lifecycle owner as this one.
        timetableHeaderOverlay.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
        // All view updates are left to the overlay binding, run after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(timetableHeaderOverlay);
    }
}
