/*
 * The key extractor of a KeyExtractingComparator: Guava's Function.
 */
package app.core;

import com.google.common.base.Function;

public interface AJ extends Function<Object, Object> {
}
