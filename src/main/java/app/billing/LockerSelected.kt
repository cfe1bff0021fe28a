package app.billing

import delivery2.PackagePoint

/**
 * Locker/pickup point selected.
 *
 * @param packagePoint selected pickup point
 */
internal data class LockerSelected(
    val packagePoint: PackagePoint
) : BillingAddressAction()
