/*
 * Sealed interface for package parameters, implemented by Height and Weight objects.
 */
package com.oblera.scm.evrezo.d2d

sealed interface PackageParameter
