package priority

// The priority a drag scrolls with (app.imageloader.TaggedHolder.drag): Compose's MutatePriority
// (the first commit lacks the name).
typealias DragPriority = androidx.compose.foundation.MutatePriority
