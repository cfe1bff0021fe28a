/* The Play services clock under the obfuscated name mirevel.AdRequestBase's measurement component gives it. */
package rh

typealias a_2 = com.google.android.gms.common.util.Clock
