/*
 * Filters the received listing down to image entries once in onCreate, then picks the starting
 * position from the "name" extra and lays out a black frame with the image and a caption at the
 * bottom. showCurrent reads the shared items and index to fill the caption and load the entry.
 * onKeyDown only moves index and calls showCurrent again, so every step repeats the load for the
 * new entry.
 */
package tss.t.tslauncher.files;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import com.bumptech.glide.load.DecodeFormat;
import app.core.DeviceInfoProvider;
import app.core.EmptyListHolder;
import app.core.FileCategory;
import app.core.FontCache;
import app.core.FontLoader;
import app.core.ImageLoadListener;
import common.PerformanceClass;
import app.core.ReceivedEntry;
import app.core.ReceivedFiles;

import tss.t.tslauncher.tv.R;

/**
 * Full-screen viewer for received images, in the order of the received-files listing.
 * DPAD left/right and media previous/next move between the images.
 */
public final class ImageViewerActivity extends BaseActivity {

    /** Images in display order, computed from the storage listing in onCreate. */
    public List<ReceivedEntry> items = EmptyListHolder.INSTANCE;
    /**
     * Position in items. It stays within 0 to items.size() - 1 because onCreate returns on an
     * empty list before any view exists and onKeyDown wraps it modulo the size.
     */
    public int index;
    public ImageView imageView;
    public TextView caption;

    @Override
    public final void attachBaseContext(Context base) {
        // The density override wraps the base context before super, so the resources read later,
        // including the display metrics used by dpToPx, come from the wrapped context.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(base));
    }

    /**
     * Truncates rather than rounds: 24 dp at density 1.5 gives 36 px, while 10 dp at 1.33 gives
     * 13.3 and becomes 13.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Loads the current entry into the image view: "name   ·   3 / 12". */
    public final void showCurrent() {
        // This assumes index is valid, which holds because onCreate never calls this with an empty
        // list.
        ReceivedEntry entry = items.get(index);
        // With a single image only the name shows. With 12 images and index 2 the counter reads "3
        // / 12", since index is zero-based.
        caption.setText(items.size() > 1
                ? entry.name + "   ·   " + (index + 1) + " / " + items.size()
                : entry.name);
        DisplayMetrics display = getResources().getDisplayMetrics();
        // Low-performance devices decode as RGB_565; if the level can't be read, assume low.
        boolean isLowPerformance;
        try {
            isLowPerformance = DeviceInfoProvider.INSTANCE.get(this).tier == PerformanceClass.LOW;
        } catch (Throwable error) {
            isLowPerformance = true;
        }
        // The image is addressed as entry.name inside the received directory. The chain also takes
        // the full display size, the chosen decode format, a cross-fade and an
        // ImageLoadListener bound to this activity, and ends on imageView.
        Glide.with(this)
                .as(Drawable.class)
                .load(new File(ReceivedFiles.getReceivedDir(this), entry.name))
                .override(display.widthPixels, display.heightPixels)
                .fitCenter()
                .format(isLowPerformance ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageLoadListener(this))
                .into(imageView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only IMAGE-classified payloads participate. Listing order matches the
        // Files screen, so the row you opened is the slide you start on.
        items = (List<ReceivedEntry>) (List<?>) ReceivedFiles.INSTANCE.listFiles(this).stream()
                .filter(entry -> ReceivedFiles.classify(entry.name, entry.mime)
                        == FileCategory.IMAGE)
                .collect(Collectors.toList());
        // A missing or unmatched name leaves at at -1, and the max below turns that into 0, the
        // first image. With duplicate names the first occurrence wins.
        String start = getIntent().getStringExtra("name");
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            if (AppHelpers2.equalsNullSafe(items.get(i).name, start)) { at = i; break; }
        }
        index = Math.max(at, 0);
        // The index is set before this check, but finishing here skips every view, so showCurrent
        // is never reached with no items.
        if (items.isEmpty()) { finish(); return; }

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        caption = new TextView(this);
        caption.setTextSize(15f);
        // Same typeface as the rest of the UI, loaded once and cached; readability on
        // bright photos comes from a white fill behind a soft dark shadow.
        Typeface typeface = FontCache.regular;
        if (typeface == null) {
            try {
                // If the load throws or returns null, Typeface.DEFAULT is used and also cached, so
                // later screens don't retry the load.
                typeface = FontLoader.load(getApplicationContext(), R.font.be_vietnam_pro_regular);
            } catch (Throwable error) {
                typeface = null;
            }
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FontCache.regular = typeface;
        }
        caption.setTypeface(typeface);
        caption.setTextColor(0xE6FFFFFF);
        caption.setShadowLayer(8f, 0f, 1f, 0xCC000000);
        caption.setPadding(dpToPx(24), dpToPx(12), dpToPx(24), dpToPx(16));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The caption is added second, so it draws over
        // the image at the bottom-start corner.
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(caption, new FrameLayout.LayoutParams(
                -2, -2, Gravity.BOTTOM | Gravity.START));
        setContentView(root);

        showCurrent();
    }

    /**
     * DPAD left/right and media previous/next step through the images with wraparound.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than the four handled below go to super unchanged.
        int step = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                step = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                step = 1;
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // With zero or one image the keys are still consumed but nothing reloads. Adding the size
        // before the modulo keeps the result non-negative: with index 0, step -1 and size 12, (0 -
        // 1 + 12) % 12 = 11, the last image, and with index 11 and step 1 the result is 0.
        if (items.size() > 1) {
            index = (index + step + items.size()) % items.size();
            showCurrent();
        }
        return true;
    }
}
