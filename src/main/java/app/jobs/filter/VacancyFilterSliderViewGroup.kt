/*
 * Builds one filter section holding a two-thumb range slider and two labels that show its lower
 * and upper values, set up from the configuration's minimum, maximum and step. Dragging the slider
 * sends both values to the view model. A collector on the view model's filters flow writes the
 * stored values back into the slider and labels, so state flows out and back in. initView runs
 * once, from init.
 */
package app.jobs.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.slider.RangeSlider
import com.velsazo.mijnstucommapp.models.jobs.filter.SliderConfiguration
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel
import com.velsazo.stucommdemo.R
import app.util.viewScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class VacancyFilterSliderViewGroup(
    context: Context,
    private val sectionTitle: String,
    private val configuration: SliderConfiguration,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val viewModel: JobsFilterViewModel,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Labels and slider are assigned in initView before the listener or collector can read them.
     */
    private lateinit var sliderMinValue: TextView
    private lateinit var sliderMaxValue: TextView
    private lateinit var slider: RangeSlider

    private fun initView() {
        val view = inflater.inflate(R.layout.vacancy_filter_slider, null, false).apply {
            this.findViewById<TextView>(R.id.slider_section_title)!!.text = sectionTitle
        }
        sliderMinValue = view.findViewById<TextView>(R.id.slider_min_value)!!
        sliderMaxValue = view.findViewById<TextView>(R.id.slider_max_value)!!
        slider = view.findViewById<RangeSlider>(R.id.slider)!!
        slider.also { sliderObj ->
            sliderObj.valueFrom = configuration.minValue.toFloat()
            sliderObj.valueTo = configuration.maxValue.toFloat()
            // Both thumbs start at the range ends, so the whole range is selected at first.
            sliderObj.values = listOf(configuration.minValue.toFloat(), configuration.maxValue.toFloat())
            // The Material slider expects the step to divide the range evenly, e.g. 0 to 100 with
            // step 5.
            sliderObj.stepSize = configuration.stepValue.toFloat()
        }
        sliderMinValue.text = configuration.minValue.toString()
        sliderMaxValue.text = configuration.maxValue.toString()

        addView(view)

        slider.addOnChangeListener { sliderObj, _, _ ->
            val minValue = sliderObj.values[0]
            val maxValue = sliderObj.values[1]
            sliderMinValue.text = minValue.toInt().toString()
            sliderMaxValue.text = maxValue.toInt().toString()
            // The fromUser flag is ignored, so every change is forwarded.
            viewModel.updateSliderFilter(sectionTitle, minValue, maxValue)
        }

        // keep the slider in sync with the filter values held by the view model
        viewScope(this).launch {
            // collectLatest drops an unfinished block when a newer filters value arrives.
            viewModel.filtersFlow.collectLatest { filters ->
                val sliderOption =
                    filters.sliderFilterOptions.firstOrNull { it.sectionTitle == sectionTitle }
                val sliderValues =
                    sliderOption?.let { listOf(sliderOption.minValue, sliderOption.maxValue) }

                // Without a matching section the slider and labels keep their current values.
                if (sliderValues != null) {
                    sliderMinValue.text = sliderValues[0].toInt().toString()
                    sliderMaxValue.text = sliderValues[1].toInt().toString()
                    slider.values = listOf(sliderValues[0], sliderValues[1])
                }
            }
        }
    }

    init {
        // Runs after the property initializers, so inflater is already set.
        initView()
    }
}
