/*
 * Margin layout parameters for a child view that add an anchor ViewHolder, a decoration insets
 * rectangle and two flags. Every constructor gives the instance its own empty Rect, marks it
 * visible and clean, and leaves anchor null, so none of these is ever copied from a source object.
 * The constructors differ only in which platform superclass constructor builds the size and
 * margins.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Paramètres de disposition d'un enfant.
 * Gère les marges et les insets de décoration.
 */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {

    public ViewHolder anchor;
    /**
     * Each instance owns a fresh Rect, so changing one child's insets never affects another child.
     */
    public final Rect insets;
    public boolean isDirty;
    public boolean isVisible;

    /**
     * Constructeur de base.
     */
    public ChildLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.insets = new Rect();
        this.isVisible = true;
        this.isDirty = false;
    }


    /**
     * Constructeur avec dimensions.
     * @param width Largeur fixe
     * @param height Hauteur fixe
     */
    public ChildLayoutParams(int width, int height) {
        super(width, height);
        this.insets = new Rect();
        this.isVisible = true;
        this.isDirty = false;
    }

    /**
     * Constructeur par copie.
     * @param params Paramètres source
     */
    public ChildLayoutParams(ViewGroup.MarginLayoutParams params) {
        // Going through the MarginLayoutParams superclass constructor keeps the source's margins
        // as well as its size.
        super(params);
        this.insets = new Rect();
        this.isVisible = true;
        this.isDirty = false;
    }

    /**
     * Constructeur de base.
     * @param params Paramètres de base
     */
    public ChildLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        this.insets = new Rect();
        this.isVisible = true;
        this.isDirty = false;
    }

    /**
     * Constructeur de copie de ChildLayoutParams (seules les dimensions sont copiées).
     * @param params ChildLayoutParams source
     */
    public ChildLayoutParams(ChildLayoutParams params) {
        // The cast selects the ViewGroup.LayoutParams superclass constructor rather than the
        // margin-copying one.
        super((ViewGroup.LayoutParams) params);
        this.insets = new Rect();
        this.isVisible = true;
        this.isDirty = false;
    }
}
