/*
 * Stand-in for the measurement SDK's R8-merged class (package `no`, as stubs/no/a_2.kt) that
 * app.delegates.DelegatingHandler's kind-only constructor holds as the target of the kinds it names
 * no target for (`no.b_2(29)`); nothing calls a member of it.
 */
package no

class b_2(val kind: Int)
