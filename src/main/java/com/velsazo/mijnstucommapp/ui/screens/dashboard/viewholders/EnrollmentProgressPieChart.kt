/*
 * Draws enrollment progress as a ring-shaped pie chart. The static bind turns an
 * EnrollmentProgress into four slices: completed, a thin gap, uncompleted and a second thin gap.
 * setupPieChart then gives those slices their colours in the same order and applies the fixed ring
 * styling. Slice order and colour order must stay matched, because colours are assigned to entries
 * by position.
 */
package com.velsazo.mijnstucommapp.ui.screens.dashboard.viewholders

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.stucommdemo.R
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class EnrollmentProgressPieChart @JvmOverloads constructor(
    context: Context?,
    attributes: AttributeSet?,
) : PieChart(context, attributes) {

    /**
     * The three colours are read once from resources when the view is created.
     */
    private val greenColor = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_green, null)
    private val uncompletedColor = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_uncompleted, null)
    private val whiteSpaceColor = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_white_space, null)

    /**
     * Expects entries in the order bind produces them. Each call replaces the chart's data, so
     * calling it again with new entries redraws the ring.
     */
    fun setupPieChart(entries: List<PieEntry>) {
        val pieDataSet = PieDataSet(entries, "")

        // The colours follow the entries by position: green for completed, white space for a gap,
        // uncompleted for the rest, then white space for the closing gap.
        val colors = intArrayOf(
            greenColor,
            whiteSpaceColor,
            uncompletedColor,
            whiteSpaceColor
        )

        pieDataSet.setColors(*colors)
        pieDataSet.setDrawValues(false)

        val pieData = PieData(pieDataSet)

        legend.isEnabled = false
        holeRadius = 85f
        setHardwareAccelerationEnabled(true)
        setMaxAngle(400f)
        setUsePercentValues(true)
        setTouchEnabled(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        setHoleColor(ContextCompat.getColor(context, R.color.transparent))
        setDrawEntryLabels(false)
        description = null
        data = pieData
        invalidate() //  This will tell the chart that it needs to be re-rendered / redrawn.
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun bind(pieChart: EnrollmentProgressPieChart, enrollmentProgress: EnrollmentProgress) {
            // Total counts every progress item, whether or not it is completed.
            val total = enrollmentProgress.enrollmentProgressItems.size
            val completed = enrollmentProgress.amountItemsCompleted

            val statusPieEntries = ArrayList<PieEntry>()

            // Each gap is 1% of the total, for example 0.1 when there are 10 items.
            var uncompletedNudge = (total*0.01).toFloat()

            // Example: 0 of 10 completed gives slices 0, 0, 100, 0, a full uncompleted ring. 10 of
            // 10 gives 10, 0, 0, 0, a full green ring. 4 of 10 gives 4, 0.1, 6, 0.1.
            var uncompletedAmount = if (completed == 0) {        // No progress: inversed white & uncompleted
                uncompletedNudge = 0.0f
                100
            } else if (completed >= total) {                    // Progress is at max: no white & uncompleted visible
                uncompletedNudge = 0.0f
                completed
            } else {                                            // A glimpse of white & uncompleted visible
                total
            }

            statusPieEntries.add(PieEntry(completed.toFloat()))
            statusPieEntries.add(PieEntry(uncompletedNudge))
            statusPieEntries.add(PieEntry((uncompletedAmount - completed).toFloat()))
            statusPieEntries.add(PieEntry(uncompletedNudge))

            pieChart.setupPieChart(statusPieEntries)
        }
    }
}
