/*
 * Each error looks up its strings through ResourceUtils only when title, message or action is
 * read. Every error uses the default button text, and all but HTTP_5XX_ERROR share the general
 * login error title.
 */
package login

import androidx.annotation.StringRes
import app.util.ResourceUtils
import com.velsazo.stucommdemo.R

/**
 * The error dialogs of the login screen: the title, message and button text of each.
 */
enum class LoginError(
  @StringRes private val titleRes: Int,
  @StringRes private val messageRes: Int,
  @StringRes private val actionRes: Int = R.string.dialog_ok
) {
  STUDENT(R.string.login_error_title, R.string.login_error_student_message),
  EXTERNAL_USER(R.string.login_error_title, R.string.login_error_external_user_message),
  LOGIN_AS_EXTERNAL_USER_NOT_ALLOWED(R.string.login_error_title, R.string.login_error_external_user_not_allowed_message),
  HTTP_5XX_ERROR(R.string.login_error_server_title, R.string.login_error_server_message),
  /**
   * GENERAL_ERROR shows the app-wide error message rather than a login-specific one.
   */
  GENERAL_ERROR(R.string.login_error_title, R.string.error_occurred);

  val title: String get() = ResourceUtils.getString(titleRes)
  val message: String get() = ResourceUtils.getString(messageRes)
  val action: String get() = ResourceUtils.getString(actionRes)
}
