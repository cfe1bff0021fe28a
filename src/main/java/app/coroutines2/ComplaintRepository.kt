package app.coroutines2

import android.content.Context
import android.net.Uri
import app.network.error.ErrorMapper
import app.order.network.OrderApi
import complaint.ComplaintSource

class ComplaintRepository(

    val context: Context,
    val api: OrderApi,
    val errorHandler: ErrorMapper

) : ComplaintSource {

    /**
     * Total byte size of the URIs. URIs that cannot be opened count as 0, and an empty list gives
     * 0.
     */
    fun totalFileSize(uris: List<Uri>): Long {
        return uris.sumOf { uri ->
            context.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
                fd.statSize
            } ?: 0L
        }
    }

}
