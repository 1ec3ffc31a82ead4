/*
 * Binder interface whose descriptor is built at runtime by turning each '$' into '.'.
 */
package app.core;

import android.os.IInterface;

public interface IResultReceiver extends IInterface
{
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
