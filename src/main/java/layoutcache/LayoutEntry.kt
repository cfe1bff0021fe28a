package layoutcache

/**
 * A layout's input and its measurement, stored together:
 * app.chat.handlers.LambdaDispatcher kind 25 puts one in a material.LayoutStateHolder, so readers never
 * see the one without the other.
 */
class LayoutEntry(val input: LayoutInput, val measurement: LayoutMeasurement)

/** What a layout was measured from. */
class LayoutInput

/** A layout's measurement. */
class LayoutMeasurement
