package app.icons

/**
 * The label an [IconEntry] carries beside its icon (the first commit lacks the class; nothing reads its
 * members).
 */
class IconLabel
