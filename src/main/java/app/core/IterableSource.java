/*
 * Single-method contract for any type that can hand out an Iterator over its contents.
 */
package app.core;

import java.util.Iterator;

public interface IterableSource {
   Iterator iterator();
}
