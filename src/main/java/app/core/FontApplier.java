/*
 * Walks a view tree on every global layout, rescaling and re-fonting each TextView from a
 * remembered baseline so repeated passes never compound. Each TextView's tag holds its base size
 * and typeface plus the values last applied here. The baseline is trusted only while the view
 * still shows exactly those applied values, so changes by other code become the new baseline.
 * Derived typefaces come from createTypeface and are cached by key.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import tss.t.tslauncher.tv.R;

/**
 * Recursively applies a chosen font family, style, and scale to all TextViews
 * in the provided view tree.
 */
public final class FontApplier implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View root;
    /**
     * applyToView reads the settings fresh on each pass. The defaults, with default family,
     * default style and scale 1, leave every view at its baseline size and typeface.
     */
    public FontSettings settings = new FontSettings(FontFamily.DEFAULT, FontStyle.DEFAULT, 1f);

    // Cache of derived Typefaces keyed by family, base typeface identity (Typeface objects may not
    // implement equals/hashCode), weight and italic flag.
    public final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public FontApplier(View root) {
        this.root = root;
    }

    public void applyToView(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Only apply font/scale when auto-size is off.
            if (tv.getAutoSizeTextType() != TextView.AUTO_SIZE_TEXT_TYPE_NONE) return;
            // Retrieve stored original text size and typeface if they still match the view;
            // otherwise use the current values as the baseline.
            float baseSize;
            Typeface baseTypeface;
            Object stored = tv.getTag(R.id.ts_home_display_original);
            TextState origState = stored instanceof TextState ? (TextState) stored : null;
            // Size uses float equality and the typeface uses reference equality. A 20 px base
            // shown at 24 px stays matched, but if other code sets 30 px, 30 becomes the new base.
            if (origState != null && origState.recordedSize == tv.getTextSize() && origState.recordedTypeface == tv.getTypeface()) {
                baseSize = origState.size;
                baseTypeface = origState.typeface;
            } else {
                baseSize = tv.getTextSize();
                baseTypeface = tv.getTypeface();
            }
            // Scaling always starts from the base, so scale 1.2 on a 20 px base gives 24 px on
            // every pass, never 28.8 on the second.
            float desiredSize = baseSize * settings.scale;
            Typeface desiredTypeface;
            if (settings.family != FontFamily.DEFAULT || settings.style != FontStyle.DEFAULT) {
                Context context = tv.getContext();
                Typeface source = baseTypeface == null ? Typeface.DEFAULT : baseTypeface;
                List families = FontFamily.getEntries();
                AppHelpers2.requireNonNull(source);
                int weight;
                // Before API 28 the weight is approximated from the bold flag as 700 or 400.
                if (Build.VERSION.SDK_INT >= 28) {
                    weight = source.getWeight();
                } else {
                    weight = source.isBold() ? 700 : 400;
                }
                if (settings.style == FontStyle.BOLD) {
                    // Bold style only raises the weight, so 300 becomes 700 while 900 stays 900.
                    weight = Math.max(700, weight);
                }
                boolean italic = source.isItalic() || settings.style == FontStyle.ITALIC;
                // Style is not in the key directly but reaches it through weight and italic. The
                // source is keyed by identity rather than by value.
                String key = settings.family + "/" + System.identityHashCode(source) + "/" + weight + "/" + italic;
                desiredTypeface = typefaceCache.get(key);
                if (desiredTypeface == null) {
                    Object result;
                    try {
                        result = createTypeface(context, settings.family, source, weight, italic);
                    } catch (Throwable t) {
                        // Any failure while creating the typeface falls back to the source
                        // typeface. That fallback is cached too, so the same key is not retried.
                        result = new FailureResult3(t);
                    }
                    Typeface tf = result instanceof FailureResult3 ? null : (Typeface) result;
                    desiredTypeface = tf == null ? source : tf;
                    typefaceCache.put(key, desiredTypeface);
                }
            } else {
                desiredTypeface = baseTypeface;
            }
            // Setters run only when the value differs, so a pass over views that already match
            // changes nothing.
            if (tv.getTextSize() != desiredSize) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredSize);
            }
            if (tv.getTypeface() != desiredTypeface) {
                tv.setTypeface(desiredTypeface);
            }
            // The values stored here, read back from the view, are what the next pass compares
            // against.
            tv.setTag(R.id.ts_home_display_original, new TextState(baseSize, baseTypeface, tv.getTextSize(), tv.getTypeface()));
        }
        // The walk is depth-first over every descendant, one recursion level per tree level.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                applyToView(vg.getChildAt(i));
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        applyToView(root);
    }

    /**
     * DEFAULT keeps the base typeface and SYSTEM uses the system default. Other families load
     * their bold resource at weight 600 or more and their regular resource below that. Example:
     * weight 500 loads the regular file and snaps to weight 400.
     */
    public static Typeface createTypeface(Context context, FontFamily familyType, Typeface baseTypeface, int weight, boolean italic) {
        Typeface loaded = baseTypeface;
        switch (familyType) {
            case DEFAULT:
                break;
            case SYSTEM:
                loaded = Typeface.DEFAULT;
                break;
            default:
                Integer fontResId = weight >= 600 ? familyType.boldResourceId() : familyType.regularResourceId();
                int nonNullResId = AppHelpers2.requireNonNull(fontResId);
                Typeface tf = FontLoader.load(context.getApplicationContext(), nonNullResId);
                // A null load falls back to the system default typeface.
                loaded = tf != null ? tf : Typeface.DEFAULT;
                loaded = AppHelpers2.requireNonNull(loaded);
                break;
        }
        if (familyType.regularResourceId() != null) {
            // Families that report a regular resource keep only two weights, split at the 600
            // threshold.
            weight = weight >= 600 ? 700 : 400;
        }

        Typeface out;
        if (Build.VERSION.SDK_INT >= 28) {
            out = Typeface.create(loaded, weight, italic);
        } else {
            // Before API 28 only the four legacy styles exist: 0 normal, 1 bold, 2 italic and 3
            // bold italic, chosen with the same 600 threshold.
            int style = 0;
            if (weight >= 600 && italic) {
                style = 3;
            } else if (weight >= 600) {
                style = 1;
            } else if (italic) {
                style = 2;
            }
            out = Typeface.create(loaded, style);
        }
        return AppHelpers2.requireNonNull(out);
    }
}
