package app.analytics.item;

/**
 * Marker subtype of Named that adds no members of its own.
 */
public interface NamedItem extends Named {}
