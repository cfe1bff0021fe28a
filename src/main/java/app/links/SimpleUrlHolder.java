/*
 * Concrete UrlHolder that only stores the url passed at construction.
 */
package app.links;

public final class SimpleUrlHolder extends UrlHolder {
    public SimpleUrlHolder(String url) {
        super(url);
    }
}
