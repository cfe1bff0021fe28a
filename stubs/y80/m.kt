/*
 * Stand-in for the chat SDK's file icons (MimeTypeIconProvider; the SDK's Compose UI is not served,
 * and the app names it y80.m): a(mimeType) is the drawable a file of that type is shown with.
 */
package y80

import com.oblera.iberica.evrezo.R

object m {
    @JvmStatic
    fun a(mimeType: String?): Int {
        val type = mimeType.orEmpty().lowercase()
        return when {
            type == "application/pdf" -> R.drawable.stream_compose_ic_file_pdf
            type.startsWith("audio/") -> R.drawable.stream_compose_ic_file_audio
            type.startsWith("video/") -> R.drawable.stream_compose_ic_file_video
            type in ARCHIVES -> R.drawable.stream_compose_ic_file_archive
            else -> R.drawable.stream_compose_ic_file_generic
        }
    }

    private val ARCHIVES = setOf(
        "application/zip", "application/x-7z-compressed", "application/x-rar-compressed", "application/vnd.rar",
        "application/x-tar", "application/gzip",
    )
}
