/*
 * Parcelable holder of a Data message, written as one byte array produced by
 * androidx.work.Data. When reading, a null array or bytes that parse to null both give
 * Data.EMPTY, so message is never null after unparceling.
 */
package app.core;

import android.os.Parcel;
import androidx.work.Data;
import android.os.Parcelable;

public final class SerializedMessage implements Parcelable {

   public static final Parcelable.Creator<SerializedMessage> CREATOR =
         new ParcelableCreator(25);

   public final Data message;

   public SerializedMessage(Parcel parcel) {
      byte[] bytes = parcel.createByteArray();
      if (bytes != null) {
         Data data = Data.EMPTY;
         Data parsed = Data.fromByteArray(bytes);
         message = parsed != null ? parsed : Data.EMPTY;
      } else {
         message = Data.EMPTY;
      }
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Data data = message;
      // Throws NullPointerException here if message is null, before any bytes are written.
      data.getClass();
      Data def = Data.EMPTY;
      byte[] bytes = Data.toByteArrayInternal(data);
      parcel.writeByteArray(bytes);
   }
}
