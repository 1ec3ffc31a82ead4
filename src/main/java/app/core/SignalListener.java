/*
 * Callback interface that receives a ResultPayload through its single onEvent method.
 */
package app.core;

public interface SignalListener {
  public void onEvent(ResultPayload message);
}
