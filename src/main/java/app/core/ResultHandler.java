/*
 * A single callback that receives a ViewHolder2, data, an ActionContext and a callback object.
 */
package app.core;

public interface ResultHandler {
  void handle(ViewHolder2 resultCode, Object data, ActionContext registry, Object callback);
}
