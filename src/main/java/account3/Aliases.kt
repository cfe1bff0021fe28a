/*
 * Second names, Account2 and Address2, for this package's Account and Address.
 */
package account3

typealias Account2 = Account

typealias Address2 = Address
