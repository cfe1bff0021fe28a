// zxing's Reed-Solomon field and polynomial under the made-up names app.dispatch3.Delegate uses.
package reedsolomon

import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.GenericGFPolys

typealias GaloisField = GenericGF

/** A polynomial over the field with the given coefficients (zxing's GenericGFPoly). */
fun GaloisPolynomial(field: GenericGF, coefficients: IntArray): Any = GenericGFPolys.of(field, coefficients)
