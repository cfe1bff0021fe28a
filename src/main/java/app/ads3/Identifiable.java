package app.ads3;

/**
 * Anything that exposes a string identifier through getId.
 */
public interface Identifiable {
    String getId();
}
