package app.jobs.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterOption
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel
import com.velsazo.stucommdemo.R
import app.util.viewScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A custom view group to show the vacancy filter options in the checkbox style
 * @param context current context of the application
 * @param sectionTitle title by which we could identify the multi-select filter options
 * @param options list of options to show on the screen for this multi-select filter
 * @param attrs attribute set passed on to the parent [LinearLayout]
 * @param defStyleAttr reference to a style resource that supplies default values for the view.
 */
@SuppressLint("ViewConstructor")
class VacancyFilterCheckboxViewGroup(
    context: Context,
    private val sectionTitle: String,
    private val options: List<VacancyFilterOption>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val viewModel: JobsFilterViewModel,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * view inflater
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * view group which would contain the options of the checkboxes and we would be
     * adding options here based on what all we need to show on the screen
     */
    private lateinit var optionsViewGroup: LinearLayout

    /**
     * [LinearLayout] view of the *show more options* which would expand more options on
     * the screen
     */
    private var showMoreContainer: LinearLayout? = null

    /**
     * boolean to identify whether expand / collapse of the checkboxes group is required or not
     * this is to identify whether we have options count greater then `5` or not
     */
    private val collapsible = options.size > MAX_OPTIONS_TO_SHOW_COLLAPSIBLE

    /**
     * expand state of the layout where we will add more options at the end to organize the things
     */
    private var expanded = false

    /**
     * collectors of the option rows currently shown, cancelled when the rows are rebuilt
     */
    private val optionJobs = mutableListOf<Job>()

    /**
     * Builds one option row. Each row starts its own collector in the view scope, so its checked
     * state always follows the view model.
     */
    private fun createOptionView(option: VacancyFilterOption): View {
        val optionView =
            inflater.inflate(R.layout.vacancy_filter_checkbox_option, null, false).apply {
                this.findViewById<TextView>(R.id.checkbox_text)!!.text = option.description
            }
        val container = optionView.findViewById<RelativeLayout>(R.id.checkbox_container)!!
        val checkBox = optionView.findViewById<CheckBox>(R.id.checkbox)!!

        // reflect the selection state held by the view model on the checkbox
        optionJobs += viewScope(this).launch {
            // A missing section or a missing option id both leave the box unchecked.
            viewModel.filtersFlow.collectLatest { filters ->
                val multiSelectFilterOption =
                    filters.multiSelectFilterOption.firstOrNull { it.sectionTitle == sectionTitle }
                val isOptionSelected =
                    multiSelectFilterOption?.selectedOptions?.contains(option.id) == true

                // Set before contentDescription, which is read from isChecked.
                checkBox.isChecked = isOptionSelected

                val contentDescription = if (checkBox.isChecked) {
                    String.format(
                        resources.getString(R.string.check_box_selected_double_tap_to_deactivate),
                        option.description
                    )
                } else {
                    String.format(
                        resources.getString(R.string.check_box_unselected_double_tap_to_activate),
                        option.description
                    )
                }

                container.contentDescription = contentDescription
            }
        }

        // A click only asks the view model to toggle the id; the checkbox changes when the next
        // filters value arrives.
        container.setOnClickListener {
            viewModel.updateMultiSelectFilter(sectionTitle, option.id)
        }

        return optionView
    }

    private fun initView() {
        val view =
            inflater.inflate(R.layout.vacancy_filter_checkbox, null, false)
                .apply {
                    this.findViewById<TextView>(R.id.checkbox_section_title)!!.text =
                        this@VacancyFilterCheckboxViewGroup.sectionTitle
                }

        optionsViewGroup = view.findViewById<LinearLayout>(R.id.checkbox_section_options_container)!!
        if (collapsible) {
            // Safe because collapsible means size > 5. For example, 8 options show the first 5
            // until expanded.
            val optionsSubList = options.subList(0, MAX_OPTIONS_TO_SHOW_COLLAPSIBLE)
            for (option in optionsSubList) {
                optionsViewGroup.addView(createOptionView(option))
            }

            showMoreContainer = view.findViewById<LinearLayout>(R.id.checkbox_section_show_more_container)!!.apply {
                visibility = View.VISIBLE
            }
            // The show-more row exists only when there are more than 5 options.
            showMoreContainer?.setOnClickListener {
                toggleExpanded()
            }
        } else {
            for (option in options) {
                optionsViewGroup.addView(createOptionView(option))
            }
        }

        this.addView(view)
    }

    /**
     * Only reachable when collapsible, so options.size is always greater than
     * MAX_OPTIONS_TO_SHOW_COLLAPSIBLE.
     */
    private fun toggleExpanded() {
        expanded = !expanded
        // Rows are rebuilt from index 0 rather than appended. For example, 8 options give 8 rows
        // when expanded and 5 when collapsed.
        optionJobs.forEach { it.cancel() }
        optionJobs.clear()
        optionsViewGroup.removeAllViews()
        val numberOfViews = if (expanded) {
            options.size
        } else {
            MAX_OPTIONS_TO_SHOW_COLLAPSIBLE
        }
        for (index in 0 until numberOfViews) {
            optionsViewGroup.addView(createOptionView(options[index]))
        }
        // findViewById searches this whole group, so the show-more label and icons are found
        // inside the inflated layout.
        showMoreContainer?.let {
            findViewById<TextView>(R.id.show_more_description)?.text = context.resources.getString(
                if (expanded) {
                    R.string.job_filter_options_show_less
                } else {
                    R.string.job_filter_options_show_more
                }
            )
            findViewById<ImageView>(R.id.show_more_icon)?.setImageResource(
                if (expanded) {
                    R.drawable.ic_minus
                } else {
                    R.drawable.ic_plus
                }
            )
            findViewById<ImageView>(R.id.show_more_chevron)?.setImageResource(
                if (expanded) {
                    R.drawable.ic_chevron_up
                } else {
                    R.drawable.ic_chevron_down
                }
            )
        }
    }

    /**
     * Must stay below the property declarations: initializers run in order, so inflater and
     * collapsible have to be set before initView reads them.
     */
    init {
        initView()
    }

    companion object {
        private const val MAX_OPTIONS_TO_SHOW_COLLAPSIBLE = 5
    }
}
