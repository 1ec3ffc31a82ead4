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

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        PhoneHomeController controller = (PhoneHomeController) target;
        int side = controller.getStyle().dp(16);
        view.setPadding(bars.left + side, bars.top + side, bars.right + side, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
