/*
 * Abstract binding for one settings section card: a CardView holding an icon, a title, header and
 * item containers and a recycler, bound to a ConfigModule and a SettingsViewModel. Both values
 * have abstract setters and no getters. The static inflate() methods create an instance from the
 * settings_section_card layout, using the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.models.config.ConfigModule;
import com.velsazo.mijnstucommapp.ui.screens.settings.main.SettingsViewModel;
import com.velsazo.stucommdemo.R;

public abstract class SettingsSectionCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * No getter is declared, so outside code cannot read the config back through this type.
   */
  @Bindable
  protected ConfigModule config;

  @Bindable
  protected SettingsViewModel viewModel;

  protected SettingsSectionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView icon, LinearLayout headerContainer, LinearLayout itemContainer,
      RecyclerView recycler, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.headerContainer = headerContainer;
    this.itemContainer = itemContainer;
    this.recycler = recycler;
    this.title = title;
  }

  public abstract void setConfig(@Nullable ConfigModule config);

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @NonNull
  public static SettingsSectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns null when no default has been set, and that null is passed on
    // to inflateInternal().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_section_card, root, attachToRoot, component);
  }
}
