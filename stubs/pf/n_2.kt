/* The chat SDK's media gallery page state (stand-in: app.gallery.GalleryPageState) by its obfuscated name. */
package pf

typealias n_2 = app.gallery.GalleryPageState
