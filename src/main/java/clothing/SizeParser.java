/*
 * Maps a size code to its singleton size object; matching is exact and case-sensitive.
 */
package clothing;

public final class SizeParser {

    public static ClothingSize parseSize(String key) {
        switch (key) {
            case "S": return ParcelSizeS.INSTANCE;
            case "M": return MediumSize.INSTANCE;
            case "L": return LargeSize.INSTANCE;
            case "XL": return ExtraLargeSize.INSTANCE;
            // Unknown codes such as "s" or "XXL" throw here; a null key throws
            // NullPointerException from the string switch.
            default: throw new IllegalArgumentException("Unknown key: " + key);
        }
    }
}
