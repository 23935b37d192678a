/*
 * Shows attendance records in a list nested in a scroll view. It also offers static helpers that
 * bound layouts can call to set list items, format a percentage and shift a view sideways.
 * applyTranslationPercent keeps one parent layout listener per view, and updateTranslation turns
 * the percent into a pixel offset based on the parent's width. Weak references ensure that neither
 * the map nor the listener keeps the shifted view alive.
 */
package com.velsazo.mijnstucommapp.ui.screens.attendance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttendanceBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.util.ViewUtils
import app.util.NumberFormatter
import com.velsazo.mijnstucommapp.data.config.ConfigProviderAttendance
import com.velsazo.mijnstucommapp.models.attendance.AttendanceInfo
import com.velsazo.stucommdemo.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class AttendanceFragment : BaseBindingFragment<AttendanceBinding, AttendanceViewModel>() {

    override fun getLayoutId(): Int = R.layout.attendance_fragment

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(BindingListAdapter<AttendanceInfo>(R.layout.attendance_list_item_recent_absence)) {
            // 63 is the data binding variable id the view model is bound to in the item layout
            setExtraVariable(63, viewModel)

            binding.attendanceList.adapter = this
            // The list sits inside scrollView, which does the scrolling; onRefresh scrolls that
            // view back to the top.
            binding.attendanceList.isNestedScrollingEnabled = false
            ViewUtils.setupSwipeRefresh(binding.refreshLayout)
            ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor())
        }
    }

    override fun onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    companion object {

        /**
         * The keys are weak, so a discarded view's entry can drop out, and each live view has at
         * most one listener.
         */
        private val translationListeners = WeakHashMap<View, View.OnLayoutChangeListener>()

        @JvmStatic
        fun setItems(listView: RecyclerView, items: List<AttendanceInfo>) {
            // If no adapter has been set yet, the call does nothing.
            val adapter = listView.adapter as BindingListAdapter<AttendanceInfo>?
            adapter?.setItems(items)
        }

        @JvmStatic
        fun setPercentageText(textView: TextView, item: MutableLiveData<Double>) {
            // "%%" adds a literal percent sign after the formatted value; the number of decimals
            // comes from the attendance config.
            textView.text = String.format("%s%%", NumberFormatter.formatNumber(item.value, ConfigProviderAttendance.numberOfDecimalsInPercentages))
        }

        @JvmStatic
        fun applyTranslationPercent(translateView: View, percent: Int?) {
            // A null percent leaves any earlier listener and translation in place.
            if (percent == null) {
                return
            }
            // The view must already be attached to a parent that is a View.
            val parent = translateView.parent as View
            // Each call replaces the listener added for this view, and the translation is recomputed
            // from the parent's width on every layout of the parent.
            translationListeners.remove(translateView)?.let { parent.removeOnLayoutChangeListener(it) }
            // Held weakly so the parent's listener cannot keep a removed view alive; once the view
            // is collected, the listener does nothing.
            val target = WeakReference(translateView)
            val listener = View.OnLayoutChangeListener {
                    view,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                ->
                val translated = target.get() ?: return@OnLayoutChangeListener
                updateTranslation(
                    percent,
                    translated,
                    view,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }
            translationListeners[translateView] = listener
            parent.addOnLayoutChangeListener(listener)
        }

        private fun updateTranslation(
            percent: Int,
            translateView: View,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Here view is the parent, so the offset is a share of its width, and values above 98
            // are clamped to 99. For example, 100 on a 400 px parent gives 99 * 400 / 100 = 396
            // px, and 50 gives 200 px.
            val translatePercent = (if (percent > 98) 99f else percent.toFloat()) * view.width / 100
            translateView.translationX = translatePercent
        }
    }
}
