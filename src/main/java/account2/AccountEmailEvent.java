/*
 * Empty abstract base type with no members; subclasses supply all behaviour.
 */
package account2;

public abstract class AccountEmailEvent {
}
