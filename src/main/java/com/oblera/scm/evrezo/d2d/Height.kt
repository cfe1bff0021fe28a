/*
 * Singleton PackageParameter case; data object gives it a readable toString, Height.
 */
package com.oblera.scm.evrezo.d2d

data object Height : PackageParameter
