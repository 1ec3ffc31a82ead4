/*
 * Callback taking one value of any type and returning nothing.
 */
package app.core;

public interface ValueConsumer {

   void accept(Object v);
}
