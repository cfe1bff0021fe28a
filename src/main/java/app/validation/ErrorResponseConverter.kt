package app.validation

import app.dac7.Dac7UserData

/**
 * The outcome of a DAC7 declaration call (declare, fetch, update): the user's declaration
 * ([ValidUser]), the server's field errors ([Dac7ValidationError]), a message
 * ([SimpleValidationError]), no declaration yet ([EmptyValidation]) or any other answer
 * ([UnexpectedError]).
 */
abstract class ErrorResponseConverter

/** The declaration calls' outcome under the name the presenters read it by. */
typealias ValidationResult = ErrorResponseConverter

/** [Dac7ValidationError] under the name the presenters read it by. */
typealias DacValidationError = Dac7ValidationError

/** The declaration the service holds for the user. */
data class ValidUser(val user: Dac7UserData) : ErrorResponseConverter()

/** A refusal that names no field, shown as it is. */
data class SimpleValidationError(val message: String) : ErrorResponseConverter()

/** An answer that is neither a declaration nor a readable refusal. */
object UnexpectedError : ErrorResponseConverter()
