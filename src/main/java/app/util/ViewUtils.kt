/*
 * Collects view and window helpers built on the application resources and context from
 * AppContextBase. They read system bar sizes from platform dimension resources, save and restore
 * window brightness, and hide, toggle or dismiss the soft keyboard. They also tint the loader and
 * swipe-refresh indicator from the config color providers, and route HTML link taps to a callback.
 * Most members are static for Java callers. The link helper is an extension function declared
 * inside the object, so it can only be called with ViewUtils in scope.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velsazo.mijnstucommapp.data.config.ConfigProviderColors
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDarkMode
import com.velsazo.stucommdemo.R

object ViewUtils : AppContextBase() {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = resources

        // getIdentifier returns 0 when the platform has no resource of that name, and that case is
        // treated as height 0.
        val navBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // The platform can define a navigation bar height even when no bar is shown, so the
        // config_showNavigationBar flag must also be true.
        return if (navBarHeightId > 0 && hasNavigationBar) {
            resources.getDimensionPixelSize(navBarHeightId)
        } else {
            0
        }
    }

    @JvmStatic
    fun getScreenBrightness(activity: Activity?): Float? {
        // Returns null when there is no activity or window; a returned value of -1 is
        // BRIGHTNESS_OVERRIDE_NONE, meaning the system brightness is used.
        if (activity?.window != null) {
            val windowAttributes = activity.window.attributes
            if (windowAttributes != null) {
                return windowAttributes.screenBrightness
            }
        }
        return null
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        // Returns 0 when the platform does not define the dimension.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else 0
    }

    private val hasNavigationBar: Boolean
        get() {
            // A missing resource id is treated as having no navigation bar, without calling
            // getBoolean with id 0.
            val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            return id > 0 && resources.getBoolean(id)
        }

    /*
    * Hide the virtual keyboard
    * */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null)
            return

        // The keyboard is hidden with the window token of the focused view, so nothing happens
        // when no view has focus.
        val input = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Check if a view has focus:
        val view = activity.currentFocus
        if (view != null) {
            input.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun setLoaderColor(progressBar: ProgressBar, color: Int) {
        val animation = AnimationUtils.loadAnimation(progressBar.context, R.anim.progress_bar_animation)

        var drawable = ContextCompat.getDrawable(progressBar.context, R.drawable.ic_loader)

        drawable?.let {
            // SRC_IN keeps the loader's shape and alpha and replaces its colour with the given
            // one.
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        // A null drawable, when the resource cannot be loaded, still clears the indeterminate
        // drawable, and the animation is started either way.
        progressBar.indeterminateDrawable = drawable
        // The animation runs on the whole ProgressBar view.
        progressBar.startAnimation(animation)
    }

    @JvmStatic
    fun setScreenBrightness(brightness: Float?, activity: Activity?) {
        if (activity?.window != null && brightness != null) {
            val windowAttributes = activity.window.attributes
            // A value from 0 to 1 sets the brightness and -1 returns control to the system; the
            // attributes must be assigned back to the window for the change to apply.
            windowAttributes?.screenBrightness = brightness
            activity.window.attributes = windowAttributes
        }
    }

    @JvmStatic
    fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout?) {
        if (swipeRefreshLayout == null)
            return

        // The dark theme takes its indicator colour from the dark-mode config and its background
        // from a colour resource; otherwise the light config colour is drawn on white.
        if (ThemeUtils.isDarkThemeActive()) {
            swipeRefreshLayout.setColorSchemeColors(ConfigProviderDarkMode().swipeToRefreshColor)
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(
                    context,
                    R.color.swipe_refresh_layout_indicator_background
                )
            )
        } else {
            swipeRefreshLayout.setColorSchemeColors(ConfigProviderColors().swipeToRefreshIndicatorColor)
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Display cutouts exist only from API 28. This listener replaces any insets listener
            // already on the layout, and it returns the insets unchanged.
            swipeRefreshLayout.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
                view.rootWindowInsets.displayCutout?.let {
                    // The spinner is pushed below the cutout's top inset plus the horizontal
                    // margin, with scaling set to true.
                    val offset = (it.safeInsetTop + view.resources.getDimension(R.dimen.activity_horizontal_margin)).toInt()
                    swipeRefreshLayout.setProgressViewOffset(true, 0, offset)
                }
                windowInsets
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setupHideKeyboardOnTouch(view: View, activity: Activity?) {
        // Set up touch listener for non-text box views to hide keyboard
        if (view !is EditText && !view.hasOnClickListeners()) {
            view.setOnTouchListener { _: View, _: MotionEvent ->
                hideKeyboard(activity)
                view.clearFocus()
                // Returning false does not consume the touch, so the view still gets its normal
                // handling after the keyboard is hidden.
                false
            }
        }

        var currentView = view

        //If a layout container, iterate over children and seed recursion.
        if (currentView is ViewGroup) {
            val group: ViewGroup = currentView

            // The recursion walks the whole subtree, so each view in it is checked, ViewGroups
            // included, and each one that passes gets its own listener.
            for (idx in 0 until group.childCount) {
                currentView = group.getChildAt(idx)
                setupHideKeyboardOnTouch(currentView, activity)
            }
        }
    }

    @JvmStatic
    fun toggleKeyboard(activity: Activity?) {
        activity?.let {
            val inputMethodManager = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput hides the keyboard if it is shown and shows it if it is hidden,
            // whatever has focus.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    @JvmStatic
    fun showToast(context: Context = ApplicationContextHolder.getContext(), text: String?) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Must be called after the HTML text is set, because it works on the current text.
     */
    fun TextView.setHtmlLinkClickListener(onClicked: (url: String) -> Unit) {
        val spannable = SpannableStringBuilder.valueOf(text)

        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The captured URLSpan is the original link, so its url is passed on even
                        // after that span is removed below.
                        onClicked(it.url)
                    }
                }, spannable.getSpanStart(it),
                spannable.getSpanEnd(it), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Removing the URLSpan stops it from opening the link itself, so only the callback
            // runs.
            spannable.removeSpan(it)
        }

        text = spannable
        // Without LinkMovementMethod, taps on the text never reach the clickable spans.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
