package app.network

/** A call the backend refused, with the message it gave (the first error of its error body). */
class ApiException(message: String?) : Exception(message)
