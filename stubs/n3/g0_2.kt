/*
 * R8's merged lambda class n3.g0_2 (kind picks the lambda), as far as the chat SDK's socket state
 * machine uses it (stand-in, no registry serves the SDK): kinds 18-29 are transition handlers of the
 * table that app.lambdas.LambdaDispatcher builds.
 */
package n3

class g0_2(@JvmField val kind: Int)
