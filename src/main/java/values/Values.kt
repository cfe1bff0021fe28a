// Missing from the first commit (no served library holds them): the values holders.MultiTypeHolder's
// wrapIfNeeded shifts, with only what it uses. A fixed value stays as it is; any other is read
// shifted by an offset, which a source gives.
package values

interface Value

class FixedValue : Value

class OffsetValue(val offset: Int, val value: Value) : Value

interface OffsetSource {
    fun offset(): Int
}
