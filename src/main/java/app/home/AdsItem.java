/*
 * Home list entry of view type 'A'; it equals another AdsItem only when both enabled flags match.
 */
package app.home;

public final class AdsItem extends ListItem {
    public AdsItem(boolean enabled) {
        super(enabled);
    }

    @Override
    public final char getViewType() {
        return 'A';
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && (obj instanceof AdsItem);
    }
}
