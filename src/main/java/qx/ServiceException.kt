package qx

/** A failure of the messaging library's locator, which its buttons catch and report. */
class ServiceException(message: String? = null) : RuntimeException(message)
