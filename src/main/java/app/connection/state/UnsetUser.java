/*
 * Stateless singleton subclass of CheckoutViewModel whose only behavior shown is returning a fixed
 * name.
 */
package app.connection.state;

public final class UnsetUser extends CheckoutViewModel {
    public static final UnsetUser instance = new UnsetUser();

    @Override
    public final String toString() {
        return "UnsetUser";
    }
}
