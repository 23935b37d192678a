/*
 * Shows the library card from the parent fragment's shared view model. It sets screen brightness
 * to full whenever a non-null barcode arrives. The brightness found when the view was created is
 * put back in onPause.
 */
package app.studentcard

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.StudentLibraryCardBinding
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel
import com.velsazo.stucommdemo.R

class StudentLibraryCardFragment : BaseBindingFragment<StudentLibraryCardBinding, StudentCardViewModel>() {

    /**
     * Brightness read before this fragment changes it, and restored on pause. It stays null if
     * getScreenBrightness returned null.
     */
    private var savedBrightness: Float? = null

    private fun observeBarcode() {
        viewModel.barcodeLiveData.observe(viewLifecycleOwner) { barcode ->
            if (barcode != null) {
                ViewUtils.setScreenBrightness(1.0f, activity)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.setScreenBrightness(savedBrightness, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before observeBarcode. Otherwise an already-present barcode could set 1.0
        // first, and that value would be saved as the one to restore.
        savedBrightness = ViewUtils.getScreenBrightness(activity)

        observeBarcode()
    }

    override fun getLayoutId(): Int {
        return R.layout.student_library_card_fragment
    }

    override fun createViewModelFactory(): ViewModelProvider {
        return ViewModelProvider(requireParentFragment())
    }

    override fun onNavigationChanged() {}

    companion object
}
