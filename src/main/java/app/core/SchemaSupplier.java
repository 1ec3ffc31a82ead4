/*
 * Shared singleton provider; get returns the value field of a LazyValue wrapping a new
 * SchemaFactory, the flag group of the schema limits.
 */
package app.core;

public final class SchemaSupplier implements Provider {
	public static final SchemaSupplier INSTANCE = new SchemaSupplier();
	public final LazyValue lazyValue;

	public SchemaSupplier() {
		SchemaFactory schemaFactory = new SchemaFactory();
		this.lazyValue = new LazyValue(schemaFactory);
	}

	@Override
	public final Object get() {
		return this.lazyValue.value;
	}
}
