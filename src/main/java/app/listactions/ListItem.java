/*
 * Base for list entries that carry a fixed index and supply their own label.
 */
package app.listactions;

public abstract class ListItem {
    public final int index;

    public ListItem(int index) {
        this.index = index;
    }

    public abstract String label();
}
