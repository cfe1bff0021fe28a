package iterators

/**
 * R8's merged iterator of a sequence under the obfuscated name app.ui2.AnalyticsUtils.newNullChecked
 * builds it by (kind 6): it walks the sequence it is given.
 */
class SequenceIterator(@JvmField val kind: Int, sequence: Sequence<*>) : Iterator<Any?> by sequence.iterator()
