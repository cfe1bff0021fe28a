/*
 * Makes account3's account type enum usable under the account package.
 */
package account

typealias AccountType = account3.AccountType
