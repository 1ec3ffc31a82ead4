/*
 * Carries a name and a foreground notification description across a Parcel. writeToParcel writes
 * the name, the notification id, the service type and then the Notification, and the Parcel
 * constructor reads them back in that same order. The two must stay in step, or fields land in the
 * wrong slots.
 */
package app.core;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationParcel implements Parcelable {
    public static final Parcelable.Creator<NotificationParcel> CREATOR = new ParcelableCreator(26);
    public final String name;
    public final ForegroundInfo info;

    public NotificationParcel(Parcel parcel) {
        name = parcel.readString();
        int i = parcel.readInt();
        int i2 = parcel.readInt();
        // The service type is read before the notification to match the write order, even though
        // ForegroundInfo takes it as its last argument.
        info = new ForegroundInfo(i, (Notification) parcel.readParcelable(NotificationParcel.class.getClassLoader()), i2);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        ForegroundInfo foregroundInfo = info;
        int i = foregroundInfo.mNotificationId;
        parcel.writeInt(i);
        int i2 = foregroundInfo.mForegroundServiceType;
        parcel.writeInt(i2);
        parcel.writeParcelable(foregroundInfo.mNotification, flags);
    }
}
