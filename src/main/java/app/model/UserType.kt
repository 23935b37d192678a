package app.model

/**
 * Who is signed in: a student, or an external user (a parent or other follower).
 */
enum class UserType {
    STUDENT,
    EXTERNAL_USER
}
