package com.google.android.gms.internal.ads

/**
 * R8's merged holder of the delivery checkout's dependencies under its obfuscated name (the first
 * commit lacks it). The delivery checkout view model (`app.checkout.pickup.CheckoutViewModel`) only
 * takes and keeps it; the members its other users read (the delivery option loaders, pending) are
 * not written yet.
 */
class yz_2
