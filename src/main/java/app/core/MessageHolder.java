/*
 * A mutable pair of any value and a Handler, both starting null.
 */
package app.core;

import android.os.Handler;

public final class MessageHolder
{
	public Object value;
	public Handler handler;
}
