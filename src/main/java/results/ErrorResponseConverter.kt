package results

/**
 * The outcome of refreshing the area list (`NetworkAreaGatewayImpl.getAreas`): new areas
 * ([ComponentManager]) or none since the stored etag ([FullScreenGalleryPresenter]), under the names
 * the first commit gives them.
 */
abstract class ErrorResponseConverter
