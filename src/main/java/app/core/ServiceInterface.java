/*
 * Marker interface that adds nothing to IInterface and gives binder service interfaces a common
 * type.
 */
package app.core;

import android.os.IInterface;

public interface ServiceInterface extends IInterface
{
}
