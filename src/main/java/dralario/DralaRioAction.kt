package dralario

/**
 * Has exactly two values, with no "not set" state, unlike DralaRioChange.ChangeType.
 */
enum class DralaRioAction {
    REGISTER, UNREGISTER
}
