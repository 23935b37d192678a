package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage

/**
 * The badges of the menu items, one per module key, shared by every screen.
 */
object BadgeProvider {
  private val current = LinkedHashMap<String, Badge>()
  private val badges = MutableLiveData<List<Badge>>(emptyList())

  fun getBadges(): LiveData<List<Badge>> = badges

  /** Replaces the badge of the same module key. Posted, so any thread may call it. */
  @Synchronized
  fun setBadge(badge: Badge) {
    current[badge.key] = badge
    badges.postValue(current.values.toList())
  }

  /** Badges are shown only to a signed-in user. */
  fun isEnabled(): Boolean = !SharedPreferencesLocalStorage.getInstance().doesUserRequireLogin()
}
