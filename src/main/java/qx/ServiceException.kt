package qx

/** Missing from the first commit: a failure of the messaging library's locator, which its buttons catch and report. */
class ServiceException(message: String? = null) : RuntimeException(message)
