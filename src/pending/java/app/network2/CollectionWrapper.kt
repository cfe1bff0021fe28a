/*
 * Turns a deserialized container into the form its kind selects. Kinds 1 to 3 copy a one-entry
 * set, list or map into an immutable singleton and reject any other size. Kinds 4 to 6 wrap the
 * value in an unmodifiable view and kinds 7 to 10 in a synchronized wrapper; both keep the same
 * backing collection, so later changes to it show through. Any other kind returns the value as is,
 * and null always passes through as null.
 */
package app.network2

import java.util.Collections

class CollectionWrapper(@JvmField val kind: Int, @JvmField val type: re.j_2) : jf.l_2 {

    fun unwrap(value: Any?): Any? {
        if (value == null) {
            return null
        }
        return when (kind) {
            1 -> {
                val set = value as Set<Any?>
                checkSingletonSize(set.size)
                Collections.singleton(set.iterator().next())
            }
            2 -> {
                val list = value as List<Any?>
                checkSingletonSize(list.size)
                Collections.singletonList(list[0])
            }
            3 -> {
                val map = value as Map<Any?, Any?>
                checkSingletonSize(map.size)
                val entry = map.entries.iterator().next()
                Collections.singletonMap(entry.key, entry.value)
            }
            4 -> Collections.unmodifiableSet(value as Set<Any?>)
            5 -> Collections.unmodifiableList(value as List<Any?>)
            6 -> Collections.unmodifiableMap(value as Map<Any?, Any?>)
            7 -> Collections.synchronizedSet(value as Set<Any?>)
            8 -> Collections.synchronizedCollection(value as Collection<Any?>)
            9 -> Collections.synchronizedList(value as List<Any?>)
            10 -> Collections.synchronizedMap(value as Map<Any?, Any?>)
            else -> value
        }
    }

    companion object {
        // Singleton containers must hold exactly one entry.
        @JvmStatic
        fun checkSingletonSize(size: Int) {
            if (size != 1) {
                throw IllegalArgumentException("Can not deserialize Singleton container from $size entries")
            }
        }
    }
}
