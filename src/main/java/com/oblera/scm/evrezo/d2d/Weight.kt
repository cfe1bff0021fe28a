/*
 * Singleton PackageParameter case beside Height, with data-object equality and toString.
 */
package com.oblera.scm.evrezo.d2d

data object Weight : PackageParameter
