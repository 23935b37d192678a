/*
 * Binds study-progress cards in a snapping RecyclerView and animates a card's three charts once it
 * becomes the settled card. When scrolling stops, the listener writes the first visible position
 * to the view model's detailIndex and animates that card. onBindViewHolder also animates the card
 * at detailIndex when it is bound. bindingsByPosition links positions to the bindings currently
 * showing them, and each binding's expanded flag stops the animation from replaying until the card
 * is bound again.
 */
package app.studyprogress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.databinding.StudyProgressProgramCardBinding
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel

class StudyProgressAdapter(
    private val viewModel: StudyProgressOverviewViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<StudyProgress>()
    private val snapHelper: SnapHelper = LinearSnapHelper()
    /**
     * Each binding sits under at most one key, because onBindViewHolder drops its previous key
     * before storing it under the new position.
     */
    private val bindingsByPosition =
        HashMap<Int, StudyProgressProgramCardBinding>()


    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                // Requires a LinearLayoutManager; any other manager fails this cast.
                var position = (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                // Falls back to the last visible position when no first one is found; if that is
                // also NO_POSITION, -1 is stored in detailIndex.
                if (position == RecyclerView.NO_POSITION)
                    position = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
                if (bindingsByPosition[position] != null)
                    animateItem(position)
                viewModel.detailIndex.value = position
            }
        }
    }

    /**
     * Nullable so detailIndex.value can be passed in directly; a null or unbound position finds no
     * binding and does nothing. The expanded flag must be non-null, which onCreateViewHolder
     * ensures.
     */
    fun animateItem(position: Int?) {
        (bindingsByPosition[position])?.let {
            if (!it.expanded!!) {
                it.secondChart.animateY(700)
                it.firstChart.animateY(700)
                it.thirdChart.animateY(700)
                it.secondChart.visibility = View.VISIBLE
                it.firstChart.visibility = View.VISIBLE
                it.thirdChart.visibility = View.VISIBLE
                it.expanded = true
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(ScrollListener())
    }

    /**
     * A null list keeps the current items. Otherwise the map is cleared, because old positions no
     * longer match the new items.
     */
    fun setItems(list: List<StudyProgress>?) {
        list?.let {
            items.clear()
            bindingsByPosition.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val studyProgress = items[position]
        val studyProgressViewHolder = holder as StudyProgressViewHolder
        studyProgressViewHolder.bind(studyProgress)
        val binding = studyProgressViewHolder.binding
        // Removing by identity from the values view deletes the entry where this recycled binding
        // sat; for example, a binding moved from position 0 to position 5 leaves key 0.
        bindingsByPosition.values.removeAll { it === binding }
        binding.expanded = false
        bindingsByPosition[position] = binding
        // This may animate a different card than the one just bound, if that card's binding is
        // still mapped.
        if (viewModel.detailIndex.value != null && bindingsByPosition[viewModel.detailIndex.value] != null) {
            animateItem(viewModel.detailIndex.value)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StudyProgressProgramCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            this.viewModel = this@StudyProgressAdapter.viewModel
            // Starting at false lets animateItem run once per card until it is bound again.
            expanded = false
        }
        return StudyProgressViewHolder(binding, viewModel, viewLifecycleOwner)
    }
}
