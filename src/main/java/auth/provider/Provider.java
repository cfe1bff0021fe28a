/*
 * Abstract base that fixes a provider's name string at construction.
 */
package auth.provider;

public abstract class Provider {

    public final String name;

    public Provider(String name) {
        this.name = name;
    }
}
