/*
 * Status details of an order: a required resolution, StateType and main title, with optional
 * subtitle, description, deadline and flags.
 */
package app.orders2

/**
 * Fields with defaults may be omitted, leaving the three flags false and description and deadline
 * null.
 */
data class OrderState(
    val stateValue: String?,
    val resolution: OrderResolution,
    val stateType: StateType,
    val stateTitleMain: String,
    val stateTitle: String?,
    val stateSubtitleLabel: String?,
    val stateSubtitleValue: String?,
    val stateDescription: String? = null,
    val isInTransitState: Boolean = false,
    val isInComplaintState: Boolean = false,
    val buyerProtection: Boolean = false,
    val stateDeadline: String? = null
)
