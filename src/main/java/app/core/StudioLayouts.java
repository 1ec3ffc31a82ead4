/*
 * Builds the launcher's studio screens (library grid, live, rail, arena and editorial layouts)
 * from the StudioSnapshot data and the TileFactory view helpers reached through a RailContext. It
 * also hosts several unrelated helpers: keystore-backed secret encryption, device location
 * refresh, update-state checks, metadata decoder selection and a bitmap pool that never reuses
 * bitmaps. Each layout builder composes shared pieces such as createCardContainer, bindPoster,
 * addActionButtons, buildChannelRow and buildRankedRow, places them at fixed coordinates with
 * addPositionedView, and then adds focus routes between named focus groups. Static fields hold
 * process-wide state: the secret-box manager, the one-time listener registration, the keystore
 * fallback flag and the last location fetch time. Values written by encryptSecret are read back by
 * decryptSecret, which passes unprefixed values through unchanged.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;
import core.Triplet;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.manager.LifecycleListener;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

import tss.t.tslauncher.tv.R;

/**
 * One class serves as every renderer instance and implements many small callback interfaces; it
 * declares no instance fields, so all instances behave the same. getOrCreateSecretKey and
 * refreshLocation are synchronized on the instance, so calls made through two different instances
 * do not exclude each other.
 */
public class StudioLayouts implements ContextKey, ComponentFactory, Marker8, ResponseParser2, TaskContinuation, BitmapPool, DataLoader, BitmapDecodeCallbacks, com.bumptech.glide.manager.Lifecycle, Provider {
    /**
     * Becomes true the first time encryptSecret fails to use the keystore. From then on every
     * encryptSecret call returns its input unchanged for the rest of the process, with no retry.
     * It is volatile so threads that did not hit the failure still see the flag.
     */
    public static volatile boolean keystoreFallback;
    /**
     * Filled lazily by getSecretBox and then returned directly on later calls. The field itself is
     * read and written without a lock; only creation of the shared update component is locked.
     */
    public static UpdateClient cachedSecretBox;
    /**
     * Non-null after the first registerLocationListener call, which makes every later call return
     * at once without registering again.
     */
    public static InstallStateHandler registeredListener;
    public static StudioLayouts sharedInstance;
    /**
     * Holds SystemClock.elapsedRealtime at the start of each refreshLocation call. It is set
     * before any network work, so it records attempts whether they succeed or fail.
     */
    public static volatile long lastLocationFetch;
    public static final StudioLayouts homeRenderer = new StudioLayouts();
    public static final StudioLayouts liveRenderer = new StudioLayouts();
    public static final StudioLayouts arenaRenderer = new StudioLayouts();
    public static final StudioLayouts editorialRenderer = new StudioLayouts();
    public static final StudioLayouts railRenderer = new StudioLayouts();
    public static final StudioLayouts searchRenderer = new StudioLayouts();
    public static final StudioLayouts libraryRenderer = new StudioLayouts();
    public static final StudioLayouts watchRenderer = new StudioLayouts();
    public static final StudioLayouts layoutRenderer = new StudioLayouts();
    public static final StudioLayouts sectionRenderer = new StudioLayouts();
    public static final StudioLayouts fallbackRenderer = new StudioLayouts();

    /**
     * Interpolates each RGB channel linearly, from c1 at t = 0 to c2 at t = 1. Alpha is dropped
     * because Color.rgb always returns an opaque colour. Clamping keeps values of t outside 0..1
     * within the 0..255 range per channel. Example: t = 0.5, red 200 and red 100 give 200 + (100 -
     * 200) * 0.5 = 150.
     */
    public static int blendColor(float t, int c1, int c2) {
        int r = PlayerUtils.clampInt((int) (Color.red(c1) + (Color.red(c2) - Color.red(c1)) * t), 0, 255);
        int g = PlayerUtils.clampInt((int) (Color.green(c1) + (Color.green(c2) - Color.green(c1)) * t), 0, 255);
        int b = PlayerUtils.clampInt((int) (Color.blue(c1) + (Color.blue(c2) - Color.blue(c1)) * t), 0, 255);
        return Color.rgb(r, g, b);
    }

