/*
 * Base holding one url, set at construction and publicly readable afterwards.
 */
package app.links;

public abstract class UrlHolder {
    public final String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
