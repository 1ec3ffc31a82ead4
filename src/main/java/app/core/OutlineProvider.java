/*
 * Gives views their outline according to kind, which also fixes the type target must have. Kind 0
 * is a rounded rectangle, 1 a Chip's drawable outline, and anything else a layout's own provider.
 * A wrong target type fails with a ClassCastException when the outline is requested.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.leanback.preference.internal.OutlineOnlyWithChildrenFrameLayout;

import com.google.android.material.chip.Chip;

public final class OutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object target;

    public OutlineProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        switch (i) {
            case 0:
                AssistantPanel assistantPanel = (AssistantPanel) this.target;
                // The corner radius comes from the panel's dp(10), so it scales with screen
                // density.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), assistantPanel.dp(10));
                return;
            case 1:
                android.graphics.drawable.Drawable outlineDelegate = ((Chip) this.target).getChipDrawable();
                if (outlineDelegate != null) {
                    outlineDelegate.getOutline(outline);
                    return;
                } else {
                    // Without a chip drawable, a zero-alpha outline keeps the chip from casting a
                    // visible shadow.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                OutlineOnlyWithChildrenFrameLayout outlineOnlyWithChildrenFrameLayout = (OutlineOnlyWithChildrenFrameLayout) this.target;
                // Uses the layout's provider only while it has children; otherwise it falls back
                // to the background's outline.
                if (outlineOnlyWithChildrenFrameLayout.getChildCount() > 0) {
                    outlineOnlyWithChildrenFrameLayout.ol.getOutline(view, outline);
                    return;
                } else {
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
        }
    }
}
