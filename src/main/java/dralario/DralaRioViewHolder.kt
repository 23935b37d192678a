/*
 * Binds one DralaRio row through data binding. The view model is set once when the holder is
 * created, and each bind call swaps the DralaRio and applies it at once with
 * executePendingBindings. The lifecycle owner is then set so that LiveData used in the layout is
 * observed.
 */
package dralario

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DralaRioListItemOverviewBinding as DralaRioItemBinding
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel

class DralaRioViewHolder(
        private val binding: DralaRioItemBinding,
        viewModel: DralaRioViewModel,
        private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    private val tag = javaClass.simpleName

    init {
        binding.setViewModel(viewModel)
    }

    fun bind(dralaRio: DralaRio) {
        binding.setDralaRio(dralaRio)
        binding.executePendingBindings()
        binding.setLifecycleOwner(lifecycleOwner)
    }
}
