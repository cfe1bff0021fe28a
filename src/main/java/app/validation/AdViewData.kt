package app.validation

/**
 * The outcome of the DAC7 check before a delivery is accepted: [Success] with what the service
 * answered, or [NotRequired] when it answered nothing.
 */
abstract class AdViewData
