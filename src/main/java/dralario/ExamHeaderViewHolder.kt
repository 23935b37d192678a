/*
 * Header row of DralaRioAdapter; bind hands the String section title to the header layout's title
 * variable.
 */
package dralario

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DralaRioHeaderBinding

class ExamHeaderViewHolder(private val binding: DralaRioHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(title: String) = binding.setTitle(title)
}
