package app.offers

/**
 * R8's merged mapper under this name, written from the Hilt graph: kind 12
 * holds the offer image and offer ad mappers for the offers' local source.
 */
class OfferMapper(@JvmField val kind: Int, @JvmField val imageMapper: OfferImageMapper, @JvmField val adMapper: OfferAdMapper)

/** The offers' image mapper as the Hilt graph builds it, on the image URL provider. */
class OfferImageMapper(@JvmField val imageUrlProvider: image.ImageUrlProvider)

/** The offers' ad mapper as the Hilt graph builds it, on the favourites and the image URL provider. */
class OfferAdMapper(
    @JvmField val favouriteAdsUseCase: app.favourites.FavouriteAdsUseCase,
    @JvmField val imageUrlProvider: image.ImageUrlProvider,
)
