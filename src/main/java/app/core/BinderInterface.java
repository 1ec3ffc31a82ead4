/*
 * Marker interface that adds no members to Android's IInterface.
 */
package app.core;

import android.os.IInterface;

public interface BinderInterface extends IInterface {}
