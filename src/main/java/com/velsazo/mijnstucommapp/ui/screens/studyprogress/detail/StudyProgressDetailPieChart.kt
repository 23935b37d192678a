package com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.velsazo.stucommdemo.R
import m3.f_2
import m3.g_2
import t0.h_2
import app.util.NumberFormatter

class StudyProgressDetailPieChart(context: Context?, attrs: AttributeSet?) : PieChart(context, attrs) {
    private val completedColor: Int
    private val whiteColor: Int

    /**
     * The ratio is a fraction: "0.6" gives slices of 60 and 40. A null ratio throws.
     */
    fun setStudyProgressCompleted(ratio: String?) {
        val entries = ArrayList<m3.h_2>()

        val completed = NumberFormatter.toFloatOrZero(ratio!!) * 100

        entries.add(m3.h_2(completed))
        entries.add(m3.h_2(100 - completed))
        setUpStudyProgressDetailPieChart(entries)
    }

    private fun setUpStudyProgressDetailPieChart(pieEntries: List<m3.h_2>) {
        val dataSet = g_2(pieEntries, "").apply {
            h0(completedColor, whiteColor)
            i0(false)
        }

        val pieData = f_2(dataSet)

        this.apply {
            legend.g(false)
            holeRadius = 79f
            setHardwareAccelerationEnabled(true)
            // The chart clamps angles above 360, so this draws a full circle.
            maxAngle = 400f
            // The two entries already sum to 100, so percent values equal the raw values.
            setUsePercentValues(true)
            setTouchEnabled(false)
            setHoleColor(ContextCompat.getColor(context, R.color.bg_light_gray))
            setDrawEntryLabels(false)
            description = null
            data = pieData
            invalidate()
            n()
        }
    }

    init {
        completedColor = h_2.d(resources, R.color.study_progress_pie_chart_green, null)
        whiteColor = h_2.d(resources, R.color.white, null)
    }
}
