/*
 * Provides a shared EmptyContext, built at class initialization, in the static instance field.
 */
package result;

public final class EmptyContext extends FullScreenGalleryPresenter {
	public static final EmptyContext instance = new EmptyContext();
}
