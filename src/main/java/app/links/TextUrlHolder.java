/*
 * Concrete UrlHolder that only stores the url passed at construction.
 */
package app.links;

public final class TextUrlHolder extends UrlHolder {
    public TextUrlHolder(String url) {
        super(url);
    }
}
