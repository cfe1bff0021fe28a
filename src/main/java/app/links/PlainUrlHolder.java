/*
 * Concrete UrlHolder that only stores the url passed at construction.
 */
package app.links;

public final class PlainUrlHolder extends UrlHolder {
    public PlainUrlHolder(String url) {
        super(url);
    }
}
