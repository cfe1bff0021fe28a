/*
 * Stateless result value; every instance is equal to every other and shares one hash, so INSTANCE
 * and any other copy can be used interchangeably.
 */
package account2;

public final class AccountEmailNotShared extends AccountEmailResult {

    public static final AccountEmailNotShared INSTANCE = new AccountEmailNotShared();

    /**
     * Equality is by type alone, since the class has no fields.
     */
    @Override
    public boolean equals(Object other) { return this == other || (other instanceof AccountEmailNotShared); }

    @Override
    public int hashCode() { return 103304702; }

    @Override
    public String toString() { return "AccountEmailNotShared"; }
}
