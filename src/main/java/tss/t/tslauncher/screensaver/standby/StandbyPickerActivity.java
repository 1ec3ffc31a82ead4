/*
 * Builds the screensaver-style picker entirely in code. It lays out a 4-column grid of focusable
 * cards, one per ScreensaverStyle entry, each holding a 16:9 preview, a label and, on the current
 * style only, a checkmark. Cards get focus, click and key dispatchers bound to this activity and
 * their style. Decoded preview bitmaps are kept in bitmaps until onDestroy. Tile width comes from
 * the screen width, capped at 236dp, and initial focus lands on the current style's card or else
 * the first card.
 */
package tss.t.tslauncher.screensaver.standby;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import app.core.AppLocaleManager;
import app.core.BackgroundStyle;
import app.core.ClickDispatcher;
import app.core.ConsentIterable;
import app.core.DeviceTierResolver;
import app.core.FailureResult3;
import app.core.FocusChangeDispatcher2;
import app.core.FontCache;
import app.core.FontLoader;
import app.core.IndexIterator;
import app.core.KeyDispatcher;
import app.core.ScreensaverStyle;

import tss.t.tslauncher.tv.R;

public final class StandbyPickerActivity extends Activity {

    /**
     * Keeps a reference to every decoded preview bitmap for the activity's lifetime.
     */
    public final ArrayList bitmaps = new ArrayList();
    /**
     * Held in dp and converted by dpToPx at each use. onCreate recomputes it before any tile is
     * sized.
     */
    public int tileWidth = 236;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the context before super means getResources, and so the metrics dpToPx reads,
        // come from the overridden context.
        Context wrapped = AppLocaleManager.applyDensityOverride(newBase);
        super.attachBaseContext(wrapped);
    }

    public final int dpToPx(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the display density and the
        // cast truncates. For example, 10dp at density 1.5 gives 15px, and 3dp at 1.33 gives 3.99,
        // which becomes 3px.
        float px = TypedValue.applyDimension(1, (float) dp, metrics);
        return (int) px;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ScreensaverStyle current;
        BackgroundStyle scene;
        Bitmap bitmap;
        GradientDrawable bg;
        Typeface typeface;
        TextView label;
        GradientDrawable borderDrawable;
        GradientDrawable backgroundDrawable;
        LinearLayout card;
        GridLayout.LayoutParams gridParams;
        super.onCreate(savedInstanceState);
        current = DeviceTierResolver.getCurrentStyle(this);
        Resources resources = getResources();
        int screenWidthDp = resources.getConfiguration().screenWidthDp;
        // 176 equals twice the 48dp root side padding plus four tiles times two 10dp side margins.
        // A 960dp screen gives 784/4 = 196dp tiles, while 1280dp gives 1104/4 = 276, which is
        // capped at 236.
        int availableWidth = screenWidthDp - 176;
        int fittedWidth = availableWidth / 4;
        tileWidth = Math.min(236, fittedWidth);
        GridLayout gridLayout = new GridLayout(this);
        gridLayout.setColumnCount(4);
        ConsentIterable entries = (ConsentIterable) ScreensaverStyle.entries();
        // Entries are walked from index 0 in order, and GridLayout fills rows of four left to
        // right, so grid order follows the entries order.
        IndexIterator styles = new IndexIterator(0, entries);
        View firstView = null;
        while (styles.hasNext()) {
            ScreensaverStyle styleObj = (ScreensaverStyle) styles.next();
            ScreensaverStyle style = styleObj;
            boolean isSelected = false;
            // At most one card, the one whose style is current, gets the checkmark and the initial
            // focus.
            if (style == current) {
                isSelected = true;
            }
            ImageView previewImage = new ImageView(this);
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            scene = style.getScene();
            // A style without a scene shows no image, only a fixed three-stop diagonal gradient.
            if (scene == null) {
                previewImage.setBackground(new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        new int[]{-14800310, -12902838, -16052460}
                ));
            } else {
                AssetManager assets = getAssets();
                String asset = scene.getAssetPath();
                Object bitmapResult;
                try {
                    // If opening or decoding throws, the inner handler closes the stream with the
                    // throwable attached and rethrows it. The outer catch then wraps it in
                    // FailureResult3, which becomes a null bitmap. On success the stream is closed
                    // with null.
                    InputStream inputStream = assets.open(asset);
                    try {
                        bitmapResult = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            try {
                                kotlin.io.CloseableKt.closeFinally(inputStream, throwable);
                            } catch (Throwable closeThrowable) {
                                throw closeThrowable;
                            }
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                } catch (Throwable throwable) {
                    bitmapResult = new FailureResult3(throwable);
                }
                if (bitmapResult instanceof FailureResult3) {
                    bitmap = null;
                } else {
                    bitmap = (Bitmap) bitmapResult;
                }
                // decodeStream can also return null for undecodable data. In that case, as with a
                // failure, nothing is added and the image stays empty, but the tinted background
                // below is still set.
                if (bitmap != null) {
                    ArrayList list = bitmaps;
                    list.add(bitmap);
                    previewImage.setImageBitmap(bitmap);
                }
                bg = new GradientDrawable();
                // The mask keeps the RGB bits and clears every alpha bit except 0x40. Opaque
                // 0xFF102030 becomes 0x40102030, while an alpha lacking that bit becomes fully
                // transparent.
                bg.setColor(scene.getColor() & 0x40ffffff);
                previewImage.setBackground(bg);
            }
            FrameLayout frame = new FrameLayout(this);
            int imageWidth = -1;
            // Width -1 is MATCH_PARENT. The height is 9/16 of the tile, with integer division done
            // in dp before conversion: 196 gives 110dp and 236 gives 132dp.
            int imageHeight = dpToPx((tileWidth * 9) / 16);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
            frame.addView(previewImage, imageParams);
            if (isSelected) {
                TextView checkmark = new TextView(this);
                checkmark.setText("✓");
                checkmark.setTextColor(-16777216);
                checkmark.setTextSize(14f);
                checkmark.setGravity(17);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(1);
                circle.setColor(-1);
                checkmark.setBackground(circle);
                int size = dpToPx(26);
                int margin = dpToPx(8);
                // 8388661 is Gravity.TOP|Gravity.END, so the 26dp circle sits in the top corner,
                // inset 8dp from the top and right.
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(size, size, 8388661);
                checkParams.setMargins(0, margin, margin, 0);
                frame.addView(checkmark, checkParams);
            }
            label = new TextView(this);
            label.setText(getString(style.getLabel()));
            label.setTextColor(-1);
            label.setTextSize(16f);
            // FontCache is shared by all instances, so the font loads once per process. A failed
            // load caches Typeface.DEFAULT, and later cards and activities never retry it.
            typeface = FontCache.mediumTypeface;
            if (typeface == null) {
                Object fontResult;
                try {
                    Context context = getApplicationContext();
                    fontResult = FontLoader.load(context, R.font.be_vietnam_pro_medium);
                } catch (Throwable throwable) {
                    fontResult = new FailureResult3(throwable);
                }
                if (fontResult instanceof FailureResult3) {
                    fontResult = null;
                }
                Typeface loaded = (Typeface) fontResult;
                if (loaded == null) {
                    loaded = Typeface.DEFAULT;
                }
                typeface = loaded;
                FontCache.mediumTypeface = typeface;
            }
            label.setTypeface(typeface);
            label.setPadding(dpToPx(4), dpToPx(8), dpToPx(4), 0);
            label.setMaxLines(1);
            // The card starts with the transparent background. The bordered drawable, with its 3dp
            // white stroke, is only handed to the focus dispatcher.
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setCornerRadius((float) dpToPx(12));
            backgroundDrawable.setColor(0);
            borderDrawable = new GradientDrawable();
            borderDrawable.setCornerRadius((float) dpToPx(12));
            borderDrawable.setColor(587202559);
            borderDrawable.setStroke(dpToPx(3), -1);
            card = new LinearLayout(this);
            card.setOrientation(1);
            card.setFocusable(true);
            card.setClickable(true);
            // Clipping to the outline of the 12dp-rounded background rounds the preview's corners
            // as well.
            card.setClipToOutline(true);
            card.setPadding(
                    dpToPx(6),
                    dpToPx(6),
                    dpToPx(6),
                    dpToPx(8)
            );
            card.setBackground(backgroundDrawable);
            card.addView(frame);
            card.addView(label);
            FocusChangeDispatcher2 dispatcher = new FocusChangeDispatcher2(
                    14,
                    borderDrawable,
                    backgroundDrawable
            );
            card.setOnFocusChangeListener(dispatcher);
            ClickDispatcher clickDispatcher = new ClickDispatcher(17, this, style);
            card.setOnClickListener(clickDispatcher);
            // Click and key dispatchers each receive this activity and this card's style.
            KeyDispatcher keyDispatcher = new KeyDispatcher(5, this, style);
            card.setOnKeyListener(keyDispatcher);
            gridParams = new GridLayout.LayoutParams();
            gridParams.width = dpToPx(tileWidth);
            gridParams.height = -2;
            gridParams.setMargins(
                    dpToPx(10),
                    dpToPx(10),
                    dpToPx(10),
                    dpToPx(10)
            );
            gridLayout.addView(card, gridParams);
            if (isSelected) {
                firstView = card;
            }
        }
        TextView title = new TextView(this);
        title.setText(getString(R.string.screensaver_style_title));
        title.setTextColor(-1);
        title.setTextSize(26f);
        // This uses the same load-once, fall-back-to-DEFAULT caching as the medium face.
        Typeface semiboldTypeface = FontCache.semiboldTypeface;
        if (semiboldTypeface == null) {
            Object fontResult;
            try {
                Context context2 = getApplicationContext();
                fontResult = FontLoader.load(context2, R.font.be_vietnam_pro_semibold);
            } catch (Throwable throwable) {
                fontResult = new FailureResult3(throwable);
            }
            if (fontResult instanceof FailureResult3) {
                fontResult = null;
            }
            Typeface loaded = (Typeface) fontResult;
            if (loaded == null) {
                loaded = Typeface.DEFAULT;
            }
            semiboldTypeface = loaded;
            FontCache.semiboldTypeface = semiboldTypeface;
        }
        title.setTypeface(semiboldTypeface);
        TextView hint = new TextView(this);
        hint.setText(getString(R.string.standby_picker_hint));
        hint.setTextColor(-1275068417);
        hint.setTextSize(15f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.setPadding(
                dpToPx(48),
                dpToPx(28),
                dpToPx(48),
                dpToPx(28)
        );
        root.addView(title);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(-2, -2);
        hintParams.topMargin = dpToPx(4);
        hintParams.bottomMargin = dpToPx(10);
        root.addView(hint, hintParams);
        root.addView(gridLayout);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(-234156268);
        // fillViewport stretches root to the scroll view's height when the grid is shorter than
        // the screen.
        scrollView.setFillViewport(true);
        scrollView.addView(root);
        setContentView(scrollView);
        // If no card matched the current style, focus falls back to the first card. With an empty
        // grid no focus is requested.
        if (firstView == null) {
            firstView = gridLayout.getChildAt(0);
        }
        if (firstView != null) {
            firstView.requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // This only drops the references and does not recycle the bitmaps.
        bitmaps.clear();
        super.onDestroy();
    }

    public static final int DEFAULT_INDEX = 0;
}
