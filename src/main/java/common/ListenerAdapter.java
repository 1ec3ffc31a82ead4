/*
 * Adapts a callback to the listener a caller needs, chosen by kind: 3 hands a task's success
 * value to a one-argument function; 6 pads the phone layout's root by the system bars' insets.
 */
package common;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnSuccessListener;

import app.core.AccountSearchController;
import app.core.UiFactory;
import kotlin.jvm.functions.Function1;

public final class ListenerAdapter implements OnSuccessListener<Object>, OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ((Function1<Object, ?>) target).invoke(result);
    }

    // The phone layout keeps 20, 14 and 20 dp beside the system bars on the left, top and right.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        UiFactory styler = ((AccountSearchController) target).styler;
        view.setPadding(bars.left + styler.dpToPx(20), bars.top + styler.dpToPx(14), bars.right + styler.dpToPx(20), bars.bottom);
        return insets;
    }
}
