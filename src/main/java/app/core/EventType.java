/*
 * Message event kinds, each carrying a fixed integer code that getCount returns.
 */
package app.core;

public enum EventType implements CountSourceUnknown {
	UNKNOWN_EVENT(0),
	MESSAGE_DELIVERED(1),
	MESSAGE_OPEN(2);
	
	public final int value;
	
	EventType(int value) {
		this.value = value;
	}
	
	@Override
	public final int getCount() {
		return this.value;
	}
}
