package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of a settings item with a toggle, shared through the activity between the settings
 * screens.
 */
class SettingsItemModel : ViewModel() {

  val checked = MutableLiveData<Boolean>()

  fun setChecked(isChecked: Boolean) {
    checked.value = isChecked
  }
}
