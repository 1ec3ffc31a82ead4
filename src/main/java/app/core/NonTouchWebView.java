/*
 * A WebView that still runs WebView's own click and touch handling but always reports the event as
 * not consumed to its caller.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonTouchWebView extends WebView {
    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning false tells the dispatcher this view did not consume the touch.
        return false;
    }

    public NonTouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
