package app.billing;

/**
 * Common base type for billing-address actions such as a reset or a same-address toggle.
 */
public abstract class BillingAddressAction {}
