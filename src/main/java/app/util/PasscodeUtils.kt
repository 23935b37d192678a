package app.util

import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import org.joda.time.DateTime

/**
 * The passcode lock of the app, kept in the shared preferences: the passcode itself and whether
 * the lock is on.
 */
object PasscodeUtils {

    private val storage: SharedPreferencesLocalStorage
        get() = SharedPreferencesLocalStorage.getInstance()

    @JvmStatic
    fun hasPasscode(): Boolean = storage.passCode.isNotEmpty()

    /**
     * The lock asks for the passcode only when it is on and a passcode is set.
     */
    @JvmStatic
    fun isPasscodeEnabled(): Boolean = storage.isLocked && hasPasscode()

    @JvmStatic
    fun enablePasscodeLock() = storage.setLock(true)

    @JvmStatic
    fun disablePasscodeLock() = storage.setLock(false)

    /**
     * Stores a new passcode and turns the lock on; an empty one removes the passcode.
     */
    @JvmStatic
    fun storePasscode(passcode: String) {
        storage.storePassCode(passcode)
        storage.setLock(passcode.isNotEmpty())
    }

    @JvmStatic
    fun isPasscodeValid(input: String?): Boolean = hasPasscode() && input == storage.passCode

    /**
     * While the lock is on, back on the passcode screen may not lead past it.
     */
    @JvmStatic
    fun isBackButtonBlocked(): Boolean = isPasscodeEnabled()

    /**
     * Records the moment the user unlocked the app.
     */
    @JvmStatic
    fun markUnlocked() = storage.storeAppLeftTime(DateTime.now().toString())
}
