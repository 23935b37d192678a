package passcode

/**
 * What the passcode screen is opened for from the passcode settings, passed as its "passCode"
 * argument.
 */
enum class PassCodeAction {
  NEW_PASS_CODE,
  EDIT_PASS_CODE,
  REMOVE_PASS_CODE
}
