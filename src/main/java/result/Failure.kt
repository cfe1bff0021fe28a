/*
 * Result that carries no value, only a possibly null error message.
 */
package result

data class Failure(val message: String?) : Result<Nothing>()
