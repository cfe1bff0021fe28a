/*
 * Empty marker interface that declares no members and only tags types.
 */
package ad.detail.view;

public interface AdDetailMarker {}
