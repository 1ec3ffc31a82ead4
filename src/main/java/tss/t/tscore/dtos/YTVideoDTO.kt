/*
 * Carries one video entry's metadata and flattens it into an Android Parcel field by field in a
 * fixed order. Nullable values get a 0/1 presence flag before their data. Lists are written as a
 * size followed by each item's own parcel form, and booleans become 1 or 0. Any reader must
 * consume the fields in exactly this sequence.
 */
package tss.t.tscore.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.Image2
import app.core.ParcelCreator
import app.core.StreamType

@Keep
data class YTVideoDTO(
    val streamType: StreamType?=null,
    val isAd: Boolean = false,
    val url: String,
    val name: String,
    val duration: Long,
    val uploaderName: String?,
    val uploaderUrl: String?,
    val uploaderAvatars: List<Image2>,
    val isUploaderVerified: Boolean,
    val textualUploadDate: String?,
    val uploadDate: String?,
    val viewCountText: String?,
    val viewCount: Long,
    val thumbnails: List<Image2>,
    val thumbnail: Image2? = null,
    val shortDescription: String?,
    val isShortFormContent: Boolean,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format, so reordering, adding or removing a write shifts every
     * later field for the reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write streamType
        if (streamType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by constant name, so renaming a StreamType constant makes earlier parcels
            // unreadable.
            parcel.writeString(streamType.name)
        }

        parcel.writeInt(if (isAd) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeLong(duration)
        parcel.writeString(uploaderName)
        parcel.writeString(uploaderUrl)

        // The count tells a reader how many avatars follow; an empty list writes only 0.
        parcel.writeInt(uploaderAvatars.size)
        for (item in uploaderAvatars) {
            item.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isUploaderVerified) 1 else 0)
        parcel.writeString(textualUploadDate)
        parcel.writeString(uploadDate)
        parcel.writeString(viewCountText)
        parcel.writeLong(viewCount)

        parcel.writeInt(thumbnails.size)
        for (item in thumbnails) {
            item.writeToParcel(parcel, flags)
        }

        // Write thumbnail
        if (thumbnail == null) {
            // 0 means nothing follows; 1 is followed by the image's own fields.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, flags)
        }
        parcel.writeString(shortDescription)
        parcel.writeInt(if (isShortFormContent) 1 else 0)
    }

    companion object {
        // Shared creator; 20 selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(20) as Parcelable.Creator<YTVideoDTO>
    }
}
