/*
 * Builds the student support list from three fixed rows, then the issues, then one placeholder row
 * when the view model reports a placeholder type. The placeholder observer, set up at
 * construction, maps the type to a string resource and redraws the whole list; setIssues also
 * replaces the issues and redraws. Positions map to view types by index: 0 to 2 are the fixed
 * rows, then come the issues, and the placeholder comes last.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardPlaceholderStudentSupportBinding
import app.databinding.StudentSupportOverviewAskQuestionsCardBinding
import app.databinding.StudentSupportOverviewHeaderItemBinding
import app.databinding.StudentSupportQuestionItemBinding
import app.ui.SpacerViewHolder
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewViewModel
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.stucommdemo.R

/**
 * The student support list: a transparent spacer under the header, the "ask a question" card, a
 * heading and one card per reported issue, or the placeholder's text when there are none. A tap on
 * an issue opens its detail.
 */
class IssuesAdapter(
    private val viewModel: StudentSupportOverviewViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val issues = ArrayList<Issue>()
    private var headerHeight = 0
    /**
     * String resource shown by the placeholder row; null means there is no placeholder row.
     */
    private var placeholderText: Int? = null

    init {
        // Observes from construction on, for as long as lifecycleOwner is active. Each change
        // recounts the rows, so a type that maps to null removes the placeholder row.
        viewModel.getPlaceholder().observe(lifecycleOwner) { type ->
            placeholderText = when (type) {
                PlaceholderType.NO_INTERNET -> R.string.no_internet_available
                // Only NO_INTERNET and NO_DATA get a text; any other type, null included, hides
                // the placeholder row.
                PlaceholderType.NO_DATA -> R.string.student_support_overview_placeholder_no_data
                else -> null
            }
            notifyDataSetChanged()
        }
    }

    fun setIssues(issues: List<Issue>?) {
        this.issues.clear()
        issues?.let { this.issues.addAll(it) }
        notifyDataSetChanged()
    }

    /** Keeps the measured height of the list that the fragment reports on each layout pass. */
    fun setHeaderHeight(height: Int) {
        headerHeight = height
    }

    /**
     * For example, 2 issues and a placeholder text give 3 + 2 + 1 = 6 rows, with the placeholder
     * at position 5.
     */
    override fun getItemCount() = FIXED_ROWS + issues.size + (if (placeholderText != null) 1 else 0)

    override fun getItemViewType(position: Int) = when (position) {
        0 -> SPACER
        1 -> ASK_QUESTIONS
        2 -> HEADER
        else -> if (position - FIXED_ROWS < issues.size) ISSUE else PLACEHOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SPACER -> SpacerViewHolder(inflater.inflate(R.layout.recycler_item_transparent_header, parent, false))
            ASK_QUESTIONS -> {
                val binding = StudentSupportOverviewAskQuestionsCardBinding.inflate(inflater, parent, false)
                binding.viewModel = viewModel
                binding.lifecycleOwner = lifecycleOwner
                // Set once at creation because the action does not depend on the position.
                binding.button.setOnClickListener { viewModel.openReportIssue() }
                BoundHolder(binding.root)
            }
            HEADER -> {
                val binding = StudentSupportOverviewHeaderItemBinding.inflate(inflater, parent, false)
                binding.viewModel = viewModel
                BoundHolder(binding.root)
            }
            PLACEHOLDER -> PlaceholderHolder(CardPlaceholderStudentSupportBinding.inflate(inflater, parent, false))
            else -> {
                val binding = StudentSupportQuestionItemBinding.inflate(inflater, parent, false)
                binding.setViewModel(viewModel)
                binding.lifecycleOwner = lifecycleOwner
                IssueHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The spacer, ask card and heading need nothing per position; their content comes from
        // what was set at creation.
        if (holder is IssueHolder) holder.bind(issues[position - FIXED_ROWS])
        if (holder is PlaceholderHolder) holder.binding.setPlaceholderText(placeholderText)
    }

    private class BoundHolder(view: View) : RecyclerView.ViewHolder(view)

    private class PlaceholderHolder(val binding: CardPlaceholderStudentSupportBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so the click listener can reach the adapter's viewModel.
     */
    private inner class IssueHolder(private val binding: StudentSupportQuestionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(issue: Issue) {
            binding.setIssue(issue)
            // The listener is replaced on every bind, so a reused card opens the issue it now
            // shows.
            binding.card.setOnClickListener { viewModel.openIssueDetail(issue) }
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val SPACER = 0
        private const val ASK_QUESTIONS = 1
        private const val HEADER = 2
        private const val ISSUE = 3
        private const val PLACEHOLDER = 4
        /**
         * Rows before the first issue; it must match positions 0 to 2 in getItemViewType and the
         * index offset in onBindViewHolder.
         */
        private const val FIXED_ROWS = 3
    }
}
