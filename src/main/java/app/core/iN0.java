/*
 * The integrity service's interface, as its binder gives it.
 */
package app.core;

import android.os.IInterface;

public interface iN0 extends IInterface {
}
