/*
 * Holds typed references to the views of an attendance screen layout, so callers reach them as
 * fields instead of looking each one up by id. A concrete subclass from the data binding library
 * passes every view into the protected constructor. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding, then stores the views in final
 * fields that cannot be reassigned afterwards. The viewModel field is the only mutable state
 * declared here, and it is kept for the subclass's binding expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.attendance.AttendanceViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class AttendanceBinding extends ViewDataBinding {

    /**
     * Protected so the concrete subclass can read it when it evaluates binding expressions; like
     * any unassigned reference field it starts as null.
     */
    protected AttendanceViewModel viewModel;

    public final TextView title;

    public final CustomHeader header;

    public final ImageView statusIcon;

    public final ImageView checkIcon;

    public final ImageView warningIcon;

    public final ImageView infoIcon;

    public final LinearLayout summaryContainer;

    public final LinearLayout weekRow;

    public final LinearLayout dayRow;

    public final LinearLayout monthRow;

    public final LinearLayout yearRow;

    public final CardView summaryCard;

    public final TextView summaryText;

    public final LinearLayout detailsContainer;

    public final ImageView trendIcon;

    /**
     * Declared with the custom NestedScrollViewWithTransparentHeader type rather than a plain
     * scroll view, so callers can use that type's own methods without a cast.
     */
    public final NestedScrollViewWithTransparentHeader scrollView;

    public final ProgressBar progressBar;

    public final CardView chartCard;

    public final ImageView chartIcon;

    public final TextView chartTitle;

    public final TextView chartSubtitle;

    public final LinearLayout chartContainer;

    public final RecyclerView attendanceList;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Typed as plain View, so without a cast only View methods such as setVisibility are available
     * on it.
     */
    public final View emptyView;

    /**
     * Arguments are stored in the order of the parameters; many share a type (eight ImageView-like
     * or LinearLayout slots), so a subclass that swaps two same-typed arguments still compiles but
     * leaves fields pointing at the wrong views.
     */
    protected AttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, CustomHeader header, ImageView statusIcon, ImageView checkIcon, ImageView warningIcon, ImageView infoIcon, LinearLayout summaryContainer, LinearLayout weekRow, LinearLayout dayRow, LinearLayout monthRow, LinearLayout yearRow, CardView summaryCard, TextView summaryText, LinearLayout detailsContainer, ImageView trendIcon, NestedScrollViewWithTransparentHeader scrollView, ProgressBar progressBar, CardView chartCard, ImageView chartIcon, TextView chartTitle, TextView chartSubtitle, LinearLayout chartContainer, RecyclerView attendanceList, SwipeRefreshLayout refreshLayout, View emptyView) {
        // Must come first: Java requires the super call before any field assignment, and
        // _localFieldCount tells ViewDataBinding how many observable values the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.header = header;
        this.statusIcon = statusIcon;
        this.checkIcon = checkIcon;
        this.warningIcon = warningIcon;
        this.infoIcon = infoIcon;
        this.summaryContainer = summaryContainer;
        this.weekRow = weekRow;
        this.dayRow = dayRow;
        this.monthRow = monthRow;
        this.yearRow = yearRow;
        this.summaryCard = summaryCard;
        this.summaryText = summaryText;
        this.detailsContainer = detailsContainer;
        this.trendIcon = trendIcon;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.chartCard = chartCard;
        this.chartIcon = chartIcon;
        this.chartTitle = chartTitle;
        this.chartSubtitle = chartSubtitle;
        this.chartContainer = chartContainer;
        this.attendanceList = attendanceList;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

}
