/*
 * Stand-in for the Zipline bridge internals (app.cash.zipline; no registry here serves it) under the R8 names of the
 * inbound call that androidx.lifecycle.o0_2 kind 18 runs: s_2 holds the call's entries (g), w0_2 the service that
 * answers it (c(args, entries); its result or failure is caught), r_2 the request (its arguments b). The tree holds no
 * inbound call, so these are types only (beside stubs/m8/ZiplineBridge.kt).
 */
package m8

interface s_2 {
  val g: Any?
}

interface w0_2 {
  fun c(args: Any?, entries: Any?): Any?
}

interface r_2 {
  val b: Any?
}
