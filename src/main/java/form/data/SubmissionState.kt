package form.data

/**
 * Where the order submission stands.
 */
enum class SubmissionState {
    None,
    Error,
}
