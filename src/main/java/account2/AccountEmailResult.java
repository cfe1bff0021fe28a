/*
 * Empty abstract base for result values, such as the not-shared one.
 */
package account2;

public abstract class AccountEmailResult {
}
