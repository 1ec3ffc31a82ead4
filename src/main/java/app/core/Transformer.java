/*
 * Single-method interface that maps one ValueHolder to another.
 */
package app.core;

public interface Transformer
{
	public ValueHolder transform(ValueHolder holder);
}
