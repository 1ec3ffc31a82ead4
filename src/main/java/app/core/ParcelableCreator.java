/*
 * A second shared Parcelable.Creator; kind says which type it reads, each in the order that
 * type's writeToParcel writes: 0 NetworkRequestParcel, 1 AppInfoDTO, 3 ParcelableLists, 2
 * TransactionSavedState, 13 yS, 24 SyncRequestParcel, 25 SerializedMessage and 26
 * NotificationParcel.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Network;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import tss.t.tscore.dtos.AppInfoDTO;

/**
 * Reads the parcelled type that kind chooses. Kinds 2, 3, 24, 25 and 26 hand the parcel to the
 * type's own constructor, while kinds 0, 1 and 13 are read here value by value in the writer's
 * order. newArray uses the same kinds and gives a plain Parcelable array for an unknown one, where
 * createFromParcel throws.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // A network request: an optional network, then optional uris and strings, each
                // behind an int that says whether it follows, in the order writeToParcel wrote them.
                TypedArrayHolder details = new TypedArrayHolder(null, null, null, 0);
                if (parcel.readInt() != 0) {
                    details.network = parcel.readParcelable(Network.class.getClassLoader());
                }
                if (parcel.readInt() != 0) {
                    // The uris come back as a Parcelable array and are copied one by one into the
                    // list kept as details.uriList.
                    Parcelable[] uris = parcel.readParcelableArray(Uri.class.getClassLoader());
                    ArrayList uriList = new ArrayList();
                    for (Parcelable uri : uris) {
                        uriList.add(uri);
                    }
                    details.uriList = uriList;
                }
                if (parcel.readInt() != 0) {
                    details.stringList = parcel.createStringArrayList();
                }
                // The request gets its details only after every optional part is read; a part
                // whose flag was 0 keeps what the TypedArrayHolder constructor gave it.
                NetworkRequestParcel request = new NetworkRequestParcel();
                request.details = details;
                return request;
            }
            case 3:
                return new ParcelableLists(parcel);
            case 1: {
                // Uri's class loader serves both uri reads.
                ClassLoader loader = Uri.class.getClassLoader();
                // Java evaluates arguments left to right, so the four strings, the two uris and
                // the two ints are read in the order the constructor lists them; reordering these
                // arguments would change which value each one gets.
                return new AppInfoDTO(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        (Uri) parcel.readParcelable(loader), (Uri) parcel.readParcelable(loader), parcel.readInt(), parcel.readInt());
            }
            case 2:
                return new TransactionSavedState(parcel);
            case 13: {
                IntentSender sender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
                Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                // The flags int is read before the last int, matching the constructor's third and
                // fourth arguments.
                int flagsValues = parcel.readInt();
                return new yS(sender, intent, flagsValues, parcel.readInt());
            }
            case 24:
                return new SyncRequestParcel(parcel);
            case 25:
                return new SerializedMessage(parcel);
            case 26:
                return new NotificationParcel(parcel);
            default:
                throw new IllegalArgumentException("No parcelable type of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new NetworkRequestParcel[size];
            case 3:
                return new ParcelableLists[size];
            case 1:
                return new AppInfoDTO[size];
            case 2:
                return new TransactionSavedState[size];
            case 13:
                return new yS[size];
            case 24:
                return new SyncRequestParcel[size];
            case 25:
                return new SerializedMessage[size];
            case 26:
                return new NotificationParcel[size];
            default:
                // An unknown kind still gets an array here, though createFromParcel would throw
                // for it.
                return new Parcelable[size];
        }
    }
}
