/*
 * Screen state: a status plus an optional placeholder and data, defaulting to LOADING with
 * neither.
 */
package app.ui

data class UiState<T>(
  val state: UiStatus = UiStatus.LOADING,
  val placeHolder: PlaceHolder? = null,
  val data: T? = null
) {
  data class PlaceHolder(val name: String? = null)

  enum class UiStatus {
    LOADING,
    SHOW_PLACEHOLDER,
    SUCCESS
  }
}
