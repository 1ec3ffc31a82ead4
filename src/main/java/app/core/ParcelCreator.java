/*
 * The Parcelable.Creator shared by the app's parcelable types; kind says which type it reads,
 * each in the order that type's writeToParcel writes: 3 ParcelableSession, 4 WorkRequestParcel,
 * 6 ParcelableWorkQuery, 8 ItemListParcel, 13 BinderParcelable, 20 YTVideoDTO,
 * 23 LaunchIntentParcelable, 26 TimestampedRange and 27 WatchEntryParcel. Kinds 23, 26 and 27
 * are written as an object header (id 20293) followed by numbered fields, each with its own
 * header; fields this reader does not know are skipped.
 */
package app.core;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import tss.t.tscore.dtos.YTVideoDTO;

/**
 * Rebuilds parcelled objects for the type chosen by kind, and createFromParcel and newArray switch
 * on the same kind values. An unknown kind throws when reading but still gets a plain Parcelable
 * array. Some kinds hand the parcel to the type's own constructor, while others are read field by
 * field here, so each read must follow the writer's order exactly. The three header-framed kinds
 * share readObjectEnd, readFieldEnd and readSize. Each of their loops reads a field header, works
 * out where the field ends, reads only the field numbers it knows and then seeks to that end, so
 * unknown or partly read fields never shift later reads.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * The value expected in the low half of an object's first int; readObjectEnd rejects any
     * other.
     */
    private static final int OBJECT_HEADER = 20293;

    /**
     * Fixed for each creator instance; it picks the branch in both createFromParcel and newArray.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 3: {
                ParcelableSession session = new ParcelableSession();
                // The session's whole tree, nested sessions included, is read by readTreeNode here
                // rather than by a ParcelableSession constructor.
                session.data = readTreeNode(parcel);
                return session;
            }
            case 4:
                return new WorkRequestParcel(parcel);
            case 6:
                return new ParcelableWorkQuery(parcel);
            case 8:
                return new ItemListParcel(parcel);
            case 13: {
                BinderParcelable received = new BinderParcelable();
                final IBinder binder = parcel.readStrongBinder();
                // A null binder leaves received.binder as the constructor set it; otherwise the
                // lambda hands back the same binder on every call.
                if (binder != null) {
                    received.binder = () -> binder;
                }
                return received;
            }
            case 20:
                return readVideo(parcel);
            case 23:
                return readLaunchIntent(parcel);
            case 26:
                return readTimestampedRange(parcel);
            case 27:
                return readWatchEntry(parcel);
            default:
                throw new IllegalArgumentException("No parcelable type of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new ParcelableSession[size];
            case 4:
                return new WorkRequestParcel[size];
            case 6:
                return new ParcelableWorkQuery[size];
            case 8:
                return new ItemListParcel[size];
            case 13:
                return new BinderParcelable[size];
            case 20:
                return new YTVideoDTO[size];
            case 23:
                return new LaunchIntentParcelable[size];
            case 26:
                return new TimestampedRange[size];
            case 27:
                return new WatchEntryParcel[size];
            default:
                return new Parcelable[size];
        }
    }

    private static TreeNode readTreeNode(Parcel parcel) {
        String name = parcel.readInt() != 0 ? parcel.readString() : null;
        // The int read is an index into SLOT_SIZES, not the code itself, and an index outside that
        // array throws ArrayIndexOutOfBoundsException.
        int code = ParcelableSession.SLOT_SIZES[parcel.readInt()];
        int itemCount = parcel.readInt();
        ArrayList items = new ArrayList(itemCount);
        ClassLoader loader = ParcelCreator.class.getClassLoader();
        for (int i = 0; i < itemCount; i++) {
            // Each item was written as a ParcelableItem, so it is unwrapped to the work request it
            // carries.
            items.add(((ParcelableItem) parcel.readParcelable(loader)).item);
        }
        ArrayList children = null;
        // A zero flag leaves children null, which differs from a flag of 1 with a count of 0,
        // which gives an empty list.
        if (parcel.readInt() != 0) {
            int childCount = parcel.readInt();
            children = new ArrayList(childCount);
            for (int i = 0; i < childCount; i++) {
                // Nested sessions come back as ParcelableSession objects, and only their tree node
                // is kept.
                children.add(((ParcelableSession) parcel.readParcelable(loader)).data);
            }
        }
        return new TreeNode(code, name, items, children);
    }

    private static YTVideoDTO readVideo(Parcel parcel) {
        // An absent stream type is a zero flag, and a present one is its enum name; valueOf throws
        // for a name StreamType lacks.
        StreamType streamType = parcel.readInt() != 0 ? StreamType.valueOf(parcel.readString()) : null;
        boolean isAd = parcel.readInt() != 0;
        String url = parcel.readString();
        String name = parcel.readString();
        long duration = parcel.readLong();
        String uploaderName = parcel.readString();
        String uploaderUrl = parcel.readString();
        ArrayList<Image2> avatars = readImages(parcel);
        boolean verified = parcel.readInt() != 0;
        String textualUploadDate = parcel.readString();
        String uploadDate = parcel.readString();
        String viewCountText = parcel.readString();
        long viewCount = parcel.readLong();
        ArrayList<Image2> thumbnails = readImages(parcel);
        // Unlike the two image lists, the single thumbnail sits behind a presence flag, so a zero
        // flag gives null.
        Image2 thumbnail = parcel.readInt() != 0 ? (Image2) Image2.CREATOR.createFromParcel(parcel) : null;
        String shortDescription = parcel.readString();
        boolean shortForm = parcel.readInt() != 0;
        // The arguments follow the read order, which must match the writer field for field.
        return new YTVideoDTO(streamType, isAd, url, name, duration, uploaderName, uploaderUrl, avatars, verified, textualUploadDate,
                uploadDate, viewCountText, viewCount, thumbnails, thumbnail, shortDescription, shortForm);
    }

    private static ArrayList<Image2> readImages(Parcel parcel) {
        // No class name precedes each image, so each one is read with Image2.CREATOR directly; a
        // count of 0 gives an empty list.
        int count = parcel.readInt();
        ArrayList<Image2> images = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            images.add((Image2) Image2.CREATOR.createFromParcel(parcel));
        }
        return images;
    }

    private static LaunchIntentParcelable readLaunchIntent(Parcel parcel) {
        int end = readObjectEnd(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = readFieldEnd(parcel, header);
            // Only field 1 carries the intent. If it appears twice the last one wins, and if it
            // never appears the result wraps null.
            if ((header & 0xFFFF) == 1) {
                intent = Intent.CREATOR.createFromParcel(parcel);
            }
            // Seeking to fieldEnd skips unknown fields and anything the intent reader left unread.
            parcel.setDataPosition(fieldEnd);
        }
        return new LaunchIntentParcelable(intent);
    }

    private static WatchEntryParcel readWatchEntry(Parcel parcel) {
        int end = readObjectEnd(parcel);
        String videoId = null;
        String title = null;
        String url = null;
        EventArgs source = null;
        Event2 created = null;
        Event2 updated = null;
        Event2 expires = null;
        // Fields missing from the parcel keep these defaults: null, 0 and false.
        long position = 0L;
        long duration = 0L;
        long timestamp = 0L;
        boolean finished = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = readFieldEnd(parcel, header);
            // The field number is the header's low half; field 1 and any number above 12 fall to
            // default and are skipped by the seek below.
            switch (header & 0xFFFF) {
                case 2:
                    videoId = parcel.readString();
                    break;
                case 3:
                    title = parcel.readString();
                    break;
                case 4:
                    source = (EventArgs) EventArgs.CREATOR.createFromParcel(parcel);
                    break;
                case 5:
                    position = parcel.readLong();
                    break;
                case 6:
                    finished = parcel.readInt() != 0;
                    break;
                case 7:
                    url = parcel.readString();
                    break;
                case 8:
                    created = (Event2) Event2.CREATOR.createFromParcel(parcel);
                    break;
                case 9:
                    duration = parcel.readLong();
                    break;
                case 10:
                    updated = (Event2) Event2.CREATOR.createFromParcel(parcel);
                    break;
                case 11:
                    timestamp = parcel.readLong();
                    break;
                case 12:
                    expires = (Event2) Event2.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        // The constructor takes the values in its own order, not in field-number order.
        return new WatchEntryParcel(videoId, title, source, position, finished, url, created, duration, updated, timestamp, expires);
    }

    private static TimestampedRange readTimestampedRange(Parcel parcel) {
        int end = readObjectEnd(parcel);
        long startMillis = 0L;
        int count = 0;
        long endMillis = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldEnd = readFieldEnd(parcel, header);
            switch (header & 0xFFFF) {
                case 1:
                    startMillis = parcel.readLong();
                    break;
                case 2:
                    count = parcel.readInt();
                    break;
                case 3:
                    endMillis = parcel.readLong();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        // The constructor takes count first, ahead of the two times, unlike the field numbering.
        return new TimestampedRange(count, startMillis, endMillis);
    }

    /** Reads an object header and gives the position where the object ends. */
    static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read before the id check, so the end is counted from just after the header
        // and any extended size int.
        int size = readSize(parcel, header);
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return parcel.dataPosition() + size;
    }

    /** Reads the size that follows a field's header and gives the position where the field ends. */
    static int readFieldEnd(Parcel parcel, int header) {
        // For a size held in the header, the end is the position right after the header plus that
        // size; for an extended size it is counted from after the extra int.
        int size = readSize(parcel, header);
        return parcel.dataPosition() + size;
    }

    /** A size in the header's high half, or 0xFFFF there and the size in the next int. */
    static int readSize(Parcel parcel, int header) {
        // For header 0x00080002 the high half is 0x0008, so the size is 8 with no extra read. For
        // 0xFFFF0002 the high half is all ones, so the size comes from the next int. The shift is
        // masked because >> keeps the sign.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }
}
