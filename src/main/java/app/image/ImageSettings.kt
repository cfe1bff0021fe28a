package app.image

/**
 * The image settings the image URL source takes beside its URL builder (app.geocode.DelegateHost
 * variant 13; the first commit lacks the class and nothing reads from it).
 */
class ImageSettings
