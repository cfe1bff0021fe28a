/*
 * Sums the byte sizes of content URIs through the app's content resolver. Any URI that cannot be
 * opened or is denied counts as zero, so one bad URI never fails the total.
 */
package app.coroutines2

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import app.network.error.ErrorMapper
import app.order.network.OrderApi
import complaint.ComplaintSource

class ComplaintRepository(

    val context: Context,
    val api: OrderApi,
    val errorHandler: ErrorMapper

) : ComplaintSource {

    fun totalFileSize(uris: List<Uri>): Long {
        return uris.sumOf { uri ->
            try {
                // A null descriptor counts as 0, and use closes the descriptor after reading.
                // statSize can be negative when the size is unknown, so it is clamped to 0. For
                // example, sizes 1000 and -1 total 1000.
                context.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
                    fd.statSize.coerceAtLeast(0L)
                } ?: 0L
            } catch (e: FileNotFoundException) {
                0L
            } catch (e: SecurityException) {
                0L
            }
        }
    }

}
