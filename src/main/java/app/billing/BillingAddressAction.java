package app.billing;

/**
 * Common base type for billing-address actions such as a reset or a same-address toggle.
 */
// Inferred from its callers: the actions the view models pass by.
public abstract class BillingAddressAction {}
