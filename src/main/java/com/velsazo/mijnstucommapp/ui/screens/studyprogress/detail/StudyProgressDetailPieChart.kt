/*
 * Draws a two-slice pie for a completion ratio: a green slice for the completed part and a white
 * slice for the rest, with no legend, labels, values, description or touch handling. Both colors
 * are resolved once in init, and each call to setStudyProgressCompleted replaces the chart data.
 */
package com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.velsazo.stucommdemo.R
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import app.util.NumberFormatter

class StudyProgressDetailPieChart(context: Context?, attrs: AttributeSet?) : PieChart(context, attrs) {
    private val completedColor: Int
    private val whiteColor: Int

    fun setStudyProgressCompleted(ratio: String?) {
        val entries = ArrayList<PieEntry>()

        // The ratio is scaled to a percentage, so "0.75" gives a 75 completed slice and a 25
        // remaining slice. A null ratio throws here.
        val completed = NumberFormatter.toFloatOrZero(ratio!!) * 100

        entries.add(PieEntry(completed))
        entries.add(PieEntry(100 - completed))
        setUpStudyProgressDetailPieChart(entries)
    }

    private fun setUpStudyProgressDetailPieChart(pieEntries: List<PieEntry>) {
        val dataSet = PieDataSet(pieEntries, "").apply {
            // Colors follow entry order, so the first (completed) entry is green and the second is
            // white.
            setColors(completedColor, whiteColor)
            setDrawValues(false)
        }

        val pieData = PieData(dataSet)

        this.apply {
            legend.isEnabled = false
            holeRadius = 79f
            setHardwareAccelerationEnabled(true)
            maxAngle = 400f
            setUsePercentValues(true)
            setTouchEnabled(false)
            setHoleColor(ContextCompat.getColor(context, R.color.bg_light_gray))
            setDrawEntryLabels(false)
            description = null
            data = pieData
            // Redraws after the new data is set, then tells the chart its data changed.
            invalidate()
            notifyDataSetChanged()
        }
    }

    init {
        completedColor = ResourcesCompat.getColor(resources, R.color.study_progress_pie_chart_green, null)
        whiteColor = ResourcesCompat.getColor(resources, R.color.white, null)
    }
}
