/*
 * Draws progress as a donut chart with four slices in a fixed order: completed, gap, remaining,
 * gap. The three setters each build these slices on a different scale and then pass them to
 * applyChartData. applyChartData colours, styles and assigns the data. Because percent values are
 * used, only the ratios between slices matter, not their absolute sizes.
 */
package com.velsazo.mijnstucommapp.ui.screens.studyprogress.main

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.velsazo.stucommdemo.R

class StudyProgressPieChart(context: Context?, attributeSet: AttributeSet?) : PieChart(context, attributeSet) {

    /**
     * The colours are resolved once, when the view is constructed.
     */
    private val colorGreen = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_green, null)
    private val colorUncompleted = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_uncompleted, null)
    private val colorWhiteSpace = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_white_space, null)

    private fun applyChartData(list: MutableList<PieEntry>, holeRadius: Float) {
        val dataSet = PieDataSet(list, "")
        // The colours are matched to entries by position, so every caller must add the four
        // entries in the order completed, gap, remaining, gap.
        dataSet.setColors(colorGreen, colorWhiteSpace, colorUncompleted, colorWhiteSpace)
        dataSet.setDrawValues(false)

        val pieData = PieData(dataSet)

        // Make it look good
        legend.isEnabled = false
        holeRadius.let { setHoleRadius(it) } // Donut
        setHardwareAccelerationEnabled(true)
        maxAngle = 400f
        setUsePercentValues(true)
        setTouchEnabled(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        setHoleColor(ContextCompat.getColor(context, R.color.card_background))
        setDrawEntryLabels(false) // Disable labels on slices
        description = null // Disable default label in right corner
        data = pieData
        invalidate()

        // The chart is told its data changed after the new PieData has been assigned.
        notifyDataSetChanged()
    }

    fun setPointsProgress(completed: Float, expectedPoints: Float) {
        val list: MutableList<PieEntry> = mutableListOf()

        var space = 1f // Add some whitespace between the slices
        // For example, completed 30 of 60 gives slices 50, 1, 50, 1. Completed 70 of 60, or 0 of
        // 0, gives 100 and 0 with no gaps, which avoids dividing when both are 0.
        var actualCompleted = if (completed == expectedPoints || completed > expectedPoints) 100f else (completed / expectedPoints) * 100
        var actualUncompleted = if (completed == expectedPoints || completed > expectedPoints) 0f else ((expectedPoints - completed) / expectedPoints) * 100

        if (completed >= expectedPoints) space = 0f // No whitespace once the expected points are reached

        if (actualCompleted == 100f) {
            space /= 2
        }

        list.add(PieEntry(actualCompleted))
        list.add(PieEntry(space))
        list.add(PieEntry(actualUncompleted))
        list.add(PieEntry(space))

        return applyChartData(list, 77f)
    }

    fun setPercentageProgress(completed: Float, expectedPoints: Float) {
        val list: MutableList<PieEntry> = mutableListOf()

        var successfulPoints = completed
        var minimumPoints = expectedPoints
        // Each gap is 1% of the expected points. For example, 30 of 60 gives slices 30, 0.6, 30,
        // 0.6.
        var space = (minimumPoints * 0.01).toFloat() // Add some whitespace between the slices

        // With 0 of 0 the chart shows a full completed ring of 100 instead of four empty slices.
        if (completed == 0f && completed == expectedPoints) {
            successfulPoints = 100f
            minimumPoints = 100f
            space = 0f // No space when there's no data
        } else if (completed >= expectedPoints) {
            // When the expected points are exceeded, the remaining slice becomes 0. For example,
            // 80 of 60 gives 80, 0, 0, 0.
            minimumPoints = completed
            space = 0f // No white space once the expected points are reached
        }

        list.add(PieEntry(successfulPoints))
        list.add(PieEntry(space))
        list.add(PieEntry(minimumPoints - successfulPoints))
        list.add(PieEntry(space))

        return applyChartData(list, 74f)
    }

    fun setStudyProgressAverage(completed: Float) {
        val list: MutableList<PieEntry> = mutableListOf()
        // The average is drawn on a scale of 10. For example, 7 gives slices 7, 0.1, 3, 0.1, and a
        // full 10 narrows each gap to 0.05.
        val total = 10f
        var space = 0.1f
        if (completed == total) space = 0.05f

        list.add(PieEntry(completed))
        list.add(PieEntry(space))
        list.add(PieEntry(total - completed))
        list.add(PieEntry(space))

        return applyChartData(list, 77f)
    }
}
