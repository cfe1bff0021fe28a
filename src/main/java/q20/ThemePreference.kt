package q20

/**
 * The app's colour theme choice. Its ordinal is what preferences store under "theme_preference"
 * (an unset value reads as the first, the system's theme). Written from its callers; the first
 * commit does not hold it.
 */
enum class ThemePreference {
    SYSTEM,
    LIGHT,
    DARK,
}
