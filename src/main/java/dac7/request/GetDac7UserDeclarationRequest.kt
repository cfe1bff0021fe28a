/*
 * Holds a single email address as a value-compared data class.
 */
package dac7.request

data class GetDac7UserDeclarationRequest(
    val email: String
)
