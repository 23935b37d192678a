/*
 * Shows the student card's properties as a non-scrolling list of generic detail rows, using the
 * view model held by the parent fragment.
 */
package app.studentcard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.StudentCardPropertiesListFragmentBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel
import com.velsazo.stucommdemo.R

class StudentCardPropertiesFragment : BaseBindingFragment<StudentCardPropertiesListFragmentBinding, StudentCardViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.student_card_properties_list_fragment
    }

    /**
     * Scoping the provider to the parent fragment gives this fragment the parent's existing
     * StudentCardViewModel instead of a new one of its own.
     */
    override fun createViewModelFactory(): ViewModelProvider {
        return ViewModelProvider(requireParentFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets only its row layout here; no items are passed to it in this method.
        val adapter: BindingListAdapter<Any> = BindingListAdapter(R.layout.item_generic_detail)
        binding.recyclerView.adapter = adapter
        // With nested scrolling off, the list scrolls with its enclosing container instead of on
        // its own.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun onNavigationChanged() {}
}
