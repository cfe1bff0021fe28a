package app.chat.attrs

/**
 * The error the insert form's category step reports when it is asked for category 0 (the first
 * commit lacks it): `CategoryFormController` hands it to the error logger.
 */
class FormEvent : Exception()
