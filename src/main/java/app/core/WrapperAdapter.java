/*
 * A concrete MessageBuilder that only passes its GeneratedMessageLite to the superclass constructor.
 */
package app.core;

public final class WrapperAdapter extends MessageBuilder
{
	public WrapperAdapter(GeneratedMessageLite builder)
	{
		super(builder);
	}
}
