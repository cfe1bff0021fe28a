/*
 * The Google Mobile Ads SDK's future under the name R8 gave it (mirevel.AdRequestBase's buildResult
 * returns it): Guava's ListenableFuture, as com.google.android.gms.internal.ads.fx_2 builds it.
 */
package concurrent.future

typealias b_2 = com.google.common.util.concurrent.ListenableFuture<Any?>
