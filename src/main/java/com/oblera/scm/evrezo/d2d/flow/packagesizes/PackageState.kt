/*
 * Package-step events: ToAddress moves to the address step, and the bridge maps Finished to
 * setting the result.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes

sealed class PackageState {
    object ToAddress : PackageState()
    object Finished : PackageState()
}
