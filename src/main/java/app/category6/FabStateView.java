/*
 * Contract for two boolean UI flags: FAB visibility and whether the current query is saved.
 */
package app.category6;

public interface FabStateView {
    void setFabVisibility(boolean visible);

    void setCurrentQueryIsSaved(boolean saved);
}
