package clothing

/** The package sizes a seller can pick for delivery (S, M, L, XL); `SizeParser` reads them from their keys. */
sealed class ClothingSize

object ParcelSizeS : ClothingSize()

object MediumSize : ClothingSize()

object LargeSize : ClothingSize()

object ExtraLargeSize : ClothingSize()

/** The delivery screens' name for the same sizes. */
typealias ParcelSize = ClothingSize
