package com.fenlelia.messaging.core.conversation.data.datasource.dao.model

import android.os.Parcel
import android.os.Parcelable
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import java.io.File
import java.util.Date
import checks.ItemTypeCheck

/**
 * Local Attachment model
 *
 * @param id                                        the attachment unique identifier
 * @param contentType                               the attachment content type if possible, otherwise null
 * @param remotePath                                the remote path if given by data source or not
 * @param localPath                                 the local path
 * @param status                                    the status of the [AttachmentModel]
 * @param updateAt                                  the update time of the [AttachmentModel] (default to now)
 */
public data class AttachmentModel(
    override var id: String,
    override var contentType: String? = null,
    override var remotePath: String? = null,
    override var localPath: String? = null,
    override var status: Int = 4,
    override var updateAt: Date = Date()
) : Attachment, Parcelable {
    /**
     * explicit secondary constructor to create a new [AttachmentModel] from a [File].
     */
    public constructor(id: String, file: File, contentType: String? = null, remotePath: String? = null) : this(
        id,
        contentType,
        remotePath,
        file.path,
        5
    ) {
        // Keeps the given File so orGenerateFile returns it instead of building a new one from
        // localPath.
        this.file = file
    }

    /**
     * Not written to the parcel; after unparcelling it is rebuilt lazily from localPath.
     */
    @Transient
    private var file: File? = null

    @Transient
    override var orGenerateFile: File? = null
        get() = file ?: localPath?.let { File(it) }.also { file = it }

    /**
     * Passing null clears localPath but leaves status unchanged. localPath becomes the absolute
     * path even when the file was given as relative.
     */
    override fun configureFile(file: File?) {
        this.file = file
        localPath = file?.absolutePath
        if (file != null) {
            status = 2
        }
    }

    /**
     * Return true if the attachment is saved locally
     */
    override fun hasFile(): Boolean {
        // Unlike orGenerateFile, this does not cache the File it builds.
        val file = this.file ?: localPath?.let { File(it) }
        return file?.exists() == true
    }

    private fun isUploaded(): Boolean = ItemTypeCheck.hasValue(remotePath)

    public fun isNotUploaded(): Boolean = !isUploaded()

    /**
     * Change the content type as jpeg without changing any other fields
     */
    public fun changeContentTypeToJpeg() {
        this.contentType = "image/jpg"
    }

    /**
     * Fields must be read in the same order writeToParcel writes them. id must not be null, so a
     * null first string throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
    )

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentType)
        parcel.writeString(remotePath)
        parcel.writeString(localPath)
        parcel.writeInt(status)
        parcel.writeSerializable(updateAt)
    }

    public override fun describeContents(): Int {
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<AttachmentModel> {
        override fun createFromParcel(parcel: Parcel): AttachmentModel {
            return AttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
