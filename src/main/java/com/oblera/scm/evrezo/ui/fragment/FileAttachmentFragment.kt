/*
 * Base fragment that trims a batch of picked image URIs to the subclass's maxImageCount, shows a
 * progress dialog and hands the batch to the subclass's convertUriList. onCreate must run first.
 * It builds the FileAttachmentAdapter from the application component, passes it the
 * isBigImageAdapter flag and creates the dialog, so calling addImages earlier would hit
 * uninitialized lateinit fields. The dialog stays visible until dismissConvertProgressDialog is
 * called, and nothing in this class calls it.
 */
package com.oblera.scm.evrezo.ui.fragment

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentAdapter
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog

abstract class FileAttachmentFragment : StateFulFragment() {
    protected open val isBigImageAdapter: Boolean
        get() = false

    protected lateinit var fileAttachmentAdapter: FileAttachmentAdapter
    protected var permissionAim = "CAMERA_PERMISSION_FLAG"
    private lateinit var convertProgressDialog: ProgressDialog

    abstract val maxImageCount: Int

    abstract fun convertUriList(uriList: List<Uri>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment has no activity, because a null value cannot be cast to
        // the non-null MainApplication type.
        val applicationComponent = (activity?.applicationContext as MainApplication).applicationComponent
        fileAttachmentAdapter = FileAttachmentAdapter(applicationComponent)
        fileAttachmentAdapter.setIsBigImageAdapter(this.isBigImageAdapter)
        this.convertProgressDialog = CustomProgressDialog.get(activity, getString(R.string.uploading_images))
    }

    /**
     * The first two characters name the folder, so "ab12" becomes .../images/ab/ab12.jpg. A string
     * of two characters or fewer gives an empty string.
     */
    fun createPathFromString(imageString: String): String {
        var result = ""

        if (imageString.length > 2) {
            val folderName = imageString.substring(0, 2)
            result = "https://img.marketplace.example/images/$folderName/$imageString"
            if (imageString.contains(".jpg").not()) {
                result += ".jpg"
            }
        }
        return result
    }

    fun addImages(uriList: List<Uri>) {
        var uriList2 = uriList
        // The dialog is shown before trimming, so it appears even when the trimmed batch is empty.
        showConvertProgressDialog()

        // For example, with a maximum of 5, 3 images already held and 4 picked, only the first 2
        // picked URIs are kept.
        if (uriList2.size + fileAttachmentAdapter.imagesCount > maxImageCount) {
            uriList2 = uriList2.subList(0, maxImageCount - fileAttachmentAdapter.imagesCount)
        }

        convertUriList(uriList2)
    }

    fun showConvertProgressDialog() {
        convertProgressDialog.show()
    }

    fun dismissConvertProgressDialog() {
        convertProgressDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
