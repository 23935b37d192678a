package com.velsazo.mijnstucommapp.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderColors;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDarkMode;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems;
import com.velsazo.stucommdemo.R;

import app.styleable.StyleableIds;

import app.databinding.CustomHeaderBinding;

import app.util.ThemeUtils;
import app.util.ViewUtils;

/**
 * Renders a header bar with a title, subtitle, left icon, one or two right icons and a tappable
 * mid section with an optional icon or chevron. The constructor inflates the binding and colours
 * it first, then reads the XML attributes by index, so every setter can assume the binding exists.
 * Static bind helpers take the header as a parameter and forward to instance setters that attach
 * click runnables and accessibility descriptions. onMeasure grows the measured height by the
 * status bar height so the bar can sit underneath the status bar.
 */
public class CustomHeader extends FrameLayout {

    public final String tag = this.getClass().getSimpleName();

    private CustomHeaderBinding binding;
    /**
     * The three config providers are created per header and are read only in applyColors, once,
     * during initView.
     */
    private final ConfigProviderMenuItems menuItemsConfig = new ConfigProviderMenuItems();
    private final ConfigProviderColors colorsConfig = new ConfigProviderColors();
    private final ConfigProviderDarkMode darkModeConfig = new ConfigProviderDarkMode();

    /**
     * The order matters: setAttributeValues writes into views of the binding, which initView
     * creates.
     */
    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setAttributeValues(attrs);
    }

    private void initView() {
        binding = CustomHeaderBinding.inflate(LayoutInflater.from(getContext()), null, false);
        addView(binding.getRoot());

        applyColors();
    }

    /**
     * Each static bind helper only forwards to the matching instance method, so the caller passes
     * the header as the first argument.
     */
    public static void bindLeftIconClick(CustomHeader header, Runnable runnable) {
        header.setLeftIconClickRunnable(runnable);
    }

    public static void bindRightIconClick(CustomHeader header, Runnable runnable) {
        header.setRightIconClickRunnable(runnable);
    }

    public static void bindMidSectionClick(CustomHeader header, Runnable runnable) {
        header.setMidSectionClickRunnable(runnable);
    }

    public static void bindSecondaryRightIconClick(CustomHeader header, Runnable runnable) {
        header.setSecondaryRightIconClickRunnable(runnable);
    }

    public static void bindLeftContentDescription(CustomHeader header, Integer leftContentDescriptionResId) {
        header.applyLeftContentDescription(leftContentDescriptionResId);
    }

    public static void bindRightContentDescription(CustomHeader header, Integer rightContentDescriptionResId) {
        header.applyRightContentDescription(rightContentDescriptionResId);
    }

    public static void bindSecondaryRightContentDescription(CustomHeader header, Integer secondaryRightContentDescriptionResId) {
        header.applySecondaryRightContentDescription(secondaryRightContentDescriptionResId);
    }

    /**
     * A null or zero resource id hides the left icon from accessibility services. Any other id
     * becomes the spoken description, and the icon gets the theme's selectable-item background so
     * a tap shows feedback. The right and secondary-right variants below follow the same rules.
     */
    private void applyLeftContentDescription(Integer leftContentDescriptionResId) {
        if (leftContentDescriptionResId == null || leftContentDescriptionResId == 0) {
            binding.leftIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            binding.leftIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.leftIcon.setContentDescription(getContext().getString(leftContentDescriptionResId));
            setSelectableItemBackground(binding.leftIcon);
        }
    }

    public static void bindMidSectionDescription(CustomHeader header, String midSectionDescription) {
        header.applyMidSectionDescription(midSectionDescription);
    }

    /**
     * A null or empty text hides the mid section from accessibility. Otherwise the text is used
     * as-is, because it is already a string and not a resource id.
     */
    private void applyMidSectionDescription(String midSectionDescription) {
        if (midSectionDescription == null || midSectionDescription.isEmpty()) {
            binding.midSection.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            binding.midSection.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.midSection.setContentDescription(midSectionDescription);
            setSelectableItemBackground(binding.midSection);
        }
    }

    @SuppressLint("ResourceType")
    private void setAttributeValues(AttributeSet attrs) {
        Context context = getContext();
        Resources.Theme theme = context.getTheme();
        int[] attrToRead = StyleableIds.customHeader;

        // The attributes are read by position in StyleableIds.customHeader. Index 0 is the chevron
        // flag, 2 to 5 are the icons, 6 is the title style and 7 and 8 are the subtitle and title,
        // so reordering that array changes what each read returns.
        TypedArray a = theme.obtainStyledAttributes(attrs, attrToRead, 0, 0);

        int left_icon = a.getResourceId(2, 0);
        int right_icon = a.getResourceId(4, 0);
        int secondary_right_icon = a.getResourceId(5, 0);
        int center_icon = a.getResourceId(3, 0);
        boolean hasChevron = a.getBoolean(0, false);
        // When no style is given in XML, the title falls back to R.style.headerTextStyle.
        int header_text_style = a.getResourceId(6, R.style.headerTextStyle);
        String title = a.getString(8);
        String sub_title = a.getString(7);
        a.recycle();

        setTitle(title);
        setSubTitle(sub_title);
        setIconLeft(left_icon);
        setIconRight(right_icon);
        setIconRightSecondary(secondary_right_icon);

        // A zero id means no centre icon, so the mid-section icon keeps whatever visibility the
        // layout gives it.
        if (center_icon > 0) {
            setIconMidSection(center_icon);
        }

        // Set value from XML or default (headerTextStyle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Devices on API 23 or newer use the one-argument setTextAppearance. Older devices use
            // the form that also takes a Context.
            binding.title.setTextAppearance(header_text_style);
        } else {
            binding.title.setTextAppearance(getContext(), header_text_style);
        }

        binding.rightIcon.setVisibility(right_icon == 0 ? GONE : VISIBLE);

        binding.setHasChevron(hasChevron);
    }

    /**
     * The mid section is first hidden from accessibility here. A later non-empty description from
     * applyMidSectionDescription turns it back on.
     */
    private void setIconMidSection(int resId) {

        binding.midSectionIcon.setImageResource(resId);
        binding.midSectionIcon.setVisibility(VISIBLE);
        binding.midSection.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * A null runnable is ignored and leaves any existing listener in place. A non-null one also
     * makes the section clickable and focusable. The left, right and secondary-right setters below
     * follow the same pattern.
     */
    private void setMidSectionClickRunnable(Runnable click) {
        if (click == null) return;

        binding.midSection.setOnClickListener(v -> runMidSectionClick(click, v));
        binding.midSection.setClickable(true);
        binding.midSection.setFocusable(true);
    }

    public void setLeftIconClickRunnable(Runnable click) {
        if (click == null) return;

        binding.leftIcon.setOnClickListener(v -> runLeftIconClick(click, v));
        binding.leftIcon.setClickable(true);
        binding.leftIcon.setFocusable(true);
    }

    /**
     * The view argument is ignored; the helper only runs the runnable.
     */
    private static void runLeftIconClick(Runnable click, View v) {
        click.run();
    }

    public void setRightIconClickRunnable(Runnable click) {
        if (click == null) return;

        binding.rightIcon.setOnClickListener(v -> runRightIconClick(click, v));
        binding.rightIcon.setClickable(true);
        binding.rightIcon.setFocusable(true);
    }

    private static void runRightIconClick(Runnable click, View v) {
        click.run();
    }

    private static void runMidSectionClick(Runnable click, View v) {
        click.run();
    }

    private void setSecondaryRightIconClickRunnable(Runnable click) {
        if (click == null) return;

        binding.secondaryRightIcon.setOnClickListener(v -> runSecondaryRightIconClick(click, v));
        binding.secondaryRightIcon.setClickable(true);
        binding.secondaryRightIcon.setFocusable(true);
    }

    private static void runSecondaryRightIconClick(Runnable click, View v) {
        click.run();
    }

    public void setIconLeft(int resId) {
        binding.leftIcon.setImageResource(resId);
    }

    /**
     * A zero id hides the icon with GONE, so it takes no space in the layout. Any other id shows
     * it.
     */
    public void setIconRight(int resId) {
        binding.rightIcon.setImageResource(resId);
        binding.rightIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setIconRightSecondary(int resId) {
        binding.secondaryRightIcon.setImageResource(resId);
        binding.secondaryRightIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable id and uses it as the
     * view's background.
     */
    private static void setSelectableItemBackground(View view) {
        TypedValue outValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
    }

    private void applyRightContentDescription(Integer rightContentDescriptionResId) {
        if (rightContentDescriptionResId == null || rightContentDescriptionResId == 0) {
            binding.rightIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            binding.rightIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.rightIcon.setContentDescription(getContext().getString(rightContentDescriptionResId));
            setSelectableItemBackground(binding.rightIcon);
        }
    }

    private void applySecondaryRightContentDescription(Integer secondaryRightContentDescriptionResId) {
        if (secondaryRightContentDescriptionResId == null || secondaryRightContentDescriptionResId == 0) {
            binding.secondaryRightIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            binding.secondaryRightIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.secondaryRightIcon.setContentDescription(getContext().getString(secondaryRightContentDescriptionResId));
            setSelectableItemBackground(binding.secondaryRightIcon);
        }
    }

    /**
     * A null title leaves the current text untouched and only hides the mid section from
     * accessibility.
     */
    public void setTitle(String text) {
        if (text != null) {
            binding.title.setText(text);
        } else {
            binding.midSection.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public void setSubTitle(String text) {
        binding.subTitle.setText(text);
    }

    /**
     * Rotates the mid-section icon over 250 ms to 180 degrees, or back to 0, from whatever angle
     * it has now.
     */
    public void animateChevron(boolean animateTo180Degrees) {
        float degrees = animateTo180Degrees ? 180F : 0F;
        binding.midSectionIcon.animate().rotation(degrees).setDuration(250).start();
    }

    /**
     * The cast requires the image's parent to be a RelativeLayout. Passing true adds
     * CENTER_VERTICAL; passing false zeroes all margins but keeps any rule already added.
     */
    public static void alignImageVertically(ImageView imageView, boolean alignCenter) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        if (alignCenter) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        imageView.setLayoutParams(params);
    }

    public static void alignLayoutVertically(LinearLayout linearLayout, boolean alignCenter) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();

        if (alignCenter) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        linearLayout.setLayoutParams(params);
    }

    /**
     * Dark mode uses a black background and the dark-mode text colour. Otherwise both colours come
     * from the colours config. The text colour also tints the three side icons.
     */
    private void applyColors() {

        final int headerColor = isDarkMode() ? Color.BLACK : colorsConfig.getCustomHeaderBackgroundColor();
        final int headerTextColor = isDarkMode() ? darkModeConfig.getCustomHeaderTextColor() : colorsConfig.getToolbarTextColor();

        binding.headerBackground.setBackgroundColor(headerColor);
        binding.title.setTextColor(headerTextColor);
        binding.subTitle.setTextColor(headerTextColor);
        binding.leftIcon.setColorFilter(headerTextColor);
        binding.rightIcon.setColorFilter(headerTextColor);
        binding.secondaryRightIcon.setColorFilter(headerTextColor);

        // The mid-section icon is tinted only when menuItemsConfig.shouldUseTrueColorLogo()
        // returns false. When it returns true, the icon keeps its own colours.
        boolean shouldUseTrueColorLogo = !menuItemsConfig.shouldUseTrueColorLogo();

        if (shouldUseTrueColorLogo) {
            binding.midSectionIcon.setColorFilter(headerTextColor);
        }
    }

    private boolean isDarkMode() {
        return ThemeUtils.isDarkThemeActive();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured height is the spec size plus the status bar height, for example 168 px + 63
        // px = 231 px.
        final int pxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int pxHeight = MeasureSpec.getSize(heightMeasureSpec) + ViewUtils.getStatusBarHeight();

        setMeasuredDimension(pxWidth, pxHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + ViewUtils.getStatusBarHeight());
    }
}
