/*
 * Collects b_2 values from six y_2 entries in insertion order, plus one from y_2.g.
 */
package app.annotations2

import ie0.y_2
import ye0.b_2

object AnnotationNames {
    @JvmField
    val metaAnnotations: LinkedHashSet<b_2> =
        listOf(y_2.a, y_2.h, y_2.i, y_2.c, y_2.d, y_2.f).mapTo(LinkedHashSet()) { b_2(it.e(), it.f()) }

    @JvmField
    val repeatableAnnotation = b_2(y_2.g.e(), y_2.g.f())
}
