/*
 * Shared singleton provider; get casts the value field of a LazyValue wrapping a new SchemaFactory
 * to Schema.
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
	public final Schema get() {
		return (Schema) this.lazyValue.value;
	}
}
