package app.chat.ui5

import com.facebook.appevents.ml.Utils

/**
 * The Facebook SDK's on-device model tensor (`com.facebook.appevents.ml.MTensor`) as the helpers R8
 * merged into [ChatUiUtils] use it: they read and replace its shape, data and size directly, which
 * MTensor keeps private. A row-major float array with its shape.
 */
class FloatTensor(var shape: IntArray) {
    var size: Int = TensorShapes.sizeOf(shape)
    var data: FloatArray = FloatArray(size)
}

/** The tensor helpers of the same SDK that the merged helpers call: a shape's element count and the text vectorizer. */
object TensorShapes {
    fun sizeOf(shape: IntArray): Int = shape.fold(1) { count, dimension -> count * dimension }

    val vectorizer = Vectorizer

    /** Turns a text into the 128 token ids the model's embedding reads (the SDK's `Utils.vectorize`). */
    object Vectorizer {
        fun vectorize(text: String?): IntArray = Utils.vectorize(text.orEmpty(), 128)
    }
}
