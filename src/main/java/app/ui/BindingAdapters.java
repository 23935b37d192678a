/*
 * Static helpers that set view properties from bound values: layout params, visibility,
 * accessibility, text from resources, HTML or timestamps, images loaded with Glide, colour filters
 * and RecyclerView items. Each takes the target view first and changes only that view. The HTML
 * path renames list tags for a custom tag handler, swaps URL spans for LinkSpan, and applies the
 * text twice around a layout pass. The image loaders fall back to placeholder drawables when the
 * URL is null or empty.
 */
package app.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.stucommdemo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.joda.time.DateTime;

import org.apache.commons.lang3.StringUtils;

import app.util.DateTimeStringUtils;
import app.util.DateTimeUtils;
import app.util.ErrorLogger;
import app.util.FontUtils;
import app.util.GeneralUtils;
import app.util.HtmlImageGetter;
import app.util.IntentUtils;
import app.util.ListTagHandler;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import com.bumptech.glide.request.RequestOptions;
import com.amulyakhare.textdrawable.TextDrawable;
import androidx.core.text.HtmlCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class BindingAdapters {

    /**
     * The float weight is cast to int, so fractions are dropped: 1.7 becomes 1. The view's layout
     * params must be LinearLayout ones, or the cast throws ClassCastException.
     */
    public static void setWeight(LinearLayout view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = (int) weight;
        view.setLayoutParams(params);
    }

    /**
     * Narrows the double to float and delegates to setTextWeight.
     */
    public static void setTextWeightValue(TextView view, double weight) {
        BindingAdapters.setTextWeight(view, (float) weight);
    }

    /**
     * Same truncation as setWeight: a weight of 0.5 becomes 0.
     */
    public static void setTextWeight(TextView view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = (int) weight;
        view.setLayoutParams(params);
    }

    /**
     * Only views with margin layout params are changed; others are silently ignored. The float is
     * truncated to whole pixels.
     */
    public static void setBottomMargin(View view, float bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * Same rules as setBottomMargin, applied to the top margin.
     */
    public static void setTopMargin(View view, float topMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, (int) topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            view.requestLayout();
        }
    }

    public static void setMinimumHeight(View view, float minHeight) {
        view.setMinimumHeight((int) minHeight);
    }

    /**
     * DONT_SHOW makes the list fill its parent; any other type wraps its content. Fresh
     * RelativeLayout params replace the old ones, so margins or rules set earlier are dropped.
     */
    public static void setPlaceholderLayout(RecyclerView recyclerView, PlaceholderType placeholderType) {
        if (recyclerView != null) {
            RelativeLayout.LayoutParams layoutParams;
            if (placeholderType == PlaceholderType.DONT_SHOW) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Null and 0 both mean no text and leave the current text in place; a missing resource is
     * logged instead of thrown.
     */
    public static void setTextResource(TextView textView, Integer textId) {
        try {
            if (textId != null && textId != 0) {
                textView.setText(textView.getContext().getResources().getString(textId));
            }

        } catch (Resources.NotFoundException ex) {
            ErrorLogger.logError("BindingAdapter_android:text_setText(TextView view, Integer stringId) - resource not found for stringId: " + textId, new Throwable(ex));
        }
    }

    public static void setHtmlText(TextView textView, String htmlText, boolean keepLinks, boolean showImages, Runnable onClickRunnable) {
        if (htmlText != null) {
            final Spanned spanned = HtmlCompat.fromHtml(
                    htmlText
                            .replace("<ul", "<HTML_TEXTVIEW_ESCAPED_UL_TAG")
                            .replace("</ul", "</HTML_TEXTVIEW_ESCAPED_UL_TAG")
                            .replace("<ol", "<HTML_TEXTVIEW_ESCAPED_OL_TAG")
                            .replace("</ol", "</HTML_TEXTVIEW_ESCAPED_OL_TAG")
                            .replace("<li", "<HTML_TEXTVIEW_ESCAPED_LI_TAG")
                            .replace("</li", "</HTML_TEXTVIEW_ESCAPED_LI_TAG")
                            .replace("file://", ""),
                    0,
                    new HtmlImageGetter(textView),
                    new ListTagHandler());

            // Each URLSpan is replaced over the same range by a LinkSpan; the spanned original
            // keeps its URLSpans and is what the showImages path displays.
            final Spannable spannableString = new SpannableString(spanned);
            final URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                spannableString.setSpan(new LinkSpan(urlSpan.getURL()), spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.removeSpan(urlSpan);
            }

            textView.setLinkTextColor(textView.getResources().getColor(R.color.default_blue));
            // The same runnable applies the text now and once more after the next global layout
            // pass, when the view has its width. Setting the text asks for another layout, so the
            // listener removes itself rather than run on every pass.
            final Runnable textRunnable = () -> applyText(textView, showImages, spanned, spannableString, keepLinks, onClickRunnable);
            textRunnable.run();
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    textRunnable.run();
                }
            });
        }
    }

    /**
     * Hiding with removeDrawable also drops the indeterminate drawable, and showing again does not
     * restore it; without removeDrawable only the animation is cleared. Every show restarts the
     * progress animation.
     */
    public static void setProgressVisibility(ProgressBar progressBar, boolean visible, boolean removeDrawable) {
        if (!visible) {
            if (removeDrawable) {
                progressBar.setAnimation(null);
                progressBar.setIndeterminateDrawable(null);
            } else {
                progressBar.clearAnimation();
            }
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startAnimation(AnimationUtils.loadAnimation(progressBar.getContext(), R.anim.progress_bar_animation));
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Adapts the Runnable to a Kotlin Function1: the clicked link string is ignored and null is
     * returned as the Unit result.
     */
    private static Unit runCallback(Runnable onClickRunnable, String s) {
        onClickRunnable.run();
        return null;
    }

    private static void applyText(TextView textView, boolean showImages, Spanned spanned, Spannable spannableString, boolean keepLinks, Runnable onClickRunnable) {
        // With images shown the parsed text is set with its spans as they are, and no link handling
        // is installed. With keepLinks true the view keeps whatever movement method it already
        // had.
        textView.setText(showImages ? spanned : spannableString);
        if (!keepLinks && !showImages) {
            if (onClickRunnable != null) {
                // With a callback, link clicks go through ViewUtils to that callback; without one,
                // the default link movement method makes the LinkSpans clickable.
                Function1<String, Unit> linkClickListener = s -> runCallback(onClickRunnable, s);
                ViewUtils.INSTANCE.setHtmlLinkClickListener(textView, linkClickListener);
            } else {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * An explicit drawable takes precedence. Otherwise a non-null placeholderText gives a round
     * drawable in the default blue showing its first letter, upper-cased for the default locale:
     * "anna" gives "A", and an empty string gives a circle with no letter. A non-empty url loads
     * with circle crop, using the drawable as placeholder and error image; with no url the
     * drawable is set directly, and with neither the view is left unchanged.
     */
    public static void loadImage(ImageView view, String url, Drawable defaultDrawable, String placeholderText) {
        if (placeholderText != null && defaultDrawable == null) {
            String firstLetter = "";
            if (placeholderText.length() > 0) {
                firstLetter = placeholderText.substring(0, 1).toUpperCase(Locale.getDefault());
            }

            defaultDrawable = TextDrawable.builder().beginConfig().bold().fontSize(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.text_drawable_text_size)).useFont(FontUtils.getRobotoSlabRegular()).endConfig().buildRound(firstLetter, ResourceUtils.getColor(R.color.default_blue));
        }

        if (url != null && !url.isEmpty()) {
            Glide.with(view.getContext()).load(url).apply(new RequestOptions().placeholder(defaultDrawable).error(defaultDrawable)).apply(RequestOptions.circleCropTransform()).into(view);
        } else if (defaultDrawable != null) {
            view.setImageDrawable(defaultDrawable);

        }
    }

    /**
     * Returns without touching the view only when showPlaceholder is exactly FALSE and the url is
     * null or empty; a null showPlaceholder counts as showing. A null url becomes empty so Glide
     * still runs with the placeholder and error drawables. The centre-cropped rounding with the
     * detail corner radius applies only when loadRounded is TRUE.
     */
    public static void loadRoundedImage(ImageView view, String url, Drawable defaultDrawable, Boolean loadRounded, Boolean showPlaceholder) {
        if (Boolean.FALSE.equals(showPlaceholder) && (url == null || url.isEmpty())) {
            return;
        }

        if (url == null) {
            url = "";
        }

        RequestOptions options = new RequestOptions();
        if (Boolean.TRUE.equals(loadRounded)) {
            options = options.transform(new CenterCrop(), new RoundedCorners(
                    (int) view.getResources().getDimension(R.dimen.student_support_detail_image_view_corner_radius)));
        }

        Glide.with(view.getContext()).load(url)
                .apply(options.placeholder(defaultDrawable).error(defaultDrawable))
                .into(view);
    }

    /**
     * The placeholder must be a LayerDrawable whose layer 0 is the image and layer 1 the
     * background; the background is tinted with backgroundColor, or white when that is null. A
     * colorFilter both tints the image layer and adds a DST_ATOP filter. These changes are made on
     * the passed Drawable instance itself.
     */
    public static void loadLayeredImage(ImageView view,
                                        String url,
                                        Drawable layeredPlaceholder,
                                        Integer colorFilter,
                                        Integer backgroundColor) {
        if (url == null) {
            url = "";
        }

        RequestBuilder<Drawable> thumbnailRequest = Glide.with(view.getContext()).load(url);

        RequestOptions options = new RequestOptions();
        if (layeredPlaceholder != null) {
            LayerDrawable layeredDrawable = (LayerDrawable) layeredPlaceholder;
            Drawable imageDrawable = layeredDrawable.getDrawable(0);
            layeredDrawable.getDrawable(1).setTint(backgroundColor != null ? backgroundColor
                    : ContextCompat.getColor(view.getContext(), R.color.white));
            if (colorFilter != null) {
                imageDrawable.setTint(colorFilter);
                applyColorFilterDstAtop(imageDrawable, colorFilter);
            }

            options = options.placeholder(layeredDrawable).error(layeredDrawable);
        }
        thumbnailRequest.apply(options).into(view);
    }

    /**
     * Adds custom labels for the click and long-click actions that accessibility services
     * announce; a null id adds no action. Labels are resolved from the host's context each time
     * the node info is built.
     */
    public static void setAccessibilityLabels(View view, Integer clickLabel, Integer statusLabel) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (clickLabel != null) {
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, host.getContext().getString(clickLabel)));
                }

                if (statusLabel != null) {
                    info.addAction(
                            new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK, host.getContext().getString(statusLabel)));
                }
            }
        });
    }

    /**
     * Skips a null view, a list without an adapter or null answers; the adapter must be a
     * BindingListAdapter.
     */
    public static void setAnswers(RecyclerView view, List<Answer> answers) {
        if (view != null && view.getAdapter() != null && answers != null) {
            BindingListAdapter adapter = (BindingListAdapter) view.getAdapter();
            adapter.setItems(answers);
        }
    }

    /**
     * colorId is a colour resource id, not a colour value.
     */
    public static void setButtonBackgroundTint(MaterialButton button, Integer colorId) {
        button.setBackgroundTintList(ContextCompat.getColorStateList(button.getContext(), colorId));
    }

    /**
     * API 29 and later use BlendModeColorFilter; older versions use the matching PorterDuff mode.
     */
    public static void applyColorFilterDstAtop(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.DST_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.DST_ATOP);
        }
    }

    public static void applyColorFilterSrcIn(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * A non-zero id makes the view important for accessibility, sets its description and gives it
     * the theme's ripple background, which replaces any background it had; null or 0 hides the
     * view from accessibility.
     */
    public static void setClickableContentDescription(View view, Integer contentDescriptionResId) {
        if (contentDescriptionResId != null && contentDescriptionResId != 0) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            view.setContentDescription(view.getContext().getString(contentDescriptionResId));
            //rippleEffect
            TypedValue outValue = new TypedValue();
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            view.setBackgroundResource(outValue.resourceId);
        } else {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * A null or empty description hides the view from accessibility; it does not clear an earlier
     * description.
     */
    public static void setContentDescriptionOrHide(View view, String description) {
        if (description != null && !description.isEmpty()) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            view.setContentDescription(description);
        } else {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * A null date hides the view and its children from accessibility. Otherwise the description is
     * the date string, a comma, then the day string, and the view gets the ripple background; its
     * accessibility importance is left as it was.
     */
    public static void setDateDescription(View view, DateTime date) {
        if (date == null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            String contentDescription = DateTimeStringUtils.getDateWithOptionalDayIndicator ( date, true, view.getContext() ) + ", " + DateTimeStringUtils.getSingleDayString ( date );
            view.setContentDescription(contentDescription);
            //rippleEffect
            TypedValue outValue = new TypedValue();
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            view.setBackgroundResource(outValue.resourceId);
        }
    }

    public static void setTabIndicatorColor(TabLayout tabLayout, int indicatorColor) {
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    public static void setTabTextColors(TabLayout tabLayout, int normalColor, int selectedColor) {
        tabLayout.setTabTextColors(normalColor, selectedColor);
    }

    /**
     * false leaves the background unchanged. The typed array is recycled in finally, so it is
     * released even if getDrawable throws.
     */
    public static void setSelectableBackground(View view, boolean selectableBackground) {
        if (selectableBackground) {
            final int[] attrs = {R.attr.selectableItemBackground};
            final TypedArray ta = view.getContext().obtainStyledAttributes(attrs);
            try {
                final Drawable selectableItemBackground = ta.getDrawable(0);
                view.setBackground(selectableItemBackground);
            } finally {
                ta.recycle();
            }
        }
    }

    /**
     * A zero or negative delay or duration keeps the value from the animation resource.
     */
    public static void animateView(View view, int animationResId, int duration, int startDelay) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationResId);
        if (startDelay > 0) {
            animation.setStartOffset(startDelay);
        }
        if (duration > 0) {
            animation.setDuration(duration);
        }
        view.startAnimation(animation);
    }

    /**
     * Does nothing until an adapter is attached; the adapter must be a BindingListAdapter.
     */
    public static void setItems(RecyclerView recyclerView, List<ListItem> items) {
        if (recyclerView.getAdapter() != null) {
            BindingListAdapter adapter = (BindingListAdapter) recyclerView.getAdapter();
            adapter.setItems(items);
        }
    }

    /**
     * Links that URLUtil rejects leave the view's colour and click listener as they were.
     */
    public static void setLinkIfValid(TextView view, String link) {
        if (URLUtil.isValidUrl(link)) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.default_blue));
            view.setOnClickListener(v -> openLink(link, v));
        }
    }

    private static void openLink(String link, View v) {
        IntentUtils.openUrl(link);
    }

    /**
     * The timestamp is parsed as UTC and shown as a date-at-time string.
     */
    public static void setFormattedText(TextView view, String timestamp) {
        DateTime timestampParsed = DateTimeUtils.parseDateTimeUtc(timestamp);
        String s = DateTimeStringUtils.getDateAtTimeString(timestampParsed);
        view.setText(s);
    }

    /**
     * Same UTC parse, shown as a day label resolved with the view's context.
     */
    public static void setFormattedTextWithContext(TextView view, String timestamp) {
        DateTime timestampParsed = DateTimeUtils.parseDateTimeUtc(timestamp);
        String s = DateTimeStringUtils.getDayLabel(timestampParsed, view.getContext());
        view.setText(s);
    }

    public static void setImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void setButtonFilter(Button view, Integer color) {
        applyColorFilterSrcIn(view.getBackground(), color);
    }

    /**
     * isNull true skips tinting and leaves any existing filter. Otherwise SRC_IN replaces the
     * image's colours with the given colour but keeps its alpha shape.
     */
    public static void setImageTint(ImageView imageView, Integer color, boolean isNull) {
        if (isNull) {
            return;
        }
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Height is truncated to whole pixels; the view must already have layout params.
     */
    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Routes clicks by scheme: mailto links go to the email opener and others to the URL opener;
     * an empty URL does nothing.
     */
    private static class LinkSpan extends URLSpan {

        LinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            final String url = getURL();
            if (StringUtils.isNotEmpty(url)) {
                if (url.startsWith("mailto")) {
                    IntentUtils.openEmail(url);
                } else {
                    IntentUtils.openUrl(url);
                }
            }
        }

        /**
         * Removes the underline and sets link text to 14 dp converted to pixels.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setTextSize(GeneralUtils.dpToPx(14));
        }
    }
}
