/*
 * Ad list state with no data, exposed through an INSTANCE created when the class is first
 * initialized.
 */
package app.ads3;

public final class EmptyAdListState extends AdListState {
    public static final EmptyAdListState INSTANCE;

    static {
        EmptyAdListState emptyAdListState = new EmptyAdListState();
        INSTANCE = emptyAdListState;
    }
}
