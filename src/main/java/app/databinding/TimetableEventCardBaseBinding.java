/*
 * Abstract binding base for a timetable event card. It keeps the card, its event list, the
 * expandable transparent layout, the background view, the container and the nested scroll view.
 * The overlay is held as the included layout's TimetableCardTransparentHeaderOverlayBinding rather
 * than as a plain view. It defines no variables or binding logic; subclasses pass every view to
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding for a timetable event card: the card with its event list in an expandable, scrolling
 * container, and the included transparent header overlay, held as that layout's binding.
 */
public abstract class TimetableEventCardBaseBinding extends ViewDataBinding
{
	public final View backgroundMimicker;
	public final ExpandableLayout expandableTransparentLayoutForWhiteBackground;
	public final RecyclerView rvTimetableEventCardLayout;
	public final CardView timetableCard;
	public final RelativeLayout timetableCardAndBackgroundContainer;
	public final NestedScrollViewWithTransparentHeader timetableEventCardNestedScrollview;
	/**
	 * Binding of the included overlay layout; its overlay view is reached as
	 * timetableHeaderOverlay.overlay.
	 */
	public final TimetableCardTransparentHeaderOverlayBinding timetableHeaderOverlay;

	/**
	 * Stores each view as given and passes the local field count unchanged to ViewDataBinding.
	 */
	protected TimetableEventCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View _backgroundMimicker, ExpandableLayout _expandableTransparentLayoutForWhiteBackground, RecyclerView _rvTimetableEventCardLayout, CardView _timetableCard, RelativeLayout _timetableCardAndBackgroundContainer, NestedScrollViewWithTransparentHeader _timetableEventCardNestedScrollview, TimetableCardTransparentHeaderOverlayBinding _timetableHeaderOverlay)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.backgroundMimicker = _backgroundMimicker;
		this.expandableTransparentLayoutForWhiteBackground = _expandableTransparentLayoutForWhiteBackground;
		this.rvTimetableEventCardLayout = _rvTimetableEventCardLayout;
		this.timetableCard = _timetableCard;
		this.timetableCardAndBackgroundContainer = _timetableCardAndBackgroundContainer;
		this.timetableEventCardNestedScrollview = _timetableEventCardNestedScrollview;
		this.timetableHeaderOverlay = _timetableHeaderOverlay;
	}
}
