/*
 * A concrete BaseWrapper that only passes its ContextBuilder to the superclass constructor.
 */
package app.core;

public final class WrapperAdapter extends BaseWrapper
{
	public WrapperAdapter(ContextBuilder builder)
	{
		super(builder);
	}
}