    /** Deletes a whole span that touches the collapsed cursor instead of only part of it. */
    public static boolean deleteSpanAtCursor(android.view.inputmethod.InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Returns false, and deletes nothing, when there is no editable, a length is negative, the
        // selection is not collapsed, the code-point walk finds an unpaired surrogate, or no
        // EmojiSpan lies in the computed range.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled. Selection.getSelectionStart returns -1 when
            // there is no selection, and a range selection is rejected here.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk backwards by code points; a surrogate pair counts as one.
                    int remainingBefore = Math.max(beforeLength, 0);
                    // Trace for text "ab" followed by an emoji (a surrogate pair at indices 2 and
                    // 3), with the cursor at 4 and beforeLength 1. Index 3 is a low surrogate, so
                    // pendingPair is set. Index 2 is a high surrogate, so the count drops to 0 and
                    // the inner loop breaks. The outer loop then sees remainingBefore == 0,
                    // leaving selectionStart at 2 and covering the whole emoji.
                    int textLength = editable.length();
                    back: {
                        // If the cursor lies outside the text, control falls through to the -1
                        // marker below instead of walking.
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidBack: while (true) {
                                boolean pendingPair = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break back;
                                    }
                                    // When the walk runs past the start of the text with code
                                    // points still to go, it clamps to 0. The exception is a walk
                                    // stopped halfway through a pair, which is treated as invalid.
                                    if (--selectionStart < 0) {
                                        if (pendingPair) {
                                            break invalidBack;
                                        }
                                        selectionStart = 0;
                                        break back;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    // After a low surrogate, the preceding char must be its high
                                    // surrogate. Anything else means the text holds a broken pair,
                                    // and the whole call fails.
                                    if (pendingPair) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidBack;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Walking backwards, a high surrogate met before its low
                                    // partner has nothing after it to pair with, so it is treated
                                    // as unpaired.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidBack;
                                    }
                                    pendingPair = true;
                                }
                            }
                        }
                        // Reached by every invalid exit from the backward walk. The -1 is checked
                        // after the forward walk, and it makes the method return false.
                        selectionStart = -1;
                    }
                    // Walk forwards by code points.
                    int remainingAfter = Math.max(afterLength, 0);
                    // end starts at the text length, so a forward walk that runs out of text
                    // before the count is used up leaves end clamped there.
                    end = editable.length();
                    front: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidFront: while (true) {
                                boolean pendingPair = false;
                                while (true) {
                                    // The count is used up, so end becomes the index just past the
                                    // last code point covered.
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break front;
                                    }
                                    // Running off the end keeps end at the text length. The
                                    // exception is a walk that stopped after a high surrogate with
                                    // no low surrogate following it, which is invalid.
                                    if (selectionEnd >= end) {
                                        if (pendingPair) {
                                            break invalidFront;
                                        }
                                        break front;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    // After a high surrogate, the next char must be a low
                                    // surrogate. The pair is then counted once and the index moves
                                    // past both chars.
                                    if (pendingPair) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidFront;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // Walking forwards, a low surrogate met first has no high
                                    // surrogate before it in the walked range, so it is unpaired.
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidFront;
                                    }
                                    // A high surrogate advances the index and demands that a low
                                    // surrogate come next.
                                    selectionEnd++;
                                    pendingPair = true;
                                }
                            }
                        }
                        // Marks a failed forward walk. The check below turns it into a false
                        // result.
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In UTF-16 unit mode the range is simply widened and clamped to the text.
                    // Example: cursor 5, beforeLength 10, afterLength 2, length 6 gives the range
                    // 0..6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only EmojiSpan instances matter. If none overlap the computed range, nothing
                // is deleted and false tells the caller that no span deletion happened.
                androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(selectionStart, end, androidx.emoji2.text.EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (androidx.emoji2.text.EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to the union of every matching span, so no span is left
                        // partly deleted. Example: range 5..6 and one span 3..8 give a range of
                        // 3..8.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The bounds are clamped again because span bounds could lie outside the text.
                    int deleteFrom = Math.max(selectionStart, 0);
                    int deleteTo = Math.min(end, editable.length());
                    // The delete sits inside a begin/end batch edit on the connection, so it is
                    // grouped as one edit.
                    connection.beginBatchEdit();
                    editable.delete(deleteFrom, deleteTo);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the icon cached for the program's package. It returns a fresh, mutated copy created
     * from the constant state, so tint or alpha changes on the returned drawable do not leak into
     * the cached one. If there is no constant state, or a copy step yields null, the cached
     * instance itself is returned. A cache miss returns null.
     */
    public static final Drawable getCachedDrawable(Context context, Program item) {
        int[] defaultIndices = TvListingsUtil.DEFAULT_INDICES;
        String packageName = item.packageName;
        Drawable drawable = (Drawable) TvListingsUtil.iconCache.get(packageName);
        if (drawable != null) {
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                Drawable copy = constantState.newDrawable(context.getResources());
                if (copy != null) {
                    Drawable mutated = copy.mutate();
                    if (mutated != null) {
                        return mutated;
                    }
                }
            }
            return drawable;
        }
        return null;
    }

    /**
     * Builds a horizontally scrolling row with one poster tile per Program. Bit 0x40 of mask
     * forces tile indices to start at 0, and bit 0x80 turns off faded edges. Callers pass 128
     * (keep the offset, no fade), 192 (offset reset, no fade) and 64 (offset reset, fade kept).
     */
    public static HorizontalRow buildChannelRow(StudioLayouts studioLayouts, RailContext railContext, String group, List programs, int tileWidth, int tileHeight, boolean scrollToFocus, int indexOffset, int mask) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        if ((mask & 0x40) != 0) {
            indexOffset = 0;
        }
        boolean fadeEdges = (mask & 0x80) == 0;
        // The row pads 9 units on every side. That is why buildWatchSection gives each row
        // tileHeight + 18 of height.
        HorizontalRow row = new HorizontalRow(tileFactory.context, scrollToFocus, fadeEdges, tileFactory.toPx(11));
        row.setPadding(tileFactory.toPx(9), tileFactory.toPx(9), tileFactory.toPx(9), tileFactory.toPx(9));
        LinearLayout linearLayout = new LinearLayout(tileFactory.context);
        linearLayout.setOrientation(0);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        Iterator iterator = programs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guards the index against int overflow when a list holds more than Integer.MAX_VALUE
            // items; in that case the helper throws.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Program item = (Program) next;
            // This is the focus index handed to setupInteraction. With the index * 100 offsets
            // from buildWatchSection, the tiles of each stacked row get their own range: row 2
            // uses 200, 201 and so on.
            int tileIndex = indexOffset + index;
            Context context = tileFactory.context;
            FrameLayout tile = new FrameLayout(context);
            // The rounded background combined with clipToOutline and the BACKGROUND outline
            // provider clips the poster and the shade to the rounded corners.
            tile.setBackground(tileFactory.createRoundedDrawable(-14930390, 10.0F, 787283958, 1.0F));
            tile.setClipToOutline(true);
            tile.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            String title = item.title;
            int kind = item.kind;
            tile.setContentDescription(title);
            ImageView imageView = new ImageView(context);
            tile.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            bindPoster(railContext, imageView, item, tileWidth, tileHeight);
            View shade = new View(context);
            // The bottom-to-top gradient is added before the text column, so it is drawn beneath
            // the labels placed at the bottom of the tile.
            shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{-268236536, -2147284728, 198920}));
            tile.addView(shade, new FrameLayout.LayoutParams(-1, -1));
            // A program is marked live when isLive is set or its kind is 1 or 2, the same rule
            // buildRankedRow uses for its badge. The badge uses top-start gravity.
            if (item.isLive || kind == 1 || kind == 2) {
                TextView liveBadge = createLiveBadge(railContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 8388659);
                params.setMargins(tileFactory.toPx(6), tileFactory.toPx(6), tileFactory.toPx(6), 0);
                tile.addView(liveBadge, params);
            }
            String posterUrl = item.posterUrl;
            // With a poster URL the poster fills the tile, so the app icon is added as a small
            // 16-unit mark at the top-end corner. Without one, bindPoster already shows the app
            // icon as the main image, so no extra mark is added.
            if (posterUrl != null && !StringUtils.isBlank(posterUrl)) {
                ImageView appIcon = new ImageView(context);
                appIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tileFactory.loadIcon(appIcon, item.packageName, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tileFactory.toPx(16), tileFactory.toPx(16), 8388661);
                params.setMargins(tileFactory.toPx(6), tileFactory.toPx(6), tileFactory.toPx(6), 0);
                tile.addView(appIcon, params);
            }
            LinearLayout column = tileFactory.createDividedColumn(0);
            // The title falls back to the owning app's label, and then to an empty string, through
            // getChannelTitle.
            String channelTitle = getChannelTitle(railContext, item);
            column.addView(TileFactory.createLabel(tileFactory, channelTitle, 11.5F, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
            String subtitle = getSubtitle(railContext, item);
            if (subtitle != null) {
                TextView subtitleLabel = TileFactory.createLabel(tileFactory, subtitle, 9.5F, tileFactory.secondaryTextColor, null, 0, 24);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.topMargin = tileFactory.toPx(1);
                column.addView(subtitleLabel, params);
            }
            // The progress bar appears only when the program carries a progress value. Its width
            // is tileWidth - 16, which matches the column's 8-unit start and end margins set
            // below.
            Float progress = item.progress;
            if (progress != null) {
                float value = progress.floatValue();
                int barWidth = tileWidth - 16;
                FrameLayout progressBar = tileFactory.createProgressBar(barWidth, value);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileFactory.toPx(barWidth), tileFactory.toPx(3));
                params.topMargin = tileFactory.toPx(4);
                column.addView(progressBar, params);
            }
            // Gravity 80 (bottom) pins the text column to the lower edge, over the shade.
            FrameLayout.LayoutParams columnParams = new FrameLayout.LayoutParams(-1, -2, 80);
            columnParams.setMargins(tileFactory.toPx(8), 0, tileFactory.toPx(8), tileFactory.toPx(6));
            tile.addView(column, columnParams);
            // The interaction key has the form p{kind}_{channelId}_{programId}.
            // resolveSectionTitle and buildArenaLayout compare programs using the same form.
            // Example: kind 1, channel 12, program 345 gives "p1_12_345".
            tileFactory.setupInteraction(tile, group, "p" + kind + "_" + item.channelId + "_" + item.programId, tileIndex, 10.0F, 1.05F, new DeferredInvoker(railContext, item, 1));
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(tileFactory.toPx(tileWidth), tileFactory.toPx(tileHeight));
            // Tiles after the first get a 10-unit start margin, so there is spacing between tiles
            // but none before the first.
            if (index > 0) {
                tileParams.setMarginStart(tileFactory.toPx(10));
            }
            linearLayout.addView(tile, tileParams);
            index = nextIndex;
        }
        row.addView(linearLayout, new FrameLayout.LayoutParams(-2, -1));
        return row;
    }

    /**
     * Formats milliseconds as m:ss, or as h:mm:ss once there is at least one whole hour. Negative
     * input is treated as 0, giving "0:00".
     */
    public static String formatDuration(long j) {
        Locale locale = Locale.getDefault();
        if (j < 0) {
            j = 0;
        }
        // Adding 500 before dividing rounds to the nearest second. Example: 59,499 ms gives 59 s
        // ("0:59"), and 59,500 ms gives 60 s ("1:00").
        long j2 = (j + 500) / 1000;
        long j3 = j2 / 3600;
        long j4 = j2 % 3600;
        long j5 = 60;
        long j6 = j4 / j5;
        long j7 = j2 % j5;
        // Example: 3,723,600 ms rounds to 3724 s, which is 1 hour, 2 minutes and 4 seconds, shown
        // as "1:02:04".
        if (j3 > 0) {
            return String.format(locale, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j3), Long.valueOf(j6), Long.valueOf(j7)}, 3));
        }
        return String.format(locale, "%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j6), Long.valueOf(j7)}, 2));
    }

    /**
     * Returns a triple of the image frame, its ImageView and a bottom-aligned text column inset by
     * 20 units on the sides and 16 at the bottom. The live, rail and editorial layouts fill this
     * triple through bindPoster and addActionButtons or addNowPlayingCard.
     */
    public static Triplet createCardContainer(StudioLayouts studioLayouts, RailContext railContext) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Pair2 frame = TileFactory.createImageFrame(tileFactory, null, false, 48);
        FrameLayout frameLayout = (FrameLayout) frame.first;
        ImageView imageView = (ImageView) frame.second;
        LinearLayout linearLayoutCreateDividedColumn = tileFactory.createDividedColumn(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
        layoutParams.setMargins(tileFactory.toPx(20), 0, tileFactory.toPx(20), tileFactory.toPx(16));
        frameLayout.addView(linearLayoutCreateDividedColumn, layoutParams);
        return new Triplet(frameLayout, imageView, linearLayoutCreateDividedColumn);
    }

    /**
     * Shows a focusable popup of action buttons near the anchor and returns it. It returns null
     * when there are no actions, the anchor is not attached to a window, or showAtLocation throws.
     */
    public static PopupWindow showActionPopup(View anchor, String title, String subtitle, List actions, String footer) {
        if (!actions.isEmpty() && anchor.isAttachedToWindow()) {
            Context context = anchor.getContext();
            List themes = ThemeProvider.THEMES;
            AppHelpers2.requireNonNull(context);
            // The theme is resolved once, and its surface and text colours feed the panel
            // background, all labels and the icon tint.
            TsTheme theme = ThemeProvider.current(context);
            int panelWidth = UiHelper.dpToPxRounded(context, 320);
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(1);
            panel.setPadding(UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 14), UiHelper.dpToPxRounded(context, 12));
            panel.setClipChildren(false);
            panel.setClipToPadding(false);
            GlassStyle glassStyle = GlassStyle.PANEL;
            int surfaceColor = theme.surface;
            int textColor = theme.text;
            // The glass background uses the surface colour at alpha 230 of 255 as its fill.
            AppUtils5.applyGlassBackground(panel, 20.0F, GlassStyle.copy(glassStyle, UiHelper.withAlpha(surfaceColor, 230), 0, theme.surface, 46), 12.0F);
            if (title != null && !StringUtils.isBlank(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(15.0F);
                // The semibold typeface is loaded once into SharedCache. A failed or null load is
                // cached as Typeface.DEFAULT, so the font is never retried. createAdBadge and
                // createLiveBadgeFeed share this same cache and fallback.
                Typeface typeface = SharedCache.semiboldTypeface;
                if (typeface == null) {
                    Object loaded;
                    try {
                        loaded = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                    } catch (Throwable e) {
                        loaded = new FailureResult3(e);
                    }
                    typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
                    if (typeface == null) {
                        typeface = Typeface.DEFAULT;
                    }
                    SharedCache.semiboldTypeface = typeface;
                }
                titleView.setTypeface(typeface);
                titleView.setTextColor(textColor);
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setPadding(UiHelper.dpToPxRounded(context, 6), 0, UiHelper.dpToPxRounded(context, 6), 0);
                panel.addView(titleView);
            }
            if (subtitle != null && !StringUtils.isBlank(subtitle)) {
                TextView subtitleView = new TextView(context);
                subtitleView.setText(subtitle);
                subtitleView.setTextSize(12.5F);
                subtitleView.setTextColor(UiHelper.withAlpha(textColor, 166));
                subtitleView.setMaxLines(1);
                subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                subtitleView.setPadding(UiHelper.dpToPxRounded(context, 6), UiHelper.dpToPxRounded(context, 2), UiHelper.dpToPxRounded(context, 6), 0);
                panel.addView(subtitleView);
            }
            PopupWindow window = new PopupWindow(context);
            // The buttons are collected so that the focus wiring below can link each button to its
            // neighbours by view id.
            ArrayList buttons = new ArrayList<>(actions.size());
            // One background drawable instance is shared by every button. FocusChangeHandler2
            // receives both this background and the focused one.
            Drawable itemBackground = AppUtils5.createGlassDrawable(context, UiHelper.dpToPx(context, 12.0F), GlassStyle.copy(GlassStyle.ITEM, 0, 0, UiHelper.withAlpha(-1, 31), 47));
            GradientDrawable focusedBackground = UiHelper.roundedBackground(UiHelper.dpToPx(context, 12.0F), -218103809, 0, 0);
            for (ThemeSettings action : (List<ThemeSettings>) actions) {
                TextView button = new TextView(context);
                // Generated ids are needed because the next-focus links below refer to views by
                // id.
                button.setId(View.generateViewId());
                button.setText(action.label);
                button.setTextSize(15.0F);
                button.setMaxLines(2);
                button.setEllipsize(TextUtils.TruncateAt.END);
                button.setFocusable(true);
                button.setClickable(true);
                button.setBackground(itemBackground);
                button.setTextColor(textColor);
                button.setPadding(UiHelper.dpToPxRounded(context, 16), UiHelper.dpToPxRounded(context, 10), UiHelper.dpToPxRounded(context, 16), UiHelper.dpToPxRounded(context, 10));
                int iconRes = action.iconRes;
                // A button with an icon gets a tinted start drawable, start and centre-vertical
                // gravity, and a smaller start padding (12 instead of 16), so the icon sits closer
                // to the edge.
                if (iconRes != 0) {
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
                    button.setCompoundDrawablePadding(UiHelper.dpToPxRounded(context, 12));
                    button.setCompoundDrawableTintList(ColorStateList.valueOf(textColor));
                    button.setGravity(8388627);
                    button.setPadding(UiHelper.dpToPxRounded(context, 12), UiHelper.dpToPxRounded(context, 10), UiHelper.dpToPxRounded(context, 16), UiHelper.dpToPxRounded(context, 10));
                }
                button.setOnFocusChangeListener(new FocusChangeHandler2(focusedBackground, itemBackground, theme, button, action, 0));
                button.setOnClickListener(new ClickDispatcher(6, window, action));
                FocusScaler.applyWithDefaults(button, 12.0F, 0, 1.03F, false, false, 20);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = UiHelper.dpToPxRounded(context, 8);
                panel.addView(button, params);
                buttons.add(button);
            }
            if (footer != null && !StringUtils.isBlank(footer)) {
                TextView footerView = new TextView(context);
                footerView.setText(footer);
                footerView.setTextSize(11.5F);
                footerView.setTextColor(UiHelper.withAlpha(textColor, 153));
                footerView.setMaxLines(2);
                footerView.setEllipsize(TextUtils.TruncateAt.END);
                footerView.setPadding(UiHelper.dpToPxRounded(context, 6), UiHelper.dpToPxRounded(context, 10), UiHelper.dpToPxRounded(context, 6), 0);
                panel.addView(footerView);
            }
            // Keep D-pad focus inside the list of actions.
            int size = buttons.size();
            // Left and right point back at the button itself, and the first and last buttons point
            // to themselves upward and downward. Example with three buttons: up goes b0→b0, b1→b0,
            // b2→b1; down goes b0→b1, b1→b2, b2→b2.
            int index = 0;
            int position = 0;
            while (position < size) {
                Object next = buttons.get(position);
                position++;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                TextView button = (TextView) next;
                button.setNextFocusLeftId(button.getId());
                button.setNextFocusRightId(button.getId());
                button.setNextFocusUpId(index == 0 ? button.getId() : ((TextView) buttons.get(index - 1)).getId());
                button.setNextFocusDownId(index == CollectionUtils.lastIndex(buttons) ? button.getId() : ((TextView) buttons.get(nextIndex)).getId());
                index = nextIndex;
            }
            // The outer frame adds a 12-unit margin around the 320-unit panel and turns off
            // clipping. Because of that, buttons enlarged by FocusScaler can draw beyond their
            // bounds.
            FrameLayout frameLayout = new FrameLayout(context);
            int framePadding = UiHelper.dpToPxRounded(context, 12);
            frameLayout.setPadding(framePadding, framePadding, framePadding, framePadding);
            frameLayout.setClipChildren(false);
            frameLayout.setClipToPadding(false);
            frameLayout.addView(panel, new FrameLayout.LayoutParams(panelWidth, -2));
            window.setContentView(frameLayout);
            window.setWidth(-2);
            window.setHeight(-2);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAnimationStyle(android.R.style.Animation_Dialog);
            window.setOnDismissListener(new PopupDismissListener(anchor));
            // Measuring with unspecified specs gives the popup's natural size, which the placement
            // maths below needs before the popup is shown.
            frameLayout.measure(0, 0);
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            View rootView = anchor.getRootView();
            int width = rootView.getWidth();
            // When the root view has not been laid out yet (width or height 0), the display
            // metrics stand in for its size.
            int rootWidth = width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
            int height = rootView.getHeight();
            int rootHeight = height > 0 ? height : context.getResources().getDisplayMetrics().heightPixels;
            int measuredWidth = frameLayout.getMeasuredWidth();
            int measuredHeight = frameLayout.getMeasuredHeight();
            // The popup is first centred horizontally on the anchor and kept inside the root.
            // Example: root 1920 wide, anchor at x 100 and 200 wide, popup 344 wide gives 200 +
            // 100 - 172 = 28, within 0..1576.
            int centeredX = anchor.getWidth() / 2 + location[0] - measuredWidth / 2;
            int maxX = rootWidth - measuredWidth;
            int x = PlayerUtils.clampInt(centeredX, 0, maxX < 0 ? 0 : maxX);
            // The popup goes below the anchor by default. The anchor's bottom is taken as its top
            // plus its height times scaleY, so an enlarged anchor is not covered.
            int y = location[1] + (int) (anchor.getScaleY() * (float) anchor.getHeight());
            // If it does not fit below, the popup moves above the anchor. Only when that would
            // start above 0 is it placed beside the anchor, as handled next.
            if (y + measuredHeight > rootHeight) {
                y = location[1] - measuredHeight;
                if (y < 0) {
                    // Neither below nor above fits: place it beside the anchor.
                    x = location[0] + (int) (anchor.getScaleX() * (float) anchor.getWidth());
                    // The right side is tried first. If the popup would overflow to the right it
                    // goes to the left, and it clamps to 0 when even that runs off screen.
                    if (x + measuredWidth > rootWidth) {
                        int leftX = location[0] - measuredWidth;
                        x = leftX < 0 ? 0 : leftX;
                    }
                    // In the side placement the popup is centred vertically on the anchor and
                    // clamped into the root height.
                    int centeredY = anchor.getHeight() / 2 + location[1] - measuredHeight / 2;
                    int maxY = rootHeight - measuredHeight;
                    y = PlayerUtils.clampInt(centeredY, 0, maxY < 0 ? 0 : maxY);
                }
            }
            boolean shown;
            // Any throwable from showAtLocation counts as not shown, and the method then returns
            // null.
            try {
                window.showAtLocation(rootView, 8388659, x, y);
                shown = true;
            } catch (Throwable e) {
                shown = false;
            }
            if (shown) {
                ((TextView) ListUtils.first(buttons)).post(new TaskRunnable3(23, buttons));
                return window;
            }
        }
        return null;
    }

    /**
     * Resolves the apps of a StudioList into a row. An empty list becomes a "no apps" pill instead
     * of a row.
     */
    public static View buildAppRow(StudioLayouts studioLayouts, RailContext railContext, String group, StudioList studioList) {
        int pageSize = studioList.pageSize;
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        List apps = studioSnapshot.resolveList(studioList);
        if (apps.isEmpty()) {
            return tileFactory.createPill(tileFactory.context.getString(R.string.studio_no_apps), 13.0f);
        }
        // An "add apps" tile is appended only while the list holds fewer apps than its pageSize.
        // Example: pageSize 6 with 4 apps adds the tile; 6 apps adds nothing.
        return AppGridLoader.createAppRow(railContext, group, apps, pageSize, apps.size() < pageSize ? Collections.singletonList(new TileData("add", tileFactory.context.getString(R.string.studio_lists_add_apps), R.drawable.ic_studio_spark, -12749466, new AddAppsAction(railContext, studioList, 1))) : EmptyListHolder.INSTANCE, studioList);
    }

    /**
     * Returns the program title when it is not blank, then the label of the app whose package
     * matches, and otherwise an empty string.
     */
    public static String getChannelTitle(RailContext railContext, Program item) {
        String name;
        String title = item.title;
        if (!StringUtils.isBlank(title)) {
            return title;
        }
        AppItem app = findAppByPackage(railContext, item);
        return (app == null || (name = app.info.label) == null) ? "" : name;
    }

    /**
     * Builds the feed's ad badge. The large variant uses 14-size text and 10-unit side padding,
     * the small one 11 and 7. Both have 2-unit vertical padding and a 6-unit corner radius.
     */
    public static TextView createAdBadge(Context context, boolean large) {
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.feed_ad_badge));
        textView.setTextSize(large ? 14.0f : 11.0f);
        Typeface typeface = SharedCache.semiboldTypeface;
        if (typeface == null) {
            Object loaded;
            try {
                loaded = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                loaded = new FailureResult3(e);
            }
            typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            SharedCache.semiboldTypeface = typeface;
        }
        textView.setTypeface(typeface);
        textView.setTextColor(-15068416);
        int paddingStart = dpToPxInt(context, large ? 10.0f : 7.0f);
        int paddingTop = dpToPxInt(context, 2.0f);
        int paddingEnd = dpToPxInt(context, large ? 10.0f : 7.0f);
        int paddingBottom = dpToPxInt(context, 2.0f);
        textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dpToPxInt(context, 6.0f));
        gradientDrawable.setColor(-14003);
        textView.setBackground(gradientDrawable);
        // Font padding is turned off, so the 2-unit vertical padding alone sets the badge height
        // around the glyphs.
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * Picks the caption shown above a program. It checks, in order, continue watching, then the
     * title of the first channel row containing the program, and finally the generic recommended
     * string.
     */
    public static String resolveSectionTitle(RailContext railContext, Program item) {
        Context context = ((TileFactory) railContext.declaredSingles).context;
        // Programs are matched by their p{kind}_{channelId}_{programId} key, not by object
        // identity, so equal copies in different lists match.
        String key = "p" + item.kind + "_" + item.channelId + "_" + item.programId;
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        List continueWatching = studioSnapshot.continueWatching;
        if (continueWatching == null || !continueWatching.isEmpty()) {
            for (Program entry : (List<Program>) continueWatching) {
                if (AppHelpers2.equalsNullSafe("p" + entry.kind + "_" + entry.channelId + "_" + entry.programId, key)) {
                    return context.getString(R.string.channels_continue_watching);
                }
            }
        }
        // Finds the first channel row whose programs contain the key. match stays null when no row
        // contains it.
        Iterator iterator = studioSnapshot.channelRows.iterator();
        Object match;
        rows: while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            List programs = ((Options) match).items;
            if (programs != null && programs.isEmpty()) {
                continue;
            }
            Iterator programIterator = programs.iterator();
            Program candidate;
            do {
                if (!programIterator.hasNext()) {
                    continue rows;
                }
                candidate = (Program) programIterator.next();
            } while (!AppHelpers2.equalsNullSafe("p" + candidate.kind + "_" + candidate.channelId + "_" + candidate.programId, key));
            break;
        }
        Options row = (Options) match;
        // A matching row with a null title falls through to the recommended string as well.
        if (row != null) {
            String rowTitle = row.title;
            if (rowTitle != null) {
                return rowTitle;
            }
        }
        return context.getString(R.string.studio_nb_recommended);
    }

    /**
     * True when the program has a progress value. Otherwise it needs durationMs > 0 and a position
     * from 1 up to, but not including, the duration. The computed minute count only serves to
     * decide null or not. Example: duration 3,600,000 and position 0 gives false; position
     * 1,800,000 gives true.
     */
    public static boolean isPlayable(Program item) {
        if (item.progress == null) {
            long duration = item.durationMs;
            Integer minutesLeft;
            if (duration > 0L) {
                long position = item.positionMs;
                if (1L <= position && position < duration) {
                    int minutes = (int) ((duration - position) / 60000L);
                    minutesLeft = minutes < 1 ? 1 : minutes;
                } else {
                    minutesLeft = null;
                }
            } else {
                minutesLeft = null;
            }
            if (minutesLeft == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the program subtitle unless it is blank, then the matching app's label, which may
     * itself be null, and otherwise null.
     */
    public static String getSubtitle(RailContext railContext, Program item) {
        String subtitle = item.subtitle;
        if (subtitle != null) {
            if (StringUtils.isBlank(subtitle)) {
                subtitle = null;
            }
            if (subtitle != null) {
                return subtitle;
            }
        }
        AppItem app = findAppByPackage(railContext, item);
        if (app != null) {
            return app.info.label;
        }
        return null;
    }

    /**
     * Returns the cached UpdateClient, creating it on first use. The shared update component (a
     * JobHolder) is built once under the SharedCache.class lock, and the client is taken from its
     * provider.
     */
    public static UpdateClient getSecretBox(FragmentActivity activity) {
        UpdateClient manager = cachedSecretBox;
        if (manager == null) {
            Context applicationContext = activity.getApplicationContext();
            JobHolder component;
            synchronized (SharedCache.class) {
                if (SharedCache.updateComponent == null) {
                    Context appContext = applicationContext.getApplicationContext();
                    // The holder gets the application context, falling back to the context passed
                    // in when getApplicationContext returns null.
                    ContextHolder holder = new ContextHolder(appContext != null ? appContext : applicationContext, (byte) 0);
                    SharedCache.updateComponent = new JobHolder(holder);
                }
                component = SharedCache.updateComponent;
            }
            return cachedSecretBox = (UpdateClient) ((LazyValue) component.provider).get();
        }
        return manager;
    }

    /**
     * Returns null unless both "lat" and "lon" are present. City fields come from an optional
     * nested "city" object.
     */
    public static DeviceLocation parseLocation(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("lat") || !jsonObject.has("lon")) {
            return null;
        }
        JSONObject city = jsonObject.optJSONObject("city");
        double latitude = jsonObject.optDouble("lat");
        double longitude = jsonObject.optDouble("lon");
        String nameEn = null;
        // JSONObject.optString returns an empty string for a missing key, so blank ids, names and
        // English names are turned into null here.
        String cityId = city != null ? city.optString("id") : null;
        if (cityId != null && StringUtils.isBlank(cityId)) {
            cityId = null;
        }
        String cityName = city != null ? city.optString("name") : null;
        if (cityName != null && StringUtils.isBlank(cityName)) {
            cityName = null;
        }
        String cityNameEn = city != null ? city.optString("nameEn") : null;
        if (cityNameEn != null && !StringUtils.isBlank(cityNameEn)) {
            nameEn = cityNameEn;
        }
        // The source defaults to "tv" when the JSON has no "source" key.
        return new DeviceLocation(latitude, longitude, cityId, cityName, nameEn, jsonObject.optString("source", "tv"));
    }

    /** Stored secrets are "v1:" + Base64(12-byte IV followed by the AES/GCM ciphertext). */
    public static String decryptSecret(String stored) {
        // An empty stored value decrypts to null.
        if (stored.length() != 0) {
            // Values without the "v1:" prefix are returned unchanged. This is how plaintext stored
            // by encryptSecret's fallback path is read back.
            if (!StringUtil.startsWith(stored, "v1:", false)) {
                return stored;
            }
            try {
                // substring(3) drops the "v1:" prefix. Flag 2 is Base64.NO_WRAP, the same flag
                // encryptSecret uses when encoding.
                byte[] payload = Base64.decode(stored.substring(3), 2);
                // The payload must be longer than the 12-byte IV. Shorter payloads fall through to
                // return null.
                if (payload.length > 12) {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The Android keystore is loaded with a null parameter. The key is looked up
                    // under the same alias getOrCreateSecretKey creates.
                    keyStore.load(null);
                    KeyStore.Entry entry = keyStore.getEntry("ts_secret_box_v1", null);
                    KeyStore.SecretKeyEntry secretKeyEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;
                    SecretKey secretKey = secretKeyEntry != null ? secretKeyEntry.getSecretKey() : null;
                    // A missing key, for example when none was ever generated, leads to the final
                    // return null.
                    if (secretKey != null) {
                        // Mode 2 is Cipher.DECRYPT_MODE. The IV is the first 12 bytes, and the GCM
                        // tag length is 128 bits, matching how encryptSecret lays out its output.
                        cipher.init(2, secretKey, new GCMParameterSpec(128, payload, 0, 12));
                        byte[] plain = cipher.doFinal(payload, 12, payload.length - 12);
                        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                        return new String(plain, charset);
                    }
                }
            } catch (Throwable th) {
                Log.w("SecretBox", "cannot decrypt stored secret: ".concat(th.getClass().getSimpleName()));
                return null;
            }
        }
        return null;
    }

    /**
     * Fills a card's text column for a program: a live badge or section caption, the title, a
     * details line, an optional progress bar and a row of chips.
     */
    public static void addActionButtons(RailContext railContext, LinearLayout parentLayout, Program item, float titleSize, String group) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        // Live programs get the live badge. Others get the caption from resolveSectionTitle.
        if (ProgramListUtils.isAvailable(item)) {
            TextView liveBadge = createLiveBadge(railContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(7);
            parentLayout.addView(liveBadge, layoutParams);
        } else {
            TextView capsLabel = TileFactory.createCapsLabel(tileFactory, resolveSectionTitle(railContext, item));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(6);
            parentLayout.addView(capsLabel, layoutParams);
        }
        parentLayout.addView(tileFactory.createTitleText(getChannelTitle(railContext, item), titleSize, 2));
        // The minutes left come from ProgramListUtils.durationMinutes, null when no remaining time applies. The
        // plural resource is then skipped.
        Number minutesLeft = ProgramListUtils.durationMinutes(item);
        String minutesText;
        if (minutesLeft != null) {
            int minutes = minutesLeft.intValue();
            Resources resources = context.getResources();
            minutesText = resources.getQuantityString(R.plurals.studio_minutes_left, minutes, new Object[]{minutes});
        } else {
            minutesText = null;
        }
        // Joins the non-null parts with " · ". Example: subtitle "News 24" and 12 minutes left
        // give "News 24 · 12 minutes left" (wording as the plural resource gives it). Both parts
        // null gives a blank string and no label.
        String details = ListUtils.joinToString(ArrayUtils.filterNotNull(new String[]{getSubtitle(railContext, item), minutesText}), " \u00b7 ", null, null, null, 62);
        if (!StringUtils.isBlank(details)) {
            TextView detailsLabel = TileFactory.createLabel(tileFactory, details, 13.0f, tileFactory.secondaryTextColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = tileFactory.toPx(5);
            parentLayout.addView(detailsLabel, layoutParams);
        }
        Float progress = item.progress;
        if (progress != null) {
            // The progress bar has a fixed width of 160 units, unlike buildChannelRow where it
            // follows the tile width.
            FrameLayout progressBar = tileFactory.createProgressBar(160, progress.floatValue());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tileFactory.toPx(160), tileFactory.toPx(3));
            layoutParams.topMargin = tileFactory.toPx(8);
            parentLayout.addView(progressBar, layoutParams);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        // The primary chip reads "continue" only for a playable program that is not live now;
        // otherwise it reads "watch channel".
        linearLayout.addView(TileFactory.createChip(tileFactory,
                context.getString(isPlayable(item) && !ProgramListUtils.isAvailable(item) ? R.string.studio_continue : R.string.studio_watch_channel), group,
                "primary", R.drawable.ic_studio_play, true, new DeferredInvoker(railContext, item, 3), 32),
                new LinearLayout.LayoutParams(-2, tileFactory.toPx(30)));
        AppItem openable = null;
        AppItem app = findAppByPackage(railContext, item);
        // An "open app" chip is added only when an owning app is found and it is not this
        // launcher's own package.
        if (app != null && !app.info.packageName.equals(context.getPackageName())) {
            openable = app;
        }
        if (openable != null) {
            LinearLayout openChip = TileFactory.createChip(tileFactory, context.getString(R.string.studio_open_app), group, "secondary", 0, false,
                    new DeferredAction2(railContext, openable, 8), 56);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, tileFactory.toPx(30));
            layoutParams.setMarginStart(tileFactory.toPx(8));
            linearLayout.addView(openChip, layoutParams);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = tileFactory.toPx(12);
        parentLayout.addView(linearLayout, layoutParams);
    }

    /**
     * Builds the upper-cased "live" label on the accent colour. Text colour comes from
     * pickContrastText, so it stays readable on any accent.
     */
    public static TextView createLiveBadge(RailContext railContext) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        String string = tileFactory.context.getString(R.string.studio_live_badge);
        Locale localeCurrentLocale = tileFactory.currentLocale();
        // Upper-casing uses the factory's current locale, not the default locale, so
        // locale-specific case rules follow the launcher's language.
        String strUpperCase = string.toUpperCase(localeCurrentLocale);
        int accent = tileFactory.accentColor;
        TextView textView = TileFactory.createLabel(tileFactory, strUpperCase, 9.5f, tileFactory.pickContrastText(accent), FontWeight.SEMIBOLD, 0, 16);
        textView.setBackground(tileFactory.createRoundedDrawable(accent, 4.0f, 0, 1.0f));
        textView.setPadding(tileFactory.toPx(6), tileFactory.toPx(3), tileFactory.toPx(6), tileFactory.toPx(3));
        return textView;
    }

    /**
     * Loads the poster when there is a URL; otherwise it shows the app icon through
     * loadPosterImage using the unclamped size.
     */
    public static void bindPoster(RailContext railContext, ImageView view, Program item, int width, int height) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        String posterUrl = item.posterUrl;
        if (posterUrl == null || StringUtils.isBlank(posterUrl)) {
            loadPosterImage(railContext, view, item.packageName, width, height);
            return;
        }
        // The request size is capped at 480 wide and 270 high, each side independently. Example:
        // 520x336 becomes 480x270; 150x84 is left unchanged.
        if (width > 480) {
            width = 480;
        }
        if (height > 270) {
            height = 270;
        }
        tileFactory.loadImageCropped(view, posterUrl, width, height);
    }

    /**
     * Converts through Bits.toPixels with unit argument 1 and truncates to int.
     * createGradientThumb uses it for the 44-unit icon box. It performs the same calculation as
     * dpToPxInt.
     */
    public static int createProgressBarWidth(Context context, float f) {
        return (int) Bits.toPixels(f, 1, context);
    }

    /**
     * Shows the package's icon fitted inside padding derived from the tile size: width / 5 on each
     * side, height / 9 on top and 4 * height / 9 at the bottom. Example: 382x336 gives 76 on each
     * side, 37 on top and 149 at the bottom. The icon therefore sits in the upper part of the
     * card, above the bottom-aligned text.
     */
    public static void loadPosterImage(RailContext railContext, ImageView view, String packageName, int width, int height) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int sidePadding = width / 5;
        view.setPadding(tileFactory.toPx(sidePadding), tileFactory.toPx(height / 9), tileFactory.toPx(sidePadding), tileFactory.toPx((height * 4) / 9));
        tileFactory.loadIcon(view, packageName, true);
    }

    /**
     * Registers an InstallStateHandler at most once per process through the static field. The
     * manager lock is taken before the registry lock, so any other code that takes both locks must
     * take them in this order.
     */
    public static void registerLocationListener(UpdateClient manager) {
        if (registeredListener != null) {
            return;
        }
        InstallStateHandler handler = registeredListener = new InstallStateHandler(manager);
        synchronized (manager) {
            InstallListenerRegistry registry = manager.registry;
            synchronized (registry) {
                registry.logger.log("registerListener");
                registry.listeners.add(handler);
                registry.refreshRegistration();
            }
        }
    }

    /**
     * Builds a compact ranked-list row: a thumbnail, a title and subtitle column that takes the
     * remaining width, and an optional badge on the end.
     */
    public static LinearLayout buildRankedRow(RailContext railContext, Program item, String group, int index, int rowHeight, int backgroundColor) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setPadding(tileFactory.toPx(5), tileFactory.toPx(4), tileFactory.toPx(10), tileFactory.toPx(4));
        linearLayout.setBackground(tileFactory.createRoundedDrawable(backgroundColor, 7.0f, 0, 1.0f));
        String title = item.title;
        int kind = item.kind;
        linearLayout.setContentDescription(title);
        // The thumbnail is 8 units shorter than the row, matching the 4-unit top and bottom
        // padding. With a poster it is 16:9, otherwise square. Example: rowHeight 36 gives 28 high
        // and 28 * 16 / 9 = 49 wide for a poster.
        int thumbHeight = rowHeight - 8;
        String posterUrl = item.posterUrl;
        int thumbWidth = (posterUrl == null || StringUtils.isBlank(posterUrl)) ? thumbHeight : (thumbHeight * 16) / 9;
        ImageView imageView = new ImageView(context);
        imageView.setBackground(tileFactory.createRoundedDrawable(654311423, 5.0f, 0, 1.0f));
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        // Without a poster the app icon is fitted with 3-unit padding, so it does not touch the
        // rounded edge.
        if (posterUrl == null || StringUtils.isBlank(posterUrl)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(tileFactory.toPx(3), tileFactory.toPx(3), tileFactory.toPx(3), tileFactory.toPx(3));
            tileFactory.loadIcon(imageView, item.packageName, false);
        } else {
            tileFactory.loadImageCropped(imageView, posterUrl, thumbWidth, thumbHeight);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tileFactory.toPx(thumbWidth), tileFactory.toPx(thumbHeight));
        layoutParams.setMarginEnd(tileFactory.toPx(9));
        linearLayout.addView(imageView, layoutParams);
        LinearLayout column = tileFactory.createDividedColumn(0);
        column.addView(TileFactory.createLabel(tileFactory, getChannelTitle(railContext, item), 12.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
        String subtitle = getSubtitle(railContext, item);
        if (subtitle != null) {
            TextView subtitleLabel = TileFactory.createLabel(tileFactory, subtitle, 10.0f, tileFactory.secondaryTextColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = tileFactory.toPx(2);
            column.addView(subtitleLabel, layoutParams2);
        }
        // Width 0 with weight 1 lets the text column take all space left after the thumbnail and
        // badge.
        linearLayout.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
        Float progress = item.progress;
        // Live programs (isLive, or kind 1 or 2) show the "live now" string. Others show their
        // progress as a percentage clamped to 0–100, or no badge at all. Example: progress 0.426
        // gives 42 and the badge "42%".
        String badge = !item.isLive && kind != 1 && kind != 2
                ? progress != null ? PlayerUtils.clampInt((int) (progress.floatValue() * 100), 0, 100) + "%" : null
                : context.getString(R.string.studio_live_now);
        if (badge != null) {
            TextView badgeLabel = TileFactory.createLabel(tileFactory, badge, 11.5f, tileFactory.accentColor, FontWeight.SEMIBOLD, 0, 16);
            ViewGroup.MarginLayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.setMarginStart(tileFactory.toPx(8));
            linearLayout.addView(badgeLabel, layoutParams3);
        }
        // The same p{kind}_{channelId}_{programId} key as the poster tiles, with the caller's
        // index as focus position.
        tileFactory.setupInteraction(linearLayout, group, "p" + kind + "_" + item.channelId + "_" + item.programId, index, 7.0f, 1.02f, new DeferredInvoker(railContext, item, 2));
        return linearLayout;
    }

    /**
     * Used when there is nothing to watch. It always places the empty-watch pill, and below it
     * recent apps when there are any. Offsets are relative to (x, y).
     */
    public static void addRecentAppsSection(RailContext railContext, FrameLayout frameLayout, String group, int x, int y, int width, int columns, boolean scrollToFocus, List exclude) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        tileFactory.addPositionedView(frameLayout, tileFactory.createPill(context.getString(R.string.studio_nb_watch_empty), 12.5f), x, y, width, 64);
        // At most two rows' worth (columns * 2) of recent apps are requested, leaving out the apps
        // in exclude.
        ArrayList recentApps = ProgramListUtils.collectPrograms((StudioSnapshot) railContext.declaredProviders, exclude, columns * 2);
        if (recentApps.isEmpty()) {
            return;
        }
        tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context.getString(R.string.studio_recent_apps), 13.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), x, y + 76, width, 20);
        ArrayList wrapped = new ArrayList(CollectionUtils3.sizeOrDefault(recentApps, 10));
        int size = recentApps.size();
        int i = 0;
        while (i < size) {
            Object next = recentApps.get(i);
            i++;
            wrapped.add(new AppItemWrapper((AppItem) next, null));
        }
        // The grid sits 96 below y. It is widened by 8 and shifted left by 4, so card edges line
        // up with the label above.
        tileFactory.addPositionedView(frameLayout, ChannelHelper.createRowView(railContext, group, wrapped, columns, TileStyle.CARD, 70, 0, scrollToFocus, null, null, 832), x - 4, y + 96, width + 8, 176);
    }

    /**
     * Builds the feed's fixed-colour live badge with white text, 11-size text, 7 by 2 padding and
     * a 6-unit corner radius.
     */
    public static TextView createLiveBadgeFeed(Context context) {
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.feed_live_badge));
        textView.setTextSize(11.0f);
        Typeface typeface = SharedCache.semiboldTypeface;
        if (typeface == null) {
            Object loaded;
            try {
                loaded = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                loaded = new FailureResult3(e);
            }
            typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            SharedCache.semiboldTypeface = typeface;
        }
        textView.setTypeface(typeface);
        textView.setTextColor(-1);
        int paddingStart = dpToPxInt(context, 7.0f);
        int paddingTop = dpToPxInt(context, 2.0f);
        int paddingEnd = dpToPxInt(context, 7.0f);
        int paddingBottom = dpToPxInt(context, 2.0f);
        textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dpToPxInt(context, 6.0f));
        gradientDrawable.setColor(-1754827);
        textView.setBackground(gradientDrawable);
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * The maximum of 1000 gives progress steps of 0.1%. The bar starts hidden (8 is View.GONE)
     * until updateProgress shows it.
     */
    public static final ProgressBar createProgressBar(Context context, int color) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(1000);
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(1728053247));
        progressBar.setVisibility(8);
        return progressBar;
    }

    /**
     * Parses pairs of hex digits, high nibble first. Odd-length input throws before anything is
     * parsed. What happens with non-hex characters is up to AndroidUtils.hexDigitValue. Example:
     * "1f" gives one byte of value 31.
     */
    public static ByteData parseHexBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
        }
        byte[] bytes = new byte[hex.length() / 2];
        int i = 0;
        while (i < bytes.length) {
            int charIndex = i * 2;
            bytes[i] = (byte) ((AndroidUtils.hexDigitValue(hex.charAt(charIndex + 1)) + (AndroidUtils.hexDigitValue(hex.charAt(charIndex)) << 4)) & 255);
            i++;
        }
        return new ByteData(bytes);
    }

    /**
     * Shows the bar only for a program that has progress and is not live, and scales progress to
     * the 0–1000 range. Example: 0.257 gives 257.
     */
    public static final void updateProgress(ProgressBar progressBar, Program item) {
        Float progress = item.progress;
        progressBar.setVisibility((progress == null || item.isLive) ? 8 : 0);
        progressBar.setProgress((int) ((progress != null ? progress.floatValue() : 0.0f) * 1000));
    }

    /**
     * Fills a card for an app rather than a program: the app icon as the image, a caption, the app
     * label, the category name and an "open app" chip.
     */
    public static void addNowPlayingCard(RailContext railContext, ImageView imageView, LinearLayout linearLayout, AppItem appItem, String kicker, float titleSize, String group, int width, int height) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        AppInfo3 info = appItem.info;
        loadPosterImage(railContext, imageView, info.packageName, width, height);
        TextView capsLabel = TileFactory.createCapsLabel(tileFactory, kicker);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.bottomMargin = tileFactory.toPx(6);
        linearLayout.addView(capsLabel, layoutParams);
        linearLayout.addView(tileFactory.createTitleText(info.label, titleSize, 2));
        // categories is a LinkedHashSet, so the first category is the one inserted first.
        AppCategory category = (AppCategory) ListUtils.firstElementOrNull(appItem.categories);
        String categoryName;
        if (category != null) {
            int labelRes;
            switch (category) {
                case VIDEO:
                    labelRes = R.string.studio_group_video;
                    break;
                case TV:
                    labelRes = R.string.studio_group_tv;
                    break;
                case MUSIC:
                    labelRes = R.string.studio_group_music;
                    break;
                case SPORTS:
                    labelRes = R.string.studio_group_sports;
                    break;
                case PHOTOS:
                    labelRes = R.string.studio_group_photos;
                    break;
                case GAMES:
                    labelRes = R.string.studio_group_games;
                    break;
                case KIDS:
                    labelRes = R.string.studio_group_kids;
                    break;
                case FILES:
                    labelRes = R.string.studio_group_files;
                    break;
                case UTILITIES:
                    labelRes = R.string.studio_group_utilities;
                    break;
                // Every listed category has a label. Any other constant throws
                // UnknownStateException instead of showing a wrong label.
                default:
                    throw new UnknownStateException();
            }
            categoryName = context.getString(labelRes);
        } else {
            categoryName = null;
        }
        if (categoryName != null) {
            TextView categoryLabel = TileFactory.createLabel(tileFactory, categoryName, 13.0f, tileFactory.secondaryTextColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = tileFactory.toPx(5);
            linearLayout.addView(categoryLabel, layoutParams2);
        }
        LinearLayout openChip = TileFactory.createChip(tileFactory, context.getString(R.string.studio_open_app), group, "primary", R.drawable.ic_studio_play, true, new DeferredAction2(railContext, appItem, 7), 32);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, tileFactory.toPx(30));
        layoutParams3.topMargin = tileFactory.toPx(12);
        linearLayout.addView(openChip, layoutParams3);
    }

    /**
     * Linear search for the first app whose package name equals the program's package. Returns
     * null when no app matches.
     */
    public static AppItem findAppByPackage(RailContext railContext, Program item) {
        Object next;
        Iterator it = ((StudioSnapshot) railContext.declaredProviders).apps.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                if (((AppItem) next).info.packageName.equals(item.packageName)) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        return (AppItem) next;
    }

    /**
     * Converts through Bits.toPixels with unit argument 1 and truncates, so fractional pixels are
     * dropped.
     */
    public static int dpToPxInt(Context context, float f) {
        return (int) Bits.toPixels(f, 1, context);
    }

    /**
     * Collects the watch sections: a continue-watching row first (if any), followed by the
     * snapshot's channel rows. All of them go through ProgramListUtils.addSection with one shared
     * seen set.
     */
    public static ArrayList buildHomeSections(StudioLayouts studioLayouts, RailContext railContext) {
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        Iterable iterable = studioSnapshot.continueWatching;
        Iterable iterable2 = studioSnapshot.channelRows;
        String string = ((TileFactory) railContext.declaredSingles).context.getString(R.string.channels_continue_watching);
        HashSet seen = new HashSet();
        ArrayList arrayList = new ArrayList();
        ArrayList continueList = new ArrayList();
        for (Object obj : iterable) {
            Program item = (Program) obj;
            int kind = item.kind;
            // Programs of kind 4 and 5 are left out of the continue-watching row.
            if (kind != 4 && kind != 5) {
                continueList.add(obj);
            }
        }
        ArrayList items = continueList;
        if (!items.isEmpty()) {
            ProgramListUtils.addSection(arrayList, seen, new Options(string, null, items, true, "cw", 0L, null, 224), items);
        }
        Iterator it = iterable2.iterator();
        while (it.hasNext()) {
            Options row = (Options) it.next();
            // When a continue-watching row was built here, channel rows flagged browsable are
            // skipped, so continue watching does not appear twice. When none was built, those rows
            // are kept.
            if (!row.browsable || items.isEmpty()) {
                ProgramListUtils.addSection(arrayList, seen, row, row.items);
            }
        }
        return arrayList;
    }

    /**
     * Returns the newest last-known fix no older than seven days. If there is none, on API 30 and
     * later it requests a network fix and blocks the calling thread for up to 8 seconds. Returns
     * null without coarse or fine location permission.
     */
    public static Location getLastKnownLocation(Context context) {
        int coarse = context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
        // 0 is PackageManager.PERMISSION_GRANTED. Either coarse or fine permission is enough.
        if (coarse == 0 || context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            if (locationManager != null) {
                Object providers;
                try {
                    // A failure while listing enabled providers is treated as an empty provider
                    // list.
                    providers = locationManager.getProviders(true);
                } catch (Throwable e) {
                    providers = new FailureResult3(e);
                }
                List providerList = (List) (providers instanceof FailureResult3 ? EmptyListHolder.INSTANCE : providers);
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList known = new ArrayList<>();
                for (String provider : (List<String>) providerList) {
                    Object lastKnown;
                    try {
                        // Each provider is queried separately, so one that throws only loses its
                        // own fix.
                        lastKnown = locationManager.getLastKnownLocation(provider);
                    } catch (Throwable e) {
                        lastKnown = new FailureResult3(e);
                    }
                    if (lastKnown instanceof FailureResult3) {
                        lastKnown = null;
                    }
                    Location location = (Location) lastKnown;
                    if (location != null) {
                        known.add(location);
                    }
                }
                // Only fixes from the last seven days.
                ArrayList fresh = new ArrayList<>();
                int size = known.size();
                int i = 0;
                while (i < size) {
                    Object next = known.get(i);
                    i++;
                    long age = currentTimeMillis - ((Location) next).getTime();
                    // Ages from 0 to 604,800,000 ms (7 × 24 × 3600 × 1000) inclusive pass. Fixes
                    // stamped in the future have a negative age and are dropped.
                    if (0L <= age && age < 604800001L) {
                        fresh.add(next);
                    }
                }
                // Keeps the fix with the greatest time. On a tie the earlier one in provider order
                // wins, because only a strictly newer time replaces it.
                Iterator iterator = fresh.iterator();
                Object newest;
                if (!iterator.hasNext()) {
                    newest = null;
                } else {
                    newest = iterator.next();
                    if (iterator.hasNext()) {
                        long newestTime = ((Location) newest).getTime();
                        do {
                            Object candidate = iterator.next();
                            long time = ((Location) candidate).getTime();
                            if (newestTime < time) {
                                newest = candidate;
                                newestTime = time;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Location best = (Location) newest;
                if (best != null) {
                    return best;
                }
                // Only on API 30 and later, and only when the network provider is enabled, is a
                // one-time current fix requested.
                if (Build.VERSION.SDK_INT >= 30 && providerList.contains("network")) {
                    CountDownLatch latch = new CountDownLatch(1);
                    Callback6 holder = new Callback6();
                    CancellationSignal signal = new CancellationSignal();
                    try {
                        locationManager.getCurrentLocation("network", signal, new TaskListener2(3), new LocationLatchConsumer(holder, latch));
                        // The result of await is not checked. After a timeout the method returns
                        // whatever holder.value holds at that moment.
                        latch.await(8L, TimeUnit.SECONDS);
                        return (Location) holder.value;
                    } catch (Exception e) {
                        Log.w("TvLocation", "network fix: " + e.getMessage());
                        return null;
                    } finally {
                        // The signal is cancelled on every path, so a request still pending after
                        // the wait is stopped. Errors from cancel are ignored.
                        try {
                            signal.cancel();
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The gradient runs from top-left to bottom-right: the first colour is 38% of the way from
     * color to accent, the second 35% of the way from color to opaque black. A centred 44-unit
     * icon view at 0.92 alpha is left empty for the caller to fill.
     */
    public static FrameLayout createGradientThumb(Context context, int color, int accent, float cornerRadius) {
        FrameLayout frameLayout = new FrameLayout(context);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{blendColor(0.38f, color, accent), blendColor(0.35f, color, -16777216)});
        gradientDrawable.setCornerRadius(cornerRadius);
        frameLayout.setBackground(gradientDrawable);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAlpha(0.92f);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(createProgressBarWidth(context, 44.0f), createProgressBarWidth(context, 44.0f), 17));
        return frameLayout;
    }

    /**
     * Stacks one header and one channel row per section inside a vertical scroller.
     */
    public static VerticalScroller buildWatchSection(RailContext railContext, String group, ArrayList rows, int tileWidth, int tileHeight, boolean scrollToFocus) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        VerticalScroller scroller = new VerticalScroller(tileFactory.context, tileFactory.toPx(15));
        int index = 0;
        LinearLayout column = tileFactory.createDividedColumn(0);
        int size = rows.size();
        int i = 0;
        while (i < size) {
            Object next = rows.get(i);
            i++;
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Options row = (Options) next;
            TextView header = TileFactory.createLabel(tileFactory, row.title, 13.0F, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // The first header gets 9 units above it and later headers 2, since each preceding row
            // already pads 9 units below itself.
            int topMargin = 9;
            params.setMarginStart(tileFactory.toPx(9));
            params.setMarginEnd(tileFactory.toPx(9));
            if (index != 0) {
                topMargin = 2;
            }
            params.topMargin = tileFactory.toPx(topMargin);
            column.addView(header, params);
            List programs = row.items;
            // Rows are offset index * 100 so their focus indices do not collide. Mask 128 keeps
            // that offset and turns off edge fading. The row height tileHeight + 18 covers the
            // row's 9-unit top and bottom padding.
            column.addView(buildChannelRow(watchRenderer, railContext, group, programs, tileWidth, tileHeight, scrollToFocus, index * 100, 128),
                    new LinearLayout.LayoutParams(-1, tileFactory.toPx(tileHeight + 18)));
            index = nextIndex;
        }
        scroller.addView(column, new FrameLayout.LayoutParams(-1, -2));
        return scroller;
    }

    /**
     * Every request allocates a new bitmap; nothing is ever reused.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Returns the AES key stored under the alias decryptSecret reads, and generates it when
     * missing. Being synchronized keeps two threads on the same instance from generating the key
     * twice.
     */
    public synchronized SecretKey getOrCreateSecretKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        SecretKey key = null;
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry("ts_secret_box_v1", null);
        KeyStore.SecretKeyEntry secretKeyEntry;
        if (entry instanceof KeyStore.SecretKeyEntry) {
            secretKeyEntry = (KeyStore.SecretKeyEntry) entry;
        } else {
            secretKeyEntry = null;
        }
        if (secretKeyEntry != null) {
            key = secretKeyEntry.getSecretKey();
        }
        if (key == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purposes 3 cover encrypt and decrypt. GCM with no padding and a 256-bit key is used.
            // Randomized encryption is required, so callers cannot supply an IV and must read it
            // back from the cipher, as encryptSecret does.
            keyGenerator.init(new KeyGenParameterSpec.Builder("ts_secret_box_v1", 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setKeySize(256).setRandomizedEncryptionRequired(true).build());
            key = keyGenerator.generateKey();
        }
        return key;
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
    }

    /**
     * Places a titled app row at a fixed position: 48, 424, 864 wide and 86 high. The live, arena
     * and editorial layouts use it for their app lists.
     */
    public void addTvAppsRow(RailContext railContext, FrameLayout layout, String title, StudioList studioList, String group) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        tileFactory.addPositionedView(layout, tileFactory.createTitledSection(38, 6, buildAppRow(this, railContext, group, studioList), title), 48, 424, 864, 86);
    }

    /**
     * Builds the library screen. The app list is sorted and filtered by the selected tab, a header
     * with the count and filter chips is added, and the body is either the watch sections or a
     * pinned row plus the app grid.
     */
    public FrameLayout buildHomeLayout(RailContext railContext) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        AppGridLoader appGridLoader = AppGridLoader.INSTANCE;
        FrameLayout root = AppGridLoader.createRoot(railContext);
        AppGridLoader.addHeader(appGridLoader, railContext, root, context.getString(R.string.studio_layout_atlas), null, 24);
        String tab = ((TabState) railContext.declaredSets).selected;
        LayoutGroup layoutGroup = AtlasSpec.sortOrder;
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        String sortOrder = studioSnapshot.getOption(layoutGroup);
        List apps = studioSnapshot.apps;
        // When the sort order is "recent", the list is rebuilt by mergeApps starting from the
        // recent list.
        boolean byRecent = AppHelpers2.equalsNullSafe(sortOrder, "recent");
        List emptyList = EmptyListHolder.INSTANCE;
        if (byRecent) {
            apps = ProgramListUtils.collectUnique(studioSnapshot.recent, new List[]{apps}, new AppMap(4), emptyList, Integer.MAX_VALUE);
        }
        // The "media" tab keeps only apps that AppCategoryKeywords counts as media.
        if (AppHelpers2.equalsNullSafe(tab, "media")) {
            ArrayList filtered = new ArrayList<>();
            for (Object obj : apps) {
                AppItem app = (AppItem) obj;
                if (AppCategoryKeywords.isMediaCategory(app.categories)) {
                    filtered.add(obj);
                }
            }
            apps = filtered;
        } else if (AppHelpers2.equalsNullSafe(tab, "tools")) {
            ArrayList filtered = new ArrayList<>();
            for (Object obj : apps) {
                AppItem app = (AppItem) obj;
                Set categories = app.categories;
                // The "tools" tab drops an app only when it is media and is neither a utility nor
                // a files app. Example: a media app also tagged FILES stays.
                if (!categories.contains(AppCategory.UTILITIES) && !categories.contains(AppCategory.FILES) && AppCategoryKeywords.isMediaCategory(categories)) {
                    continue;
                }
                filtered.add(obj);
            }
            apps = filtered;
        }
        String countLabel;
        // The "watch" tab shows the "for you" caption instead of an app count.
        if (AppHelpers2.equalsNullSafe(tab, "watch")) {
            countLabel = context.getString(R.string.studio_nb_for_you);
        } else {
            countLabel = context.getResources().getQuantityString(R.plurals.studio_app_count, apps.size(), Integer.valueOf(apps.size()));
        }
        AppHelpers2.requireNonNull(countLabel);
        LinearLayout headerColumn = tileFactory.createDividedColumn(0);
        TextView capsLabel = TileFactory.createCapsLabel(tileFactory, countLabel);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.bottomMargin = tileFactory.toPx(4);
        headerColumn.addView(capsLabel, layoutParams);
        headerColumn.addView(tileFactory.createTitleText(context.getString(R.string.studio_library), 38.0f, 1));
        tileFactory.addPositionedView(root, headerColumn, 48, 78, 320, -2);
        LinearLayout filterBar = new LinearLayout(context);
        filterBar.setOrientation(0);
        filterBar.setGravity(8388613);
        filterBar.setClipChildren(false);
        filterBar.setClipToPadding(false);
        // Each chip key matches a tab value, and the chip whose key equals the current tab is
        // drawn selected.
        Pair2[] filters = {new Pair2("overview", Integer.valueOf(R.string.studio_filter_all)), new Pair2("watch", Integer.valueOf(R.string.studio_nb_for_you)), new Pair2("media", Integer.valueOf(R.string.studio_filter_media)), new Pair2("tools", Integer.valueOf(R.string.studio_filter_tools))};
        Iterator filterIterator = CollectionUtils.listOf(filters).iterator();
        int index = 0;
        while (filterIterator.hasNext()) {
            Object next = filterIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Pair2 filter = (Pair2) next;
            String key = (String) filter.first;
            LinearLayout chip = TileFactory.createChip(tileFactory, context.getString(((Number) filter.second).intValue()), "filter", "tab-".concat(key), 0, key.equals(tab), new UiActionTask(index, 2, key, railContext), 8);
            ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(-2, tileFactory.toPx(28));
            if (index > 0) {
                chipParams.setMarginStart(tileFactory.toPx(7));
            }
            filterBar.addView(chip, chipParams);
            index = nextIndex;
        }
        tileFactory.addPositionedView(root, filterBar, 380, 100, 532, 30);
        // The watch tab returns early with either the watch sections or the recent-apps fallback.
        // The grid below is never built for it.
        if (AppHelpers2.equalsNullSafe(tab, "watch")) {
            ArrayList sections = buildHomeSections(this, railContext);
            if (sections.isEmpty()) {
                addRecentAppsSection(railContext, root, "for-you", 48, 150, 864, 6, false, emptyList);
                return root;
            }
            tileFactory.addPositionedView(root, buildWatchSection(railContext, "for-you", sections, 192, 108, false), 39, 142, 882, 392);
            return root;
        }
        List pinned;
        int gridTop;
        // Pinned apps appear only on the overview tab with the pinned setting on. A non-empty
        // pinned row pushes the grid down from 144 to 216.
        if (AppHelpers2.equalsNullSafe(tab, "overview") && studioSnapshot.isEnabled(AtlasSpec.pinnedEnabled)) {
            StudioList pinnedList = AtlasSpec.pinnedList;
            pinned = studioSnapshot.resolveList(pinnedList);
            if (!pinned.isEmpty()) {
                tileFactory.addPositionedView(root, TileFactory.createLabel(tileFactory, context.getString(R.string.studio_pinned_apps), 13.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 48, 144, 864, 18);
                tileFactory.addPositionedView(root, buildAppRow(this, railContext, "pinned", pinnedList), 48, 166, 864, 40);
                gridTop = 216;
            } else {
                gridTop = 144;
            }
        } else {
            gridTop = 144;
            pinned = emptyList;
        }
        List gridApps;
        // Apps already pinned are left out of the grid, so no app shows twice.
        if (pinned.isEmpty()) {
            gridApps = apps;
        } else {
            ArrayList remaining = new ArrayList<>();
            gridApps = remaining;
            for (Object obj : apps) {
                if (!pinned.contains((AppItem) obj)) {
                    remaining.add(obj);
                }
            }
        }
        ArrayList wrapped = new ArrayList<>(CollectionUtils3.sizeOrDefault(gridApps, 10));
        for (AppItem app : (List<AppItem>) gridApps) {
            wrapped.add(new AppItemWrapper(app, null));
        }
        // On the overview tab a settings tile is appended. The grid is therefore never empty
        // there, which is why the empty pill below is limited to the other tabs.
        ArrayList tiles = ListUtils.plus(wrapped,
                AppHelpers2.equalsNullSafe(tab, "overview")
                ? Collections.singletonList(new TileData("settings", tileFactory.context.getString(R.string.personalize_settings_title), R.drawable.ic_studio_settings, -11313288, new DeferredCall2(railContext, 3))) : emptyList);
        if (gridApps.isEmpty() && !AppHelpers2.equalsNullSafe(tab, "overview")) {
            tileFactory.addPositionedView(root, tileFactory.createPill(context.getString(R.string.studio_group_empty), 13.0f), 48, gridTop + 16, 864, 90);
            return root;
        }
        // The grid fills the space down to 534: 390 high at top 144, or 318 at top 216.
        tileFactory.addPositionedView(root, ChannelHelper.createRowView(railContext, "app-grid", tiles, 6, TileStyle.CARD, 75, 9, false, null, null, 896), 44, gridTop, 872, 534 - gridTop);
        return root;
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public long getMaxSize() {
        return 0L;
    }

    @Override
    public void setSizeMultiplier(float sizeMultiplier) {
    }

    public DataSource createLoader(ModelLoaderRegistry holder) {
        // A new ChannelDataSource is created on every createLoader call; nothing is cached.
        return new ChannelDataSource(0, new ChannelHelper());
    }

    /**
     * Pushes a new max elevation and the card's compat-padding and corner-overlap flags into the
     * card background, then sets the holder's shadow padding to match.
     */
    public void setMaxElevation(ConfigManager holder, float maxElevation) {
        CardBackgroundDrawable background = (CardBackgroundDrawable) ((Drawable) holder.primary);
        CardView cardView = (CardView) holder.secondary;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The background's padding field stores the max elevation. Bounds are recomputed and the
        // drawable is invalidated only when one of the three values changed.
        if (maxElevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = maxElevation;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding the card reserves no shadow space, so the padding is zeroed.
        if (!cardView.getUseCompatPadding()) {
            holder.setShadowPadding(0, 0, 0, 0);
            return;
        }
        CardBackgroundDrawable current = (CardBackgroundDrawable) ((Drawable) holder.primary);
        float elevation = current.padding;
        float radius = current.radius;
        // The computed paddings are rounded up with Math.ceil, so whole pixels never fall short of
        // the fractional shadow extent. Left and right use the horizontal value, top and bottom
        // the vertical one.
        int horizontal = (int) Math.ceil(CardShadowMath.horizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(CardShadowMath.verticalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        holder.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Builds the live screen: a feature card on the left, a panel of upcoming programs or recent
     * apps on the right, and a TV apps row below.
     */
    public FrameLayout buildLiveLayout(RailContext railContext) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        AppGridLoader appGridLoader = AppGridLoader.INSTANCE;
        FrameLayout root = AppGridLoader.createRoot(railContext);
        AppGridLoader.addHeader(appGridLoader, railContext, root, context.getString(R.string.studio_layout_live), null, 8);
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        boolean channelsEnabled = studioSnapshot.isEnabled(ChannelSpec.channelsEnabled);
        List recent = studioSnapshot.recent;
        List continueList = studioSnapshot.continueWatching;
        List liveEntries = studioSnapshot.live;
        // Channel rows are flattened only as far as the channels setting allows. When channels are
        // disabled, the flattened list is also left out of the candidates.
        List channelList = ProgramListUtils.INSTANCE.filterMedia(studioSnapshot.channelRows, channelsEnabled);
        List candidates;
        // The order of candidate lists is live first, then channels, then continue watching.
        // pickFeatured and pickRest receive them in this order.
        if (channelsEnabled) {
            candidates = CollectionUtils.listOf(new List[]{liveEntries, channelList, continueList});
        } else {
            candidates = CollectionUtils.listOf(new List[]{liveEntries, continueList});
        }
        Set noPackages = java.util.Collections.EMPTY_SET;
        Program featured = ProgramListUtils.findPreferred(candidates, noPackages);
        List liveApps = studioSnapshot.resolveList(ChannelSpec.appList);
        Triplet card = createCardContainer(this, railContext);
        FrameLayout cardFrame = (FrameLayout) card.first;
        ImageView imageView = (ImageView) card.second;
        LinearLayout cardColumn = (LinearLayout) card.third;
        AppItem app = (AppItem) ListUtils.firstOrNull(liveApps);
        // The card shows the featured program if there is one, else the first live app, else a
        // "nothing live" title with an all-apps chip.
        if (featured != null) {
            bindPoster(railContext, imageView, featured, 382, 336);
            addActionButtons(railContext, cardColumn, featured, 32.0f, "live-preview");
        } else if (app != null) {
            addNowPlayingCard(railContext, imageView, cardColumn, app, context.getString(R.string.studio_live_none), 32.0f, "live-preview", 382, 336);
        } else {
            cardColumn.addView(tileFactory.createTitleText(context.getString(R.string.studio_live_none), 30.0f, 2));
            LinearLayout allAppsChip = TileFactory.createChip(tileFactory, context.getString(R.string.home_all_apps), "live-preview", "primary", R.drawable.ic_studio_grid, true, new DeferredCall2(railContext, 12), 32);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, tileFactory.toPx(30));
            layoutParams.topMargin = tileFactory.toPx(12);
            cardColumn.addView(allAppsChip, layoutParams);
        }
        tileFactory.addPositionedView(root, cardFrame, 48, 74, 382, 336);
        LinearLayout sidePanel = tileFactory.createDividedColumn(5);
        sidePanel.setPadding(tileFactory.toPx(10), tileFactory.toPx(10), tileFactory.toPx(10), tileFactory.toPx(10));
        sidePanel.setBackground(tileFactory.createRoundedDrawable(-15326168, 10.0f, 619773951, 1.0f));
        sidePanel.setClipChildren(false);
        sidePanel.setClipToPadding(false);
        // Up to 7 further programs, other than the featured one, fill the side panel as ranked
        // rows.
        List rest = ProgramListUtils.buildList(candidates, featured, noPackages, 7);
        if (!rest.isEmpty()) {
            TextView header = TileFactory.createLabel(tileFactory, context.getString(R.string.studio_nb_on_channels), 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(4);
            sidePanel.addView(header, layoutParams);
            Iterator iterator = rest.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                sidePanel.addView(buildRankedRow(railContext, (Program) next, "programs", index, 36, -14600133),
                        new LinearLayout.LayoutParams(-1, tileFactory.toPx(36)));
                index = nextIndex;
            }
        } else {
            // The app shown in the card is passed only when no program was featured, that is,
            // exactly when the card shows that app.
            List pinnedApp = CollectionUtils.listOfNotNull(featured != null ? null : app);
            ArrayList videoApps = new ArrayList<>();
            for (Object obj : recent) {
                Set categories = ((AppItem) obj).categories;
                if (categories.isEmpty()) {
                    continue;
                }
                for (AppCategory category : (LinkedHashSet<AppCategory>) categories) {
                    // A recent app counts as a video app when any of its categories is TV or
                    // VIDEO. The break stops at the first match, so the app is added once.
                    if (category != AppCategory.TV && category != AppCategory.VIDEO) {
                        continue;
                    }
                    videoApps.add(obj);
                    break;
                }
            }
            // Up to 5 apps, starting from the recent video apps and then recent apps. The live
            // apps and the card's app are passed to mergeApps as the fourth argument.
            ArrayList shown = ProgramListUtils.collectUnique(videoApps, new List[]{recent}, new AppMap(7), ListUtils.plus(liveApps, pinnedApp), 5);
            if (shown.isEmpty()) {
                // When that gives nothing, the panel falls back to the live apps themselves, still
                // passing the card's app as the fourth argument.
                shown = ProgramListUtils.collectUnique(liveApps, new List[0], new AppMap(8), pinnedApp, 5);
            }
            TextView header = TileFactory.createLabel(tileFactory, context.getString(R.string.studio_recent_apps), 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(2);
            sidePanel.addView(header, layoutParams);
            TextView emptySchedule = TileFactory.createLabel(tileFactory, context.getString(R.string.studio_schedule_empty), 11.5f, tileFactory.secondaryTextColor, null, 2, 8);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams2.bottomMargin = tileFactory.toPx(4);
            sidePanel.addView(emptySchedule, layoutParams2);
            int size = shown.size();
            int i = 0;
            int index = 0;
            while (i < size) {
                Object next = shown.get(i);
                i++;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                AppItem appItem = (AppItem) next;
                View tile = TileFactory.createTile(tileFactory, appItem, TileStyle.ROW, "programs", index, null, 0.0f, new DeferredAction2(railContext, appItem, 4), 112);
                tile.setBackground(tileFactory.createRoundedDrawable(-14600133, 7.0f, 0, 1.0f));
                sidePanel.addView(tile, new LinearLayout.LayoutParams(-1, tileFactory.toPx(36)));
                index = nextIndex;
            }
        }
        tileFactory.addPositionedView(root, sidePanel, 442, 74, 470, 336);
        addTvAppsRow(railContext, root, context.getString(R.string.studio_tv_apps), ChannelSpec.appList, "channel-apps");
        ((FocusGroupLayout) railContext.cache).addRoute(66, "live-preview", "programs");
        return root;
    }

    /**
     * Builds the rail screen: a fixed column of eight tab tiles with a clock, and a workspace area
     * whose content depends on the selected tab, plus a quick-access row.
     */
    public FrameLayout buildRailLayout(RailContext railContext) {
        FocusGroupLayout focusGroupLayout = (FocusGroupLayout) railContext.cache;
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        // The array order fixes both the rail order and the tile indices used as focus keys:
        // overview, watch, apps, recent, wall, settings, customize, voice.
        Triplet[] channelGroupArr = new Triplet[8];
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        Context context2 = tileFactory.context;
        FrameLayout frameLayout = new FrameLayout(context2);
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        String selectedTab = ((TabState) railContext.declaredSets).selected;
        channelGroupArr[0] = new Triplet("overview", context.getString(R.string.studio_rail_home), R.drawable.ic_studio_grid);
        Triplet channelGroup2 = new Triplet("watch", context.getString(R.string.studio_nb_for_you), R.drawable.ic_studio_play);
        Triplet channelGroup3 = new Triplet("apps", context.getString(R.string.studio_tab_apps), R.drawable.ic_studio_screen);
        Triplet channelGroup4 = new Triplet("recent", context.getString(R.string.studio_rail_recent), R.drawable.ic_studio_clock);
        Triplet channelGroup5 = new Triplet("wall", context.getString(R.string.wallpaper_section), R.drawable.ic_studio_image);
        Triplet channelGroup6 = new Triplet("settings", context.getString(R.string.personalize_settings_title), R.drawable.ic_studio_settings);
        channelGroupArr[1] = channelGroup2;
        Triplet channelGroup7 = new Triplet("customize", context.getString(R.string.studio_lists_customize), R.drawable.ic_studio_tune);
        Triplet channelGroup8 = new Triplet("voice", context.getString(R.string.desktop_menu_assistant), R.drawable.ic_studio_mic);
        channelGroupArr[2] = channelGroup3;
        channelGroupArr[3] = channelGroup4;
        channelGroupArr[4] = channelGroup5;
        channelGroupArr[5] = channelGroup6;
        channelGroupArr[6] = channelGroup7;
        channelGroupArr[7] = channelGroup8;
        List railEntries = CollectionUtils.listOf(channelGroupArr);
        LinearLayout rail = tileFactory.createDividedColumn(7);
        rail.setPadding(tileFactory.toPx(10), tileFactory.toPx(12), tileFactory.toPx(10), tileFactory.toPx(12));
        rail.setBackground(tileFactory.createRoundedDrawable(-233364194, 13.0f, 651754437, 1.0f));
        Iterator iterator = railEntries.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Triplet entry = (Triplet) next;
            String key = (String) entry.first;
            String label = (String) entry.second;
            int iconRes = ((Number) entry.third).intValue();
            String strValueOf = String.valueOf(i);
            boolean selected = AppHelpers2.equalsNullSafe(key, selectedTab);
            int tileHeight = tileFactory.toPx(35);
            UiActionTask uiActionTask = new UiActionTask(i, 2, key, railContext);
            TileStyle tileStyle = TileStyle.ROW;
            StudioTileViews holder = tileFactory.createTileViews(tileStyle, false);
            LinearLayout tile = (LinearLayout) holder.container;
            int accent = tileFactory.accentColor;
            tileFactory.bindTile(holder, tileStyle, label, iconRes, -13744586, null);
            // The selected tile uses the accent fill with no border, and its label and icon switch
            // to the contrast colour. Other tiles use the default fill and border.
            tile.setBackground(tileFactory.createRoundedDrawable(selected ? accent : 1712396823, 9.0f, selected ? 0 : 651754437, 1.0f));
            if (selected) {
                int contrastColor = tileFactory.pickContrastText(accent);
                ((TextView) holder.label).setTextColor(contrastColor);
                ((ImageView) holder.icon).setImageTintList(ColorStateList.valueOf(contrastColor));
            }
            tile.setSelected(selected);
            tile.setLayoutParams(new LinearLayout.LayoutParams(-1, tileHeight));
            // The focus key is the tile's index as a string. The "rail" memory entry below uses
            // the same form.
            tileFactory.setupInteraction(tile, "rail", strValueOf, i, TileFactory.cornerRadiusFor(tileStyle), 1.03f, uiActionTask);
            rail.addView(tile);
            i = nextIndex;
        }
        // A weighted spacer pushes the time and date clocks to the bottom of the rail.
        rail.addView(new View(context), new LinearLayout.LayoutParams(1, 0, 1.0f));
        rail.addView(tileFactory.createTimeClock(16.0f, FontWeight.SEMIBOLD));
        rail.addView(TileFactory.createDateClock(tileFactory, 11.0f));
        tileFactory.addPositionedView(frameLayout, rail, 48, 30, 163, 480);
        // Storing the selected tab's index under "rail" lets focus come back to that tile.
        // Example: tab "wall" gives "4"; a tab not in the rail gives "0".
        Map memory = focusGroupLayout.getMemory();
        Iterator railIterator = railEntries.iterator();
        int railIndex = 0;
        while (true) {
            if (!railIterator.hasNext()) {
                railIndex = -1;
                break;
            }
            if (AppHelpers2.equalsNullSafe(((Triplet) railIterator.next()).first, selectedTab)) {
                break;
            }
            railIndex++;
        }
        memory.put("rail", String.valueOf(railIndex < 0 ? 0 : railIndex));
        // Every tab other than recent, apps, wall and watch falls to the default overview
        // workspace.
        switch (selectedTab) {
            case "recent": {
                List recent = studioSnapshot.recent;
                tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context.getString(R.string.studio_recent_apps), 15.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 233, 30, 679, 22);
                // With no recent apps, a pill replaces the grid.
                if (recent.isEmpty()) {
                    tileFactory.addPositionedView(frameLayout, tileFactory.createPill(context.getString(R.string.studio_recent_empty), 13.0f), 233, 60, 679, 90);
                    break;
                }
                ArrayList wrapped = new ArrayList(CollectionUtils3.sizeOrDefault(recent, 10));
                for (AppItem app : (List<AppItem>) recent) {
                    wrapped.add(new AppItemWrapper(app, null));
                }
                tileFactory.addPositionedView(frameLayout, ChannelHelper.createRowView(railContext, "workspace", wrapped, 5, TileStyle.CARD, 70, 0, true, null, null, 832), 229, 54, 687, 328);
                break;
            }
            case "apps": {
                Iterable apps = studioSnapshot.apps;
                ArrayList wrapped = new ArrayList(CollectionUtils3.sizeOrDefault(apps, 10));
                for (AppItem app : (Iterable<AppItem>) apps) {
                    wrapped.add(new AppItemWrapper(app, null));
                }
                // The apps tab always ends with an "all apps" tile after the installed apps.
                ArrayList withAllApps = ListUtils.plusElement(wrapped, new TileData("all-apps", context2.getString(R.string.home_all_apps), R.drawable.ic_studio_grid, -11570331, new DeferredCall2(railContext, 4)));
                tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context.getString(R.string.studio_apps_on_tv), 15.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 233, 30, 679, 22);
                tileFactory.addPositionedView(frameLayout, ChannelHelper.createRowView(railContext, "workspace", withAllApps, 5, TileStyle.CARD, 70, 0, true, null, null, 832), 229, 54, 687, 328);
                break;
            }
            case "wall": {
                tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context.getString(R.string.wallpaper_section), 15.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 233, 30, 679, 22);
                List photos = studioSnapshot.photos;
                if (photos.isEmpty()) {
                    tileFactory.addPositionedView(frameLayout, tileFactory.createPill(context.getString(R.string.studio_no_photos), 13.0f), 233, 60, 679, 90);
                } else {
                    LinearLayout photoColumn = tileFactory.createDividedColumn(10);
                    // At most the first 6 photos are shown, in rows of 3.
                    ArrayList photoRows = ListUtils.chunked(ListUtils.take(photos, 6), 3);
                    int size = photoRows.size();
                    int rowPosition = 0;
                    int rowIndex = 0;
                    while (rowPosition < size) {
                        Object rowObject = photoRows.get(rowPosition);
                        rowPosition++;
                        int nextRowIndex = rowIndex + 1;
                        if (rowIndex < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        Iterable rowPhotos = (List) rowObject;
                        ArrayList cards = new ArrayList<>(CollectionUtils3.sizeOrDefault(rowPhotos, 10));
                        int column = 0;
                        for (Object photoObject : rowPhotos) {
                            int nextColumn = column + 1;
                            if (column < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            PhotoInfo photoInfo = (PhotoInfo) photoObject;
                            // The focus index is row * 3 + column, so row 1 column 2 gives 5. A
                            // photo is marked selected when its media key equals the current
                            // wallpaper key.
                            cards.add(TileFactory.createImageCard(tileFactory, photoInfo, "workspace", rowIndex * 3 + column, 219, 120,
                                    AppHelpers2.equalsNullSafe(photoInfo.item.key(), (String) railContext.delegate), null, new DeferredAction2(railContext, photoInfo, 4), 64));
                            column = nextColumn;
                        }
                        photoColumn.addView(tileFactory.createRow(cards, 10, 3), new LinearLayout.LayoutParams(-1, tileFactory.toPx(120)));
                        rowIndex = nextRowIndex;
                    }
                    photoColumn.addView(TileFactory.createChip(tileFactory, context.getString(R.string.studio_choose_wallpaper), "workspace", "store",
                            R.drawable.ic_studio_image, false, new DeferredCall2(railContext, 10), 48),
                            new LinearLayout.LayoutParams(-2, tileFactory.toPx(32)));
                    tileFactory.addPositionedView(frameLayout, photoColumn, 233, 58, 679, -2);
                }
                break;
            }
            case "watch": {
                tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context.getString(R.string.studio_nb_for_you), 15.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 233, 30, 679, 22);
                ArrayList sections = buildHomeSections(this, railContext);
                if (sections.isEmpty()) {
                    // When there are no watch sections, recent apps are shown instead, leaving out
                    // the apps already in the quick-access row.
                    addRecentAppsSection(railContext, frameLayout, "workspace", 233, 58, 679, 5, true, studioSnapshot.resolveList(RailSpec.appList));
                } else {
                    tileFactory.addPositionedView(frameLayout, buildWatchSection(railContext, "workspace", sections, 150, 84, true), 224, 54, 697, 328);
                }
                break;
            }
            default: {
                boolean channelsEnabled = studioSnapshot.isEnabled(RailSpec.channelsEnabled);
                List candidates = CollectionUtils.listOf(new List[]{studioSnapshot.continueWatching, studioSnapshot.live, ProgramListUtils.INSTANCE.filterMedia(studioSnapshot.channelRows, true)});
                Set noPackages = java.util.Collections.EMPTY_SET;
                Program featured;
                // In the default workspace a program is featured only when channels are enabled.
                if (channelsEnabled) {
                    featured = ProgramListUtils.findPreferred(candidates, noPackages);
                } else {
                    featured = null;
                }
                ContentItem feedItem = (ContentItem) ListUtils.firstOrNull(studioSnapshot.feed);
                PhotoInfo photo = (PhotoInfo) ListUtils.firstOrNull(studioSnapshot.photos);
                List railApps = studioSnapshot.resolveList(RailSpec.appList);
                List emptyList = EmptyListHolder.INSTANCE;
                AppItem recentApp = (AppItem) ListUtils.firstOrNull(ProgramListUtils.collectPrograms(studioSnapshot, emptyList, 1));
                Triplet card = createCardContainer(this, railContext);
                FrameLayout cardFrame = (FrameLayout) card.first;
                ImageView imageView = (ImageView) card.second;
                LinearLayout cardColumn = (LinearLayout) card.third;
                List queue;
                if (featured != null) {
                    bindPoster(railContext, imageView, featured, 679, 212);
                    addActionButtons(railContext, cardColumn, featured, 30.0f, "workspace");
                    queue = emptyList;
                } else if (feedItem == null && photo == null) {
                    if (recentApp != null) {
                        addNowPlayingCard(railContext, imageView, cardColumn, recentApp, context2.getString(R.string.studio_recent_apps), 30.0f, "workspace", 679, 212);
                    } else {
                        cardColumn.addView(tileFactory.createPill(context2.getString(R.string.studio_no_apps), 13.0f));
                    }
                    queue = emptyList;
                } else {
                    // A feed item's hero image is preferred, with its thumbnail as fallback. A
                    // photo is used only when there is no feed item.
                    if (feedItem != null) {
                        String heroImage = feedItem.heroImage;
                        tileFactory.loadImageCropped(imageView, heroImage == null ? feedItem.thumbnail : heroImage, 480, 212);
                    } else if (photo != null) {
                        tileFactory.loadThumbnail(imageView, photo, 480, 270);
                    }
                    TextView capsLabel = TileFactory.createCapsLabel(tileFactory, context2.getString(R.string.studio_now_featured));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.bottomMargin = tileFactory.toPx(6);
                    cardColumn.addView(capsLabel, layoutParams);
                    String title;
                    // The title comes from the feed item, then from the photo, and ends as an
                    // empty string when neither has one.
                    if (feedItem == null || (title = feedItem.title) == null) {
                        if (photo != null) {
                            title = photo.title;
                        } else {
                            title = null;
                        }
                        if (title == null) {
                            title = "";
                        }
                    }
                    cardColumn.addView(tileFactory.createTitleText(title, 30.0f, 2));
                    String tag;
                    // The tag comes from the feed item, then from the photo's caption. When both
                    // are missing, no tag label is added.
                    if (feedItem == null || (tag = feedItem.subtitle) == null) {
                        if (photo != null) {
                            tag = photo.caption;
                        } else {
                            tag = null;
                        }
                    }
                    if (tag != null) {
                        TextView tagLabel = TileFactory.createLabel(tileFactory, tag, 13.0f, tileFactory.secondaryTextColor, null, 0, 24);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                        layoutParams2.topMargin = tileFactory.toPx(5);
                        cardColumn.addView(tagLabel, layoutParams2);
                    }
                    String openLabel = context2.getString(feedItem != null ? R.string.studio_open : R.string.studio_open_photos);
                    FeaturedAction featuredAction = new FeaturedAction(feedItem, railContext, photo, 16);
                    queue = emptyList;
                    LinearLayout openChip = TileFactory.createChip(tileFactory, openLabel, "workspace", "primary", R.drawable.ic_studio_play,
                            true, featuredAction, 32);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, tileFactory.toPx(30));
                    layoutParams3.topMargin = tileFactory.toPx(12);
                    cardColumn.addView(openChip, layoutParams3);
                }
                tileFactory.addPositionedView(frameLayout, cardFrame, 233, 30, 679, 212);
                // The queue is filled only when channels are enabled, with up to 10 programs other
                // than the featured one. Otherwise it stays empty and the recent apps section is
                // shown.
                if (channelsEnabled) {
                    queue = ProgramListUtils.buildList(candidates, featured, noPackages, 10);
                }
                if (!queue.isEmpty()) {
                    tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context2.getString(R.string.studio_queue), 13.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 233, 254, 679, 20);
                    tileFactory.addPositionedView(frameLayout, buildChannelRow(this, railContext, "workspace", queue, 150, 84, true, 0, 192), 224, 267, 697, 102);
                } else {
                    tileFactory.addPositionedView(frameLayout, TileFactory.createLabel(tileFactory, context2.getString(R.string.studio_recent_apps), 13.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 233, 254, 679, 20);
                    // Recent apps leave out the quick-access apps, and also the app shown in the
                    // card when nothing else was featured there.
                    ArrayList recentApps = ProgramListUtils.collectPrograms(studioSnapshot,
                            ListUtils.plus(railApps, CollectionUtils.listOfNotNull(featured != null || feedItem != null || photo != null ? null : recentApp)), 5);
                    if (recentApps.isEmpty()) {
                        tileFactory.addPositionedView(frameLayout, tileFactory.createPill(context2.getString(R.string.studio_recent_empty), 12.5f), 233, 278, 679, 64);
                    } else {
                        ArrayList tiles = new ArrayList<>(CollectionUtils3.sizeOrDefault(recentApps, 10));
                        int size = recentApps.size();
                        int position = 0;
                        int index = 0;
                        while (position < size) {
                            Object next = recentApps.get(position);
                            position++;
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            AppItem appItem = (AppItem) next;
                            // These tiles take indices from 100 within the workspace group.
                            tiles.add(TileFactory.createTile(tileFactory, appItem, TileStyle.CARD, "workspace", index + 100, null, 0.0f,
                                    new DeferredAction2(railContext, appItem, 6), 112));
                            index = nextIndex;
                        }
                        tileFactory.addPositionedView(frameLayout, tileFactory.createRow(tiles, 10, 5), 233, 278, 679, 74);
                    }
                }
                break;
            }
        }
        String string = context.getString(R.string.studio_quick_access);
        tileFactory.addPositionedView(frameLayout, tileFactory.createTitledSection(38, 6, buildAppRow(this, railContext, "quick-apps", RailSpec.appList), string), 233, 394, 679, 70);
        // Adds focus routes from the workspace and quick-apps groups to the rail.
        focusGroupLayout.addRoute(17, "workspace", "rail");
        focusGroupLayout.addRoute(17, "quick-apps", "rail");
        return frameLayout;
    }

    /**
     * Sends the device's location to the server (or asks the server for it) and caches the answer,
     * falling back to the last cached answer on any failure. Synchronized on the instance.
     */
    public synchronized DeviceLocation refreshLocation(Context context) {
        lastLocationFetch = SystemClock.elapsedRealtime();
        Context applicationContext = context.getApplicationContext();
        Object result;
        try {
            AppHelpers2.requireNonNull(applicationContext);
            ApiClient apiClient = ApiClient.errorMatcher.getInstance(applicationContext);
            // The account token, when stored, is sent as the X-Account-Token header; otherwise no
            // headers are sent.
            String token = applicationContext.getApplicationContext().getSharedPreferences("ts_account", 0)
                    .getString("ts_access_token", null);
            Map headers = token != null ? Collections.singletonMap("X-Account-Token", token) : java.util.Collections.EMPTY_MAP;
            Location location = getLastKnownLocation(applicationContext);
            ApiResponse response;
            if (location != null) {
                JSONObject body = new JSONObject();
                // Coordinates are rounded to two decimals before upload.
                double latitude = location.getLatitude();
                // Example: 52.52437 becomes Math.round(5252.437) / 100 = 52.52. NaN and infinite
                // values are sent as they are.
                if (!Double.isNaN(latitude) && !Double.isInfinite(latitude)) {
                    double pow = Math.pow(10.0, 2.0);
                    latitude = Math.round(latitude * pow) / pow;
                }
                body.put("lat", latitude);
                double longitude = location.getLongitude();
                if (!Double.isNaN(longitude) && !Double.isInfinite(longitude)) {
                    double pow = Math.pow(10.0, 2.0);
                    longitude = Math.round(longitude * pow) / pow;
                }
                body.put("lon", longitude);
                // The reported accuracy is never below 1000 m. Example: 35 m is sent as 1000, 2500
                // m as 2500.
                if (location.hasAccuracy()) {
                    body.put("accuracyM", Math.round(Math.max(location.getAccuracy(), 1000.0)));
                }
                response = ApiClient.requestDefaults(apiClient, "POST", "/v1/device/location", body, headers, 0, 16);
            } else {
                // Without a local fix, the server is asked for its own location answer with a GET.
                response = ApiClient.requestDefaults(apiClient, "GET", "/v1/device/location", null, headers, 0, 20);
            }
            // A failed response throws with the server's message or "HTTP <code>". The catch below
            // turns it into the cached fallback.
            if (!response.isSuccessful()) {
                String message = response.errorMessage();
                String error = message == null ? "HTTP " + response.code : message;
                throw new IllegalStateException(error.toString());
            }
            // A success without a "location" object removes the cached entry, and
            // parseLocation(null) then returns null.
            JSONObject locationJson = response.body.optJSONObject("location");
            SharedPreferences.Editor editor = applicationContext.getApplicationContext()
                    .getSharedPreferences("ts_location", 0).edit();
            if (locationJson != null) {
                editor.putString("location", locationJson.toString());
            } else {
                editor.remove("location");
            }
            editor.putLong("fetched_at", System.currentTimeMillis());
            editor.apply();
            result = parseLocation(locationJson);
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        // The error is logged by message only before the fallback is tried.
        Throwable error = ResultBox.exceptionOrNull(result);
        if (error != null) {
            Log.w("TvLocation", "refresh: " + error.getMessage());
        }
        // On failure the cached JSON is parsed. A parse failure or a missing cache entry yields
        // null.
        if (ResultBox.exceptionOrNull(result) != null) {
            AppHelpers2.requireNonNull(applicationContext);
            String cached = applicationContext.getApplicationContext().getSharedPreferences("ts_location", 0)
                    .getString("location", null);
            if (cached != null) {
                Object parsed;
                try {
                    parsed = parseLocation(new JSONObject(cached));
                } catch (Throwable th) {
                    parsed = new FailureResult3(th);
                }
                result = (DeviceLocation) (parsed instanceof FailureResult3 ? null : parsed);
            } else {
                result = null;
            }
        }
        return (DeviceLocation) result;
    }

    /**
     * Returns "v1:" + Base64(IV followed by the AES/GCM ciphertext). Once the keystore has failed,
     * it returns the plaintext unchanged, which decryptSecret later passes through as is.
     */
    public String encryptSecret(String plain) {
        if (keystoreFallback) {
            return plain;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is supplied because the key requires randomized
            // encryption, so the cipher generates one.
            cipher.init(1, getOrCreateSecretKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            AppHelpers2.requireNonNull(iv);
            AppHelpers2.requireNonNull(encrypted);
            int ivLength = iv.length;
            int encryptedLength = encrypted.length;
            // Builds IV followed by ciphertext in a single array. decryptSecret reads the IV back
            // as the first 12 bytes.
            byte[] combined = Arrays.copyOf(iv, ivLength + encryptedLength);
            System.arraycopy(encrypted, 0, combined, ivLength, encryptedLength);
            AppHelpers2.requireNonNull(combined);
            return "v1:" + Base64.encodeToString(combined, 2);
        } catch (Throwable th) {
            // Any failure logs the exception class, switches the whole process to plaintext
            // storage through keystoreFallback, and returns the input.
            Log.w("SecretBox", "keystore unavailable, storing plain: ".concat(th.getClass().getSimpleName()));
            keystoreFallback = true;
            return plain;
        }
    }

    /**
     * Covers the same five MIME types that createDecoder handles, so a true result means
     * createDecoder will not throw.
     */
    public boolean isMetadataMime(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType) || "application/x-scte35".equals(mimeType)
                || "application/x-icy".equals(mimeType) || "application/vnd.dvb.ait".equals(mimeType);
    }

    @Override
    public Object get() {
        // A new DefaultInstance is returned on every call.
        return new DefaultInstance();
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // The listener's onStart is called at once when it is added; nothing keeps a reference to
        // it.
        listener.onStart();
    }

    /**
     * Maps each supported metadata MIME type to its decoder. MetadataDecoder serves two
     * types, told apart by its constructor argument 0 or 1.
     */
    public AppUtils5 createDecoder(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/vnd.dvb.ait":
                    return new MetadataDecoder(0);
                case "application/x-icy":
                    return new IcyMetadataDecoder();
                case "application/id3":
                    return new Id3MetadataDecoder(null);
                case "application/x-emsg":
                    return new MetadataDecoder(1);
                case "application/x-scte35":
                    return new Scte35MetadataDecoder();
                default:
                    break;
            }
        }
        // A null or unsupported MIME type throws IllegalArgumentException.
        throw new IllegalArgumentException(StringFormat.concat("Attempted to create decoder for unsupported MIME type: ", mimeType));
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void put(Bitmap bitmap) {
        // Returned bitmaps are recycled at once rather than pooled. They must not be used after
        // being handed back.
        bitmap.recycle();
    }

    @Override
    public Object create(RailContext railContext) {
        // Wraps the Executor that railContext provides under the key built from Annotated and
        // Executor.
        return new SequentialExecutor((Executor) railContext.getService(new TypeKey(Annotated.class, Executor.class)));
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Like get, this always allocates a new bitmap.
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Combines the store's update info with a remote config version into one RequestResult. Each
     * source may fail without the other being lost.
     */
    public RequestResult fetchUpdateState(FragmentActivity activity) {
        Object updateInfo;
        try {
            // Waits up to 15 seconds for the update info. A timeout or error leaves info null.
            updateInfo = (ActionIntents) AssistantUtils.awaitTask(getSecretBox(activity).requestUpdateInfo(), 15L, TimeUnit.SECONDS);
        } catch (Throwable th) {
            updateInfo = new FailureResult3(th);
        }
        Throwable error = ResultBox.exceptionOrNull(updateInfo);
        if (error != null) {
            error.getMessage();
        }
        ActionIntents info = (ActionIntents) (updateInfo instanceof FailureResult3 ? null : updateInfo);
        Object latest;
        try {
            ConfigOwner config = ConfigOwner.getInstance();
            try {
                // The config fetch waits up to 10 seconds and its failure is ignored, so the
                // previously held values are read.
                AssistantUtils.awaitTask(config.fetch(), 10L, TimeUnit.SECONDS);
            } catch (Throwable th) {
            }
            ConfigValue value = config.values.getValue("ts_play_latest_version_code");
            // A config value whose source is 0 counts as version 0 rather than being converted to
            // a number.
            latest = value.source == 0 ? 0L : value.asLong();
        } catch (Throwable th) {
            latest = new FailureResult3(th);
        }
        Long fallback = 0L;
        long latestVersion = ((Number) (latest instanceof FailureResult3 ? fallback : latest)).longValue();
        // Negative config versions are clamped to 0.
        if (latestVersion < 0L) {
            latestVersion = 0L;
        }
        // Availability 2 is the only state counted as an available update.
        boolean available = info != null && info.flags == 2;
        boolean hasInfo = info != null;
        long availableVersion = available && info != null ? info.type : 0L;
        // The update is allowed when the info allows type 1 or type 0.
        boolean allowed = info != null && (info.hasIntent(1) || info.hasIntent(0));
        // 2612012 is the version code this build compares against.
        boolean storeNewer = hasInfo && available && availableVersion > 2612012L;
        // The config side is compared against the same version code as the store side.
        boolean configNewer = latestVersion > 2612012L;
        // The newest version is the larger of the store's version (0 without info) and the config
        // version.
        long newest = Math.max(!hasInfo ? 0L : availableVersion, latestVersion);
        // Example: store version 2612015, available and type 1 allowed, config 0 gives newest
        // 2612015 and flags true, true, false. No store info and config 0 gives 0 with flags
        // false, false, true.
        return new RequestResult(newest, storeNewer || configNewer, storeNewer && allowed, !hasInfo && latestVersion <= 0L);
    }

    /**
     * Builds the sports screen: a feature column, a row of programs to continue or from channels,
     * a board of further programs or sports apps, and a quick-open row.
     */
    public FrameLayout buildArenaLayout(RailContext railContext) {
        FocusGroupLayout focusGroupLayout = (FocusGroupLayout) railContext.cache;
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        AppGridLoader appGridLoader = AppGridLoader.INSTANCE;
        FrameLayout root = AppGridLoader.createRoot(railContext);
        AppGridLoader.addHeader(appGridLoader, railContext, root, context.getString(R.string.studio_layout_arena), null, 8);
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        ArrayList sportsApps = studioSnapshot.appsInCategory(AppCategory.SPORTS);
        List recent = studioSnapshot.recent;
        List live = studioSnapshot.live;
        Set packages;
        // With the sports-only setting on, program picks are limited to packages of apps in the
        // SPORTS category. Otherwise the empty set is passed.
        if (studioSnapshot.isEnabled(ArenaItems.SPORTS_FIRST)) {
            HashSet sportsPackages = new HashSet<>();
            packages = sportsPackages;
            int size = sportsApps.size();
            int i = 0;
            while (i < size) {
                Object next = sportsApps.get(i);
                i++;
                sportsPackages.add(((AppItem) next).info.packageName);
            }
        } else {
            packages = java.util.Collections.EMPTY_SET;
        }
        List continueWatching = studioSnapshot.continueWatching;
        List channelRows = studioSnapshot.channelRows;
        List flattened = ProgramListUtils.INSTANCE.filterMedia(channelRows, true);
        // The featured program is chosen from live programs, then continue watching, then channel
        // programs.
        Program featured = ProgramListUtils.findPreferred(CollectionUtils.listOf(new List[]{live, continueWatching, flattened}), packages);
        List arenaApps = studioSnapshot.resolveList(ArenaItems.ARENA_APPS);
        AppItem app;
        // An app is looked up only when no program is featured: the first sports app, else the
        // first app in the arena list.
        if (featured == null) {
            app = (AppItem) ListUtils.firstOrNull(sportsApps);
            if (app == null) {
                app = (AppItem) ListUtils.firstOrNull(arenaApps);
            }
        } else {
            app = null;
        }
        LinearLayout featureColumn = tileFactory.createDividedColumn(0);
        if (featured != null) {
            if (ProgramListUtils.isAvailable(featured)) {
                TextView liveBadge = createLiveBadge(railContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.bottomMargin = tileFactory.toPx(8);
                featureColumn.addView(liveBadge, layoutParams);
            } else {
                TextView capsLabel = TileFactory.createCapsLabel(tileFactory, resolveSectionTitle(railContext, featured));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.bottomMargin = tileFactory.toPx(8);
                featureColumn.addView(capsLabel, layoutParams);
            }
            featureColumn.addView(tileFactory.createTitleText(getChannelTitle(railContext, featured), 36.0f, 2));
            Number minutesLeft = ProgramListUtils.durationMinutes(featured);
            String minutesText;
            if (minutesLeft != null) {
                int minutes = minutesLeft.intValue();
                Resources resources = context.getResources();
                minutesText = resources.getQuantityString(R.plurals.studio_minutes_left, minutes, new Object[]{minutes});
            } else {
                minutesText = null;
            }
            String details = ListUtils.joinToString(ArrayUtils.filterNotNull(new String[]{getSubtitle(railContext, featured), minutesText}), " \u00b7 ", null, null, null, 62);
            if (StringUtils.isBlank(details)) {
                details = null;
            }
            if (details != null) {
                TextView detailsLabel = TileFactory.createLabel(tileFactory, details, 14.0f, tileFactory.secondaryTextColor, null, 2, 8);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.topMargin = tileFactory.toPx(8);
                featureColumn.addView(detailsLabel, layoutParams);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(0);
            buttons.setClipChildren(false);
            buttons.setClipToPadding(false);
            LinearLayout watchChip = TileFactory.createChip(tileFactory,
                    context.getString(isPlayable(featured) && !ProgramListUtils.isAvailable(featured) ? R.string.studio_continue : R.string.studio_watch_channel),
                    "feature", "primary", R.drawable.ic_studio_play, true, new DeferredInvoker(railContext, featured, 0), 32);
            buttons.addView(watchChip, new LinearLayout.LayoutParams(-2, tileFactory.toPx(32)));
            AppItem owner = findAppByPackage(railContext, featured);
            if (owner != null) {
                // The launcher's own package never gets an "open app" chip.
                if (owner.info.packageName.equals(context.getPackageName())) {
                    owner = null;
                }
                if (owner != null) {
                    LinearLayout openChip = TileFactory.createChip(tileFactory, context.getString(R.string.studio_open_app), "feature", "secondary", 0,
                            false, new DeferredAction2(railContext, owner, 5), 56);
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, tileFactory.toPx(32));
                    layoutParams.setMarginStart(tileFactory.toPx(8));
                    buttons.addView(openChip, layoutParams);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = tileFactory.toPx(14);
            featureColumn.addView(buttons, layoutParams);
        } else if (app != null) {
            AppCategory category = (AppCategory) ListUtils.firstElementOrNull(app.categories);
            String categoryName;
            if (category != null) {
                int labelRes;
                switch (category) {
                    case VIDEO:
                        labelRes = R.string.studio_group_video;
                        break;
                    case TV:
                        labelRes = R.string.studio_group_tv;
                        break;
                    case MUSIC:
                        labelRes = R.string.studio_group_music;
                        break;
                    case SPORTS:
                        labelRes = R.string.studio_group_sports;
                        break;
                    case PHOTOS:
                        labelRes = R.string.studio_group_photos;
                        break;
                    case GAMES:
                        labelRes = R.string.studio_group_games;
                        break;
                    case KIDS:
                        labelRes = R.string.studio_group_kids;
                        break;
                    case FILES:
                        labelRes = R.string.studio_group_files;
                        break;
                    case UTILITIES:
                        labelRes = R.string.studio_group_utilities;
                        break;
                    default:
                        throw new UnknownStateException();
                }
                categoryName = context.getString(labelRes);
            } else {
                categoryName = null;
            }
            TextView capsLabel = TileFactory.createCapsLabel(tileFactory, categoryName == null ? context.getString(R.string.studio_quick_open) : categoryName);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(8);
            featureColumn.addView(capsLabel, layoutParams);
            featureColumn.addView(tileFactory.createTitleText(app.info.label, 40.0f, 2));
            TextView emptyLabel = TileFactory.createLabel(tileFactory, context.getString(R.string.studio_nb_arena_board_empty), 14.0f, tileFactory.secondaryTextColor, null, 2, 8);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = tileFactory.toPx(8);
            featureColumn.addView(emptyLabel, layoutParams2);
            LinearLayout openChip = TileFactory.createChip(tileFactory,
                    context.getString(sportsApps.contains(app) ? R.string.studio_open_sports : R.string.studio_open_app), "feature",
                    "primary", R.drawable.ic_studio_play, true, new DeferredAction2(railContext, app, 10), 32);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, tileFactory.toPx(32));
            layoutParams3.topMargin = tileFactory.toPx(14);
            featureColumn.addView(openChip, layoutParams3);
        } else {
            // With nothing to feature, the column shows the arena title and an all-apps chip.
            featureColumn.addView(tileFactory.createTitleText(context.getString(R.string.studio_layout_arena), 40.0f, 1));
            LinearLayout allAppsChip = TileFactory.createChip(tileFactory, context.getString(R.string.home_all_apps), "feature", "primary",
                    R.drawable.ic_studio_grid, true, new DeferredCall2(railContext, 11), 32);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, tileFactory.toPx(32));
            layoutParams.topMargin = tileFactory.toPx(14);
            featureColumn.addView(allAppsChip, layoutParams);
        }
        tileFactory.addPositionedView(root, featureColumn, 48, 86, 452, -2);
        // Up to 10 continue-watching programs other than the featured one. When there are none,
        // channel programs are used instead, and the label below switches to match.
        List continueRest = ProgramListUtils.buildList(Collections.singletonList(continueWatching), featured, packages, 10);
        List rowPrograms;
        if (continueRest.isEmpty()) {
            rowPrograms = ProgramListUtils.buildList(Collections.singletonList(flattened), featured, packages, 10);
        } else {
            rowPrograms = continueRest;
        }
        if (!rowPrograms.isEmpty()) {
            tileFactory.addPositionedView(root,
                    TileFactory.createLabel(tileFactory,
                    context.getString(!continueRest.isEmpty() ? R.string.channels_continue_watching : R.string.studio_nb_on_channels),
                    13.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16), 48, 290, 452, 20);
            // Mask 64 restarts tile indices at 0 while keeping edge fading.
            tileFactory.addPositionedView(root, buildChannelRow(this, railContext, "continue", rowPrograms, 132, 74, false, 0, 64), 39, 303, 470, 92);
        }
        LinearLayout board = tileFactory.createDividedColumn(7);
        board.setPadding(tileFactory.toPx(14), tileFactory.toPx(13), tileFactory.toPx(14), tileFactory.toPx(13));
        board.setBackground(tileFactory.createRoundedDrawable(-350937319, 11.0f, 1655491453, 1.0f));
        board.setClipChildren(false);
        board.setClipToPadding(false);
        board.addView(TileFactory.createCapsLabel(tileFactory, context.getString(R.string.studio_board)));
        // Keys of the programs already in the row are collected, so the board does not repeat
        // them.
        ArrayList shownKeys = new ArrayList<>(CollectionUtils3.sizeOrDefault(rowPrograms, 10));
        for (Program item : (Iterable<Program>) rowPrograms) {
            shownKeys.add("p" + item.kind + "_" + item.channelId + "_" + item.programId);
        }
        Set shown = ListUtils.toSet(shownKeys);
        // Board sources are ordered live, channels, continue watching, each with the programs
        // already in the row removed.
        Iterable sources = CollectionUtils.listOf(new List[]{live, flattened, continueWatching});
        ArrayList filteredSources = new ArrayList<>(CollectionUtils3.sizeOrDefault(sources, 10));
        Iterator sourceIterator = sources.iterator();
        while (sourceIterator.hasNext()) {
            Iterable source = (List) sourceIterator.next();
            ArrayList remaining = new ArrayList<>();
            for (Object obj : source) {
                Program item = (Program) obj;
                if (!shown.contains("p" + item.kind + "_" + item.channelId + "_" + item.programId)) {
                    remaining.add(obj);
                }
            }
            filteredSources.add(remaining);
        }
        // Up to 5 programs, other than the featured one, fill the board as ranked rows.
        List fixtures = ProgramListUtils.buildList(filteredSources, featured, packages, 5);
        if (!fixtures.isEmpty()) {
            TextView header = TileFactory.createLabel(tileFactory, context.getString(R.string.studio_nb_recommended), 15.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = tileFactory.toPx(2);
            board.addView(header, layoutParams);
            Iterator iterator = fixtures.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                board.addView(buildRankedRow(railContext, (Program) next, "fixtures", index, 40, -14534614),
                        new LinearLayout.LayoutParams(-1, tileFactory.toPx(40)));
                index = nextIndex;
            }
        } else {
            TextView header = TileFactory.createLabel(tileFactory, context.getString(R.string.studio_recent_apps), 15.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = tileFactory.toPx(2);
            board.addView(header, layoutParams);
            // The card's app, if any, is passed to mergeApps with the arena apps as the fourth
            // argument.
            List pinnedApp = CollectionUtils.listOfNotNull(app);
            ArrayList recentSports = new ArrayList<>();
            for (Object obj : recent) {
                if (((AppItem) obj).categories.contains(AppCategory.SPORTS)) {
                    recentSports.add(obj);
                }
            }
            // Up to 5 apps, starting from the recent sports apps and then other recent apps.
            ArrayList shownApps = ProgramListUtils.collectUnique(recentSports, new List[]{recent}, new AppMap(5), ListUtils.plus(arenaApps, pinnedApp), 5);
            if (shownApps.isEmpty()) {
                shownApps = ProgramListUtils.collectUnique(arenaApps, new List[0], new AppMap(6), pinnedApp, 5);
            }
            if (shownApps.isEmpty()) {
                // With no apps at all a pill is added. The loop below then adds nothing, since the
                // list is empty.
                board.addView(tileFactory.createPill(context.getString(R.string.studio_nb_arena_board_empty), 13.0f),
                        new LinearLayout.LayoutParams(-1, tileFactory.toPx(110)));
            }
            int size = shownApps.size();
            int position = 0;
            int index = 0;
            while (position < size) {
                Object next = shownApps.get(position);
                position++;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                AppItem appItem = (AppItem) next;
                View tile = TileFactory.createTile(tileFactory, appItem, TileStyle.ROW, "fixtures", index, null, 0.0f, new DeferredAction2(railContext, appItem, 11), 112);
                tile.setBackground(tileFactory.createRoundedDrawable(-14534614, 7.0f, 0, 1.0f));
                board.addView(tile, new LinearLayout.LayoutParams(-1, tileFactory.toPx(40)));
                index = nextIndex;
            }
        }
        tileFactory.addPositionedView(root, board, 512, 74, 400, -2);
        addTvAppsRow(railContext, root, context.getString(R.string.studio_quick_open), ArenaItems.ARENA_APPS, "sport-apps");
        // Adds focus routes from the feature and continue groups to the fixtures group.
        focusGroupLayout.addRoute(66, "feature", "fixtures");
        focusGroupLayout.addRoute(66, "continue", "fixtures");
        return root;
    }

    /**
     * Builds the editorial screen: a large feature card (a program, feed card, photo or app) and a
     * curated column beside it, followed by an apps row.
     */
    public FrameLayout buildEditorialLayout(RailContext railContext) {
        TileFactory tileFactory = (TileFactory) railContext.declaredSingles;
        Context context = tileFactory.context;
        AppGridLoader appGridLoader = AppGridLoader.INSTANCE;
        FrameLayout root = AppGridLoader.createRoot(railContext);
        AppGridLoader.addHeader(appGridLoader, railContext, root, context.getString(R.string.studio_layout_editorial), null, 24);
        StudioSnapshot studioSnapshot = (StudioSnapshot) railContext.declaredProviders;
        List continueWatching = studioSnapshot.continueWatching;
        List live = studioSnapshot.live;
        List channelRows = studioSnapshot.channelRows;
        List candidates = CollectionUtils.listOf(new List[]{continueWatching, live, ProgramListUtils.INSTANCE.filterMedia(channelRows, true)});
        Set noPackages = java.util.Collections.EMPTY_SET;
        Program featured = ProgramListUtils.findPreferred(candidates, noPackages);
        List feed = studioSnapshot.feed;
        ContentItem featuredCard = (ContentItem) ListUtils.firstOrNull(feed);
        List photos = studioSnapshot.photos;
        PhotoInfo photo = (PhotoInfo) ListUtils.firstOrNull(photos);
        // When the feature source setting is "featured" and a feed card exists, the feed card wins
        // over any program.
        if (AppHelpers2.equalsNullSafe(studioSnapshot.getOption(StudioCatalog.leadCategory), "featured") && featuredCard != null) {
            featured = null;
        }
        // A program that is still featured replaces the feed card, so at most one of the two is
        // shown.
        if (featured != null) {
            featuredCard = null;
        }
        // The photo is used only when neither a program nor a feed card is featured.
        if (featured != null || featuredCard != null) {
            photo = null;
        }
        List curatedApps = studioSnapshot.resolveList(StudioCatalog.appsCategory);
        AppItem appItem;
        // The most recent app fills the card only when there is no program, no feed card and no
        // photo.
        if (featured == null && featuredCard == null && photo == null) {
            appItem = (AppItem) ListUtils.firstOrNull(ProgramListUtils.collectPrograms(studioSnapshot, EmptyListHolder.INSTANCE, 1));
        } else {
            appItem = null;
        }
        Triplet card = createCardContainer(this, railContext);
        FrameLayout cardFrame = (FrameLayout) card.first;
        ImageView imageView = (ImageView) card.second;
        LinearLayout cardColumn = (LinearLayout) card.third;
        if (featured != null) {
            bindPoster(railContext, imageView, featured, 520, 336);
            addActionButtons(railContext, cardColumn, featured, 40.0f, "feature");
        } else if (featuredCard != null) {
            String heroImage = featuredCard.heroImage;
            // The hero image is preferred, with the thumbnail as fallback. The feed card's tag
            // becomes the caption, or the generic featured string when the tag is null.
            tileFactory.loadImageCropped(imageView, heroImage == null ? featuredCard.thumbnail : heroImage, 480, 270);
            String tag = featuredCard.subtitle;
            TextView capsLabel = TileFactory.createCapsLabel(tileFactory, tag == null ? context.getString(R.string.studio_featured) : tag);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(6);
            cardColumn.addView(capsLabel, layoutParams);
            cardColumn.addView(tileFactory.createTitleText(featuredCard.title, 40.0f, 2));
            String summary = featuredCard.description;
            if (summary != null) {
                // A blank summary is dropped, so no empty label is added.
                if (StringUtils.isBlank(summary)) {
                    summary = null;
                }
                if (summary != null) {
                    TextView summaryLabel = TileFactory.createLabel(tileFactory, summary, 13.0f, tileFactory.secondaryTextColor, null, 2, 8);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams2.topMargin = tileFactory.toPx(6);
                    cardColumn.addView(summaryLabel, layoutParams2);
                }
            }
            LinearLayout openChip = TileFactory.createChip(tileFactory, context.getString(R.string.studio_open), "feature", "primary",
                    R.drawable.ic_studio_play, true, new FeedAction(railContext, featuredCard, 1), 32);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, tileFactory.toPx(30));
            layoutParams3.topMargin = tileFactory.toPx(12);
            cardColumn.addView(openChip, layoutParams3);
        } else if (photo != null) {
            tileFactory.loadThumbnail(imageView, photo, 480, 270);
            TextView capsLabel = TileFactory.createCapsLabel(tileFactory, context.getString(R.string.studio_editorial_kicker));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = tileFactory.toPx(6);
            cardColumn.addView(capsLabel, layoutParams);
            cardColumn.addView(tileFactory.createTitleText(photo.title, 40.0f, 2));
            TextView captionLabel = TileFactory.createLabel(tileFactory, photo.caption, 13.0f, tileFactory.secondaryTextColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = tileFactory.toPx(6);
            cardColumn.addView(captionLabel, layoutParams2);
            LinearLayout openChip = TileFactory.createChip(tileFactory, context.getString(R.string.studio_open_photo), "feature", "primary",
                    R.drawable.ic_studio_play, true, new DeferredAction2(railContext, photo, 3), 32);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, tileFactory.toPx(30));
            layoutParams3.topMargin = tileFactory.toPx(12);
            cardColumn.addView(openChip, layoutParams3);
        } else if (appItem != null) {
            addNowPlayingCard(railContext, imageView, cardColumn, appItem, context.getString(R.string.studio_recent_apps), 40.0f, "feature", 520, 336);
        } else {
            cardColumn.addView(tileFactory.createPill(tileFactory.context.getString(R.string.studio_no_apps), 13.0f));
        }
        tileFactory.addPositionedView(root, cardFrame, 48, 74, 520, 336);
        LinearLayout curatedColumn = tileFactory.createDividedColumn(8);
        // Up to 4 programs, other than the featured one, fill the curated column.
        List rest = ProgramListUtils.buildList(candidates, featured, noPackages, 4);
        if (!rest.isEmpty()) {
            List continueList = studioSnapshot.continueWatching;
            int titleRes;
            pick: {
                // "Queue" when any of the listed programs is also in continue watching.
                if (continueList == null || !continueList.isEmpty()) {
                    entries: for (Program entry : (List<Program>) continueList) {
                        if (rest.isEmpty()) {
                            continue;
                        }
                        Iterator iterator = rest.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                continue entries;
                            }
                        } while (!AppHelpers2.equalsNullSafe(ProgramListUtils.keyOf((Program) iterator.next()), ProgramListUtils.keyOf(entry)));
                        titleRes = R.string.studio_queue;
                        break pick;
                    }
                }
                titleRes = R.string.studio_nb_recommended;
            }
            curatedColumn.addView(TileFactory.createLabel(tileFactory, context.getString(titleRes), 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
            Iterator iterator = rest.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                curatedColumn.addView(buildRankedRow(railContext, (Program) next, "curated-list", index, 72, -534301904),
                        new LinearLayout.LayoutParams(-1, tileFactory.toPx(72)));
                index = nextIndex;
            }
        } else {
            // The curated apps and the card's app together are excluded from the recent-apps
            // fallback below.
            ArrayList fallbackApps = ListUtils.plus(curatedApps, CollectionUtils.listOfNotNull(appItem));
            Context context2 = tileFactory.context;
            ArrayList otherFeed = new ArrayList<>();
            for (Object obj : feed) {
                // Feed items other than the featured card, matched by id, are candidates for "more
                // collections"; at most 3 are shown.
                if (!AppHelpers2.equalsNullSafe(((ContentItem) obj).id, featuredCard != null ? featuredCard.id : null)) {
                    otherFeed.add(obj);
                }
            }
            List moreFeed = ListUtils.take(otherFeed, 3);
            if (!moreFeed.isEmpty()) {
                curatedColumn.addView(TileFactory.createLabel(tileFactory, context2.getString(R.string.studio_more_collections), 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0,
                        16));
                Iterator iterator = moreFeed.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    ContentItem feedItem = (ContentItem) next;
                    Pair2 frame = TileFactory.createImageFrame(tileFactory, feedItem.title, false, 56);
                    FrameLayout feedFrame = (FrameLayout) frame.first;
                    ImageView feedImage = (ImageView) frame.second;
                    String image = feedItem.heroImage;
                    if (image == null) {
                        image = feedItem.thumbnail;
                    }
                    tileFactory.loadImageCropped(feedImage, image, 332, 96);
                    // Focus keys take the form feed-{id}, so the keys stay stable when the feed is
                    // reordered.
                    tileFactory.setupInteraction(feedFrame, "curated-list", StringFormat.concat("feed-", feedItem.id), index, 10.0f, 1.04f, new FeedAction(railContext, feedItem, 2));
                    curatedColumn.addView(feedFrame, new LinearLayout.LayoutParams(-1, tileFactory.toPx(96)));
                    index = nextIndex;
                }
            } else {
                // When there is no other feed content, up to 4 recent apps are shown, followed by
                // the empty-queue note.
                ArrayList recentApps = ProgramListUtils.collectPrograms(studioSnapshot, fallbackApps, 4);
                if (!recentApps.isEmpty()) {
                    curatedColumn.addView(TileFactory.createLabel(tileFactory, context2.getString(R.string.studio_recent_apps), 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD, 0,
                            16));
                    int size = recentApps.size();
                    int index = 0;
                    int position = 0;
                    while (position < size) {
                        Object next = recentApps.get(position);
                        position++;
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        AppItem recentApp = (AppItem) next;
                        View tile = TileFactory.createTile(tileFactory, recentApp, TileStyle.ROW, "curated-list", index, null, 0.0f, new DeferredAction2(railContext, recentApp, 9), 96);
                        tile.setBackground(tileFactory.createRoundedDrawable(-534301904, 8.0f, 0, 1.0f));
                        curatedColumn.addView(tile, new LinearLayout.LayoutParams(-1, tileFactory.toPx(46)));
                        index = nextIndex;
                    }
                    TextView emptyQueue = TileFactory.createLabel(tileFactory, context2.getString(R.string.studio_queue_empty), 11.5f, tileFactory.secondaryTextColor, null, 3, 8);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = tileFactory.toPx(4);
                    curatedColumn.addView(emptyQueue, layoutParams);
                } else {
                    ArrayList otherPhotos = new ArrayList<>();
                    for (Object obj : photos) {
                        // The last fallback shows up to 3 photos other than the hero photo,
                        // matched by media key, with a pill when none remain.
                        if (!AppHelpers2.equalsNullSafe(((PhotoInfo) obj).item.key(), photo != null ? photo.item.key() : null)) {
                            otherPhotos.add(obj);
                        }
                    }
                    List morePhotos = ListUtils.take(otherPhotos, 3);
                    curatedColumn.addView(TileFactory.createLabel(tileFactory, context2.getString(R.string.studio_more_collections), 14.0f, tileFactory.primaryTextColor, FontWeight.SEMIBOLD,
                            0, 16));
                    if (morePhotos.isEmpty()) {
                        curatedColumn.addView(tileFactory.createPill(context2.getString(R.string.studio_queue_empty), 13.0f),
                                new LinearLayout.LayoutParams(-1, tileFactory.toPx(96)));
                    }
                    Iterator iterator = morePhotos.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        PhotoInfo photoInfo = (PhotoInfo) next;
                        curatedColumn.addView(TileFactory.createImageCard(tileFactory, photoInfo, "curated-list", index, 332, 96, false, photoInfo.title, new DeferredAction2(railContext, photoInfo, 5), 32),
                                new LinearLayout.LayoutParams(-1, tileFactory.toPx(96)));
                        index = nextIndex;
                    }
                }
            }
        }
        tileFactory.addPositionedView(root, curatedColumn, 580, 74, 332, 336);
        addTvAppsRow(railContext, root, context.getString(R.string.studio_apps), StudioCatalog.appsCategory, "access");
        ((FocusGroupLayout) railContext.cache).addRoute(66, "feature", "curated-list");
        return root;
    }

    @Override
    public void onObtainBounds() {
    }

    public Signature[] getSigningSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES. An unknown package throws
        // NameNotFoundException to the caller.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public Object then(PendingTask task) {
        // Reads the Intent stored under "notification_data" in the task's Bundle result and wraps
        // it. Returns null when the bundle has no such entry.
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new NotificationPayload(intent);
        }
        return null;
    }
}
