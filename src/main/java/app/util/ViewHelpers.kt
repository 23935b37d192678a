package app.util

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Receiver forms of the ViewUtils helpers, for Kotlin screens.
 */
fun SwipeRefreshLayout.setupSwipeRefresh() = ViewUtils.setupSwipeRefresh(this)

fun ProgressBar.setLoaderColor(color: Int) = ViewUtils.setLoaderColor(this, color)

fun View.setupHideKeyboardOnTouch(activity: Activity?) = ViewUtils.setupHideKeyboardOnTouch(this, activity)

/**
 * Closes every activity of the app's task, which leaves the app.
 */
fun Activity.exitApp() = finishAffinity()
