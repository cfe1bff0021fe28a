package app.complaints.model

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

// The values that app.complaints.LambdaDispatcher's savers (kinds 0-3)
// store, with only what those savers read. Nothing in the tree builds them.

/** Saved as its value (kind 0). */
interface MapFunction {
    val value: Any?
}

/** Saved as its value (kind 1). */
interface ComplaintsEntry {
    val value: Any?
}

/** Saved as its value (kind 3, [ComplaintsSavers.idSaver]). */
class ComplaintsId(val value: Any?)

/** Saved as its id (through [ComplaintsSavers.idSaver]) followed by its data (kind 2). */
interface ComplaintsSnapshot {
    val id: Any?
    val data: Any?
}

object ComplaintsSavers {
    val idSaver: Saver<ComplaintsId, Any> = Saver({ it.value }, { ComplaintsId(it) })

    /** What [saver] keeps of [value] in [scope]. */
    fun <T> save(value: T, saver: Saver<T, Any>, scope: SaverScope): Any? = with(saver) { scope.save(value) }
}
