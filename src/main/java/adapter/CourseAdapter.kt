/*
 * Binds each course of a submitted list to a row; all rows share one view model. ListAdapter
 * compares each new list with the current one through DIFF and notifies only the rows that differ.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StudyProgressDetailListItemBinding
import com.velsazo.mijnstucommapp.models.studyprogress.Course
import com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel

/**
 * The courses of the selected study programme, each bound to a study_progress_detail_list_item.
 */
class CourseAdapter(private val viewModel: StudyProgressDetailViewModel) :
    ListAdapter<Course, CourseAdapter.CourseViewHolder>(DIFF) {

    class CourseViewHolder(val binding: StudyProgressDetailListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding = StudyProgressDetailListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setViewModel(viewModel)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // executePendingBindings applies the course at once rather than on the next frame, so a
        // reused row shows no stale course.
        holder.binding.setItem(getItem(position))
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Course>() {
            // Both checks use equals, so an edited course counts as a different item. It is
            // removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: Course, newItem: Course) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Course, newItem: Course) = oldItem == newItem
        }
    }
}
