/*
 * Stand-in for the chat SDK's media gallery page state (its Compose UI is not served; the app's
 * decompiled gallery hands it to each page, and nothing in the app builds one): a type only.
 */
package app.gallery

class GalleryPageState
