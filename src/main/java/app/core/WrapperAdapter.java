/*
 * A concrete BaseWrapper that only passes its GeneratedMessageLite to the superclass constructor.
 */
package app.core;

public final class WrapperAdapter extends BaseWrapper
{
	public WrapperAdapter(GeneratedMessageLite builder)
	{
		super(builder);
	}
}
