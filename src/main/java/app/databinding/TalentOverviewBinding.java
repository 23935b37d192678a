/*
 * Abstract binding for the talent overview screen. It stores two cards, an icon, a scroll view
 * with transparent header, a recycler, a swipe-refresh layout, a divider and a title as final
 * fields, and declares one bindable TalentOverviewViewModel. It has no setters, getters or inflate
 * helpers, so a subclass supplies all binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsazo.mijnstucommapp.ui.screens.talent.overview.TalentOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class TalentOverviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NestedScrollViewWithTransparentHeader scrollView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Typed as a plain View, so any widget class in the layout fits this slot.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @Bindable
  protected TalentOverviewViewModel viewModel;

  protected TalentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, CardView secondCard, ImageView icon,
      NestedScrollViewWithTransparentHeader scrollView, RecyclerView recycler,
      SwipeRefreshLayout refresh, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.icon = icon;
    this.scrollView = scrollView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.divider = divider;
    this.title = title;
  }
}
