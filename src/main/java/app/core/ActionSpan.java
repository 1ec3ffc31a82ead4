/*
 * A clickable text span that, when tapped, asks its host's accessibility node to perform a stored
 * action.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {
  public final int actionId;
  public final int spanId;
  public final ItemBounds host;

  public ActionSpan(int spanId, ItemBounds host, int actionId) {
    this.spanId = spanId;
    this.host = host;
    this.actionId = actionId;
  }

  @Override
  public void onClick(View widget) {
    Bundle args = new Bundle();
    // The span id goes under this fixed key so the receiver of the action can tell which span in
    // the text was clicked.
    args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    host.info.performAction(actionId, args);
  }
}
