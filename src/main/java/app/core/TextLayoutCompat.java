/*
 * Base for configuring a StaticLayout.Builder from a TextView; subclasses supply configure.
 * Horizontal scrolling is read reflectively and defaults to false.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextLayoutCompat {
    public boolean isHorizontallyScrolling(TextView textView) {
        return ((Boolean) ReflectionHelper.invokeOrDefault(textView, Boolean.FALSE, "getHorizontallyScrolling")).booleanValue();
    }

    public abstract void configure(StaticLayout.Builder builder, TextView textView);
}
