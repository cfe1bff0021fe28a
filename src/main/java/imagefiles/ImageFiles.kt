package imagefiles

import android.content.Context
import android.net.Uri
import app.graphics.GraphicsUtils
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Copies picked or edited images into the app's image folder:
 * ImageUploadActionHandler uploads an edited image from such a local copy.
 */
object ImageFiles {

    /** The local copies' Uris, in the given order; an image that cannot be read is left out. */
    @JvmStatic
    fun copyToLocal(context: Context, uris: List<Uri>): ArrayList<Uri> {
        val copies = ArrayList<Uri>()
        for (uri in uris) {
            val input = try {
                context.contentResolver.openInputStream(uri)
            } catch (e: FileNotFoundException) {
                null
            } catch (e: SecurityException) {
                null
            } ?: continue
            val file = File(GraphicsUtils.getImageDirectory(context), "${UUID.randomUUID()}.jpg")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            copies.add(Uri.fromFile(file))
        }
        return copies
    }
}
