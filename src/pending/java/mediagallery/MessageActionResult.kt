package mediagallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the result of an action performed on the message.
 *
 * @param messageId The id of the message the action was performed on.
 * @param resultType The result of the message action.
 */
@Parcelize
public class MessageActionResult(
    public val messageId: String,
    public val label: String?,
    public val resultType: KeywordComposables
) : Parcelable
