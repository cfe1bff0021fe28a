/*
 * Stand-in for the measurement SDK's defaults holder, the type mirevel.AdRequestBase's measurement
 * component names for them (see stubs/oi/MeasurementComponent.kt); the SDK ships it under another name.
 */
package no

class a_2
