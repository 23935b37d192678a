package app.content

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.databinding.DynamicContentBinding2
import app.dialog.SelectionDialog
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.content.DynamicContent
import com.velsazo.mijnstucommapp.ui.screens.dynamiccontent.DynamicContentViewModel
import com.velsazo.stucommdemo.R

/**
 * Subclasses supply setupViews, which runs before the adapter and observers are set up.
 */
abstract class DynamicContentFragment <TB, TVM> :
BaseBindingFragment<DynamicContentBinding2, DynamicContentViewModel>() {

        private lateinit var adapter: DynamicContentAdapter
        private lateinit var dropdownDialog: SelectionDialog<DynamicContent>

        override fun onRefresh() {
                binding.scrollView.smoothScrollTo(0, 0)
        }


        /**
         * Needs adapter and dropdownDialog already assigned, since the observers use both.
         */
        private fun observeViewModel() {
                // Observe the current content
                viewModel.currentContent.observe(viewLifecycleOwner) { dynamicContent ->
                        dynamicContent?.items?.let {
                                // A null content or null item list leaves the previous items on
                                // screen.
                                adapter.setItems(it)
                        }
                }

                // Close the dropdown when new content is entered
                viewModel.currentContent.observe(viewLifecycleOwner) {
                        // Fires on every currentContent change, including null, so an open
                        // dropdown never outlives the page it was opened for.
                        dropdownDialog.dismiss()
                }

                // Observe if a Dropdown item is selected
                val selectedIndexData = viewModel.getSelectedIndexData()
                // LiveData replays the current value on observe, so a held index reopens the
                // dialog when the view is recreated.
                selectedIndexData.observe(viewLifecycleOwner) { selectedContentIndex ->
                        showDropdown(selectedContentIndex)
                }

                // Observe if a DynamicContentPage is selected in the Dropdown
                viewModel.selectedDynamicContent.observe(viewLifecycleOwner) { selectedContent ->
                        // Set the selected page's contents
                        binding.content = selectedContent
                }
        }

        private fun setupAdapter() {
                adapter = DynamicContentAdapter(viewModel)
                binding.recycler.setAdapter(adapter)
                binding.recycler.setNestedScrollingEnabled(false)
        }

        override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
                super.onViewCreated(itemView, savedInstanceState)

                // Setup the dropdown selection dialog
                val n = viewModel.dynamicContentList
                dropdownDialog = SelectionDialog(context)
                // The dialog gets the list that dynamicContentList holds at view creation.
                dropdownDialog.setup(n, R.layout.dynamic_content_dropdown_dialog_item, viewModel)


                /* Setup the page loading swipe refresh / progress bar */
                ViewUtils.setupSwipeRefresh(binding.refresh)
                ViewUtils.setLoaderColor(binding.progress, viewModel.getIconColor())

                // Keep this order: observeViewModel calls adapter and dropdownDialog, so both must
                // be assigned first.
                setupViews()
                setupAdapter()
                observeViewModel()

                /* Look for the root_page_id and dynamic_content_page_id identifiers in the Fragment's arguments */
                arguments?.let { bundle ->
                        // root_page_id to set the ViewModel's rootContent, dynamic_content_page_id
                        // to identify which page to load from the categories the Adapter can choose
                        // from
                        bundle.getString("root_page_id")?.let(viewModel::setRootPageId)
                        // A missing dynamic_content_page_id is passed on as null.
                        viewModel.rootPageIdData.value = bundle.getString("dynamic_content_page_id")
                }
        }

        /**
         * A null index is handed to the dialog unchanged.
         */
        private fun showDropdown(selectedContentIndex: Int?) {
                dropdownDialog.setSelectedIndex(selectedContentIndex)
                dropdownDialog.show()
        }

        protected abstract fun setupViews()

        override fun onDestroyView() {
                if (::dropdownDialog.isInitialized) {
                        dropdownDialog.dismiss()
                }
                super.onDestroyView()
        }

        override fun getLayoutId(): Int = R.layout.dynamic_content_fragment

        companion object {
                /**
                 * Makes it a static method of DynamicContentFragment for Java callers.
                 */
                @JvmStatic
                fun applyTextSize(textView: TextView, factor: Int) {
                        // The factor is used directly as the size, so 16 gives 16sp.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, factor.toFloat())
                }
        }
}
