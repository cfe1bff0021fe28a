/*
 * Lets code name ParcelableProvider as LoginType, the type LocalAuthGateway's setLoginType takes.
 */
package auth.provider

typealias LoginType = ParcelableProvider
