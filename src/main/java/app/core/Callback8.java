/*
 * Single-method callback that receives an EventPayload.
 */
package app.core;

public interface Callback8 {
   void accept(EventPayload payload);
}
