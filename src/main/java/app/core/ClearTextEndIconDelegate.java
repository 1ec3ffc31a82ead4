/*
 * The trailing icon of a text input that clears it: the icon shows, scaling and fading in, while
 * the field holds text and it or the icon has focus, and fades out otherwise; a click empties
 * the field.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate extends TrailingIconBehavior {
    public final EndIconHost endLayout;
    public final AnimatorSet iconInAnim;
    public final ValueAnimator iconOutAnim;
    public EditText editText;

    public ClearTextEndIconDelegate(EndIconHost host) {
        super(host);
        this.endLayout = host;
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeIn.setDuration(100L);
        fadeIn.addUpdateListener(animation -> this.endIconView.setAlpha((Float) animation.getAnimatedValue()));
        ValueAnimator scaleIn = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleIn.setDuration(150L);
        scaleIn.addUpdateListener(animation -> {
            float scale = (Float) animation.getAnimatedValue();
            this.endIconView.setScaleX(scale);
            this.endIconView.setScaleY(scale);
        });
        AnimatorSet in = new AnimatorSet();
        in.playTogether(fadeIn, scaleIn);
        in.addListener(new AnimatorStateListener(this, 0));
        this.iconInAnim = in;
        ValueAnimator out = ValueAnimator.ofFloat(1.0f, 0.0f);
        out.setDuration(100L);
        out.addUpdateListener(animation -> this.endIconView.setAlpha((Float) animation.getAnimatedValue()));
        out.addListener(new AnimatorStateListener(this, 1));
        this.iconOutAnim = out;
    }

    @Override
    public View.OnClickListener getOnIconClickListener() {
        return new ClickDispatcher3(10, this);
    }

    @Override
    public void setEditText(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    /** Shows the icon where the field has text and focus is on it or the icon, else hides it. */
    public final void refreshIconState() {
        EditText field = this.editText;
        boolean show = field != null && (field.hasFocus() || this.endIconView.hasFocus())
                && field.getText() != null && field.getText().length() > 0;
        if (show) {
            this.iconOutAnim.cancel();
            if (!this.iconInAnim.isRunning()) {
                this.iconInAnim.start();
            }
        } else {
            this.iconInAnim.cancel();
            if (!this.iconOutAnim.isRunning()) {
                this.iconOutAnim.start();
            }
        }
    }
}
