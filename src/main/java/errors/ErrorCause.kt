package errors

/** The cause part of an error payload; DeclarationWrongTaxPulseObject sends it with no fields set. */
class ErrorCause
