/*
 * Gives auth.LocalAuthGateway a second name in this package.
 */
package app.auth

typealias LocalAuthGateway = auth.LocalAuthGateway
