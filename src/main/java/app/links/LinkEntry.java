/*
 * Base for named links, each holding a url and display label fixed once.
 */
package app.links;

public abstract class LinkEntry {
    public final String url;
    public final String label;

    public LinkEntry(String url, String label) {
        this.url = url;
        this.label = label;
    }
}
