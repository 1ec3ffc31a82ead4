/*
 * The binder side of a BinderParcelable: what travels in a Parcel is asBinder.
 */
package app.core;

import android.os.IInterface;

public interface NQ extends IInterface {
}
