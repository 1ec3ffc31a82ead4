/*
 * How text auto-sizing measures a TextView on the running API level. This base serves the levels
 * before 29: it asks the view through its hidden getter whether it scrolls horizontally (false when
 * that cannot be asked), and lays text out first-strong, left to right.
 */
package app.core;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import java.lang.reflect.Method;

public class LayoutHelperBase {

    public boolean canScroll(TextView view) {
        try {
            Method getter = TextView.class.getDeclaredMethod("getHorizontallyScrolling");
            getter.setAccessible(true);
            return (Boolean) getter.invoke(view);
        } catch (Exception e) {
            return false;
        }
    }

    public void configure(StaticLayout.Builder builder, TextView view) {
        builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
    }
}
