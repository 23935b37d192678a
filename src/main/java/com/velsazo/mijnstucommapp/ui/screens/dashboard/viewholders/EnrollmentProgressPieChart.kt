package com.velsazo.mijnstucommapp.ui.screens.dashboard.viewholders

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.stucommdemo.R
import m3.f_2
import m3.g_2
import t0.h_2

/**
 * Ring chart with four slices in a fixed order: completed, spacer, uncompleted, spacer.
 */
class EnrollmentProgressPieChart @JvmOverloads constructor(
    context: Context?,
    attributes: AttributeSet?,
) : PieChart(context, attributes) {

    private val greenColor = h_2.d(resources, R.color.study_progress_pie_chart_green, null)
    private val uncompletedColor = h_2.d(resources, R.color.study_progress_pie_chart_uncompleted, null)
    private val whiteSpaceColor = h_2.d(resources, R.color.study_progress_pie_chart_white_space, null)

    fun setupPieChart(entries: List<m3.h_2>) {
        val pieDataSet = g_2(entries, "")

        // Colors pair with the entries by position, so this order must match the order in which
        // bind adds them.
        val colors = intArrayOf(
            greenColor,
            whiteSpaceColor,
            uncompletedColor,
            whiteSpaceColor
        )

        pieDataSet.h0(colors)
        pieDataSet.i0(false)

        val pieData = f_2(pieDataSet)

        legend.g(false)
        holeRadius = 85f
        setHardwareAccelerationEnabled(true)
        setMaxAngle(400f)
        // Slices are drawn by their share of the sum, so bind only needs to get the entries right
        // relative to each other.
        setUsePercentValues(true)
        setTouchEnabled(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setHoleColor(ContextCompat.getColor(context, R.color.transparent))
        setDrawEntryLabels(false)
        description = null
        data = pieData
        invalidate() //  This will tell the chart that it needs to be re-rendered / redrawn.
        n()
    }

    companion object {
        @JvmStatic
        fun bind(pieChart: EnrollmentProgressPieChart, enrollmentProgress: EnrollmentProgress) {
            // If there are no items, total is 0. The completed == 0 branch is checked first, so
            // the ring still shows fully uncompleted.
            val total = enrollmentProgress.enrollmentProgressItems.size
            val completed = enrollmentProgress.amountItemsCompleted

            val statusPieEntries = ArrayList<m3.h_2>()

            // Thin spacer slices on both sides of the uncompleted part. For example, with total 20
            // and 5 completed the entries are 5, 0.2, 15, 0.2.
            var uncompletedNudge = (total*0.01).toFloat()

            var uncompletedAmount = if (completed == 0) {        // No progress: inversed white & uncompleted
                uncompletedNudge = 0.0f
                100
            } else if (completed >= total) {                    // Progress is at max: no white & uncompleted visible
                uncompletedNudge = 0.0f
                // With completed as the amount, the uncompleted slice becomes 0 and only green is
                // drawn.
                completed
            } else {                                            // A glimpse of white & uncompleted visible
                total
            }

            statusPieEntries.add(m3.h_2(completed.toFloat()))
            statusPieEntries.add(m3.h_2(uncompletedNudge))
            statusPieEntries.add(m3.h_2((uncompletedAmount - completed).toFloat()))
            statusPieEntries.add(m3.h_2(uncompletedNudge))

            pieChart.setupPieChart(statusPieEntries)
        }
    }
}
