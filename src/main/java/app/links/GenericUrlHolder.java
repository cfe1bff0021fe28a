/*
 * Concrete UrlHolder that only stores the url passed at construction.
 */
package app.links;

public final class GenericUrlHolder extends UrlHolder {
    public GenericUrlHolder(String url) {
        super(url);
    }
}
