/*
 * Turns a month-keyed map of results, passed in through updateResults, into one flat row list that
 * sits after two fixed rows and before an optional placeholder row. Both getItemViewType and
 * onBindViewHolder subtract FIXED_ROWS, so rows[0] is adapter position 2. The search card sends
 * tab and text changes straight to the view model, which also decides whether month headings
 * appear and how they are formatted. Each update method replaces its state and redraws every row
 * with notifyDataSetChanged.
 */
package com.velsazo.mijnstucommapp.ui.screens.results.overview

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceholderBinding
import app.databinding.ResultsCardSearchTabsBinding
import app.databinding.ResultsListItemBinding
import app.databinding.ResultsOverviewListHeaderBinding
import app.ui.PlaceholderViewHolder
import app.ui.SpacerViewHolder
import app.ui.TabSelectionListener
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.stucommdemo.R
import org.joda.time.DateTime

/**
 * The results list: a transparent spacer under the header, the search card with the result type
 * tabs, then the results of the selected tab grouped by month, newest first, each group under a month heading
 * when the configuration asks for them.
 */
class ResultsAdapter(
    private val viewModel: ResultsOverviewViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Rows after the fixed ones: a DateTime for a month heading, a Result for a result. */
    private val rows = ArrayList<Any>()
    private var listHeight = 0
    private var showPlaceholder = false
    private var placeholderText: Int? = null

    fun updateResults(results: Map<DateTime, List<Result>>) {
        rows.clear()
        // The descending comparator puts the latest month first, e.g. March, then February, then
        // January; results inside a month keep the order they came in.
        for ((month, monthResults) in results.toSortedMap(compareByDescending { it })) {
            // The heading flag is read only here, so a change to it in the view model shows only
            // after the next updateResults call.
            if (viewModel.shouldShowMonthHeaders) rows.add(month)
            rows.addAll(monthResults)
        }
        notifyDataSetChanged()
    }

    /** The placeholder row shows under the search card when no result rows are listed. */
    fun updatePlaceholder(show: Boolean, text: Int?) {
        showPlaceholder = show
        placeholderText = text
        notifyDataSetChanged()
    }

    /**
     * The placeholder counts only while rows is empty, so a result list hides it even when show is
     * true; e.g. show true and no rows gives an item count of 3.
     */
    private val placeholderRows: Int
        get() = if (showPlaceholder && rows.isEmpty()) 1 else 0

    /** Keeps the measured height of the list that the fragment reports on each layout pass. */
    fun updateHeight(height: Int) {
        listHeight = height
    }

    /**
     * Example: two months with headings and three results give 2 + 5 + 0 = 7 items.
     */
    override fun getItemCount() = FIXED_ROWS + rows.size + placeholderRows

    override fun getItemViewType(position: Int) = when {
        position == 0 -> SPACER
        position == 1 -> SEARCH
        // This check has to come before the lookup below, because the placeholder position is past
        // the end of rows and indexing there would throw.
        position - FIXED_ROWS >= rows.size -> PLACEHOLDER
        rows[position - FIXED_ROWS] is DateTime -> MONTH
        else -> RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SPACER -> SpacerViewHolder(inflater.inflate(R.layout.recycler_item_transparent_header, parent, false))
            // The tabs and both listeners are set up once, when the holder is created;
            // onBindViewHolder binds nothing for this row, so a recreated card gets them again on
            // its new views.
            SEARCH -> {
                val binding = ResultsCardSearchTabsBinding.inflate(inflater, parent, false)
                binding.setVariable(63, viewModel)
                binding.lifecycleOwner = lifecycleOwner
                for (name in viewModel.getTabNames()) {
                    binding.tabs.addTab(binding.tabs.newTab().setText(name))
                }
                binding.tabs.addOnTabSelectedListener(TabSelectionListener(viewModel))
                binding.searchInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable sends an empty query, the same as a cleared field.
                        viewModel.setSearchQuery(s ?: "")
                    }
                })
                object : RecyclerView.ViewHolder(binding.root) {}
            }
            PLACEHOLDER -> PlaceholderViewHolder(PlaceholderBinding.inflate(inflater, parent, false))
            MONTH -> MonthHolder(ResultsOverviewListHeaderBinding.inflate(inflater, parent, false))
            else -> {
                val binding = ResultsListItemBinding.inflate(inflater, parent, false)
                binding.setVariable(63, viewModel)
                binding.lifecycleOwner = lifecycleOwner
                ResultHolder(binding)
            }
        }
    }

    /**
     * The spacer and search card rows match no branch here and are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MonthHolder -> holder.bind(rows[position - FIXED_ROWS] as DateTime)
            is ResultHolder -> holder.bind(rows[position - FIXED_ROWS] as Result)
            is PlaceholderViewHolder -> {
                holder.binding.setPlaceholderText(placeholderText)
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * This holder is inner so that it can format the month through the adapter's viewModel;
     * ResultHolder needs no adapter state and stays nested.
     */
    private inner class MonthHolder(private val binding: ResultsOverviewListHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(month: DateTime) {
            binding.title.text = viewModel.formatDate(month)
        }
    }

    private class ResultHolder(private val binding: ResultsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(result: Result) {
            binding.setResult(result)
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val SPACER = 0
        private const val SEARCH = 1
        private const val MONTH = 2
        private const val RESULT = 3
        private const val PLACEHOLDER = 4
        private const val FIXED_ROWS = 2
    }
}
