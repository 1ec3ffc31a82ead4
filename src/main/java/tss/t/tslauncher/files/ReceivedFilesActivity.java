/*
 * Builds a fixed header once in onCreate (title, delete-all chip, subtitle, storage gauge) and
 * leaves the scrolling list to refreshList, which rebuilds every row from ReceivedFiles.listFiles
 * each time it runs. refreshList runs at creation, on every resume, after each delete chosen from
 * a popup, and whenever ReceivedFiles notifies storageListener, so it always runs on the UI
 * thread. Each row carries its entry's name as its tag, and refreshList uses that tag to put focus
 * back after a rebuild. A click goes to openFile, while a long press or the Menu key opens
 * showFileMenu.
 */
package tss.t.tslauncher.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.core.AppHelpers2;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.CoachMarks;
import app.core.FileCategory;
import app.core.InitialFocusRunnable;
import app.core.ReceivedEntry;
import app.core.ReceivedFiles;
import app.core.ReceivedFilesCallback;
import app.core.Screen;
import app.core.StudioLayouts;
import app.core.ThemeProvider;
import app.core.ThemeSettings;
import app.core.TsTheme;

import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.tv.R;

/**
 * "Files" section: every payload this device has received over LAN or from the cloud,
 * as focusable rows with category icons, size/source/age meta, a storage gauge in the
 * header, and a per-file action popup to open or delete. Files without a viewer of their
 * own are opened through a FileProvider URI.
 */
public final class ReceivedFilesActivity extends BaseActivity {
    /** The padding the file cards start from; each card adds its own. */
    public static final int basePadding = 0;
    /** A constant marker that the file actions read; 0. */
    public static final int defaultFlag = 0;

    /**
     * Read once in onCreate. alphaColor, cardBackground and every view color depend on it, so it
     * must be set before any view is built.
     */
    public TsTheme theme;
    public LinearLayout fileList;
    public TextView storageText;
    public ProgressBar storageBar;
    public TextView deleteAllButton;

    /**
     * The callback ignores the entries it receives and lists storage again. runOnUiThread moves
     * the rebuild to the main thread because views may only be changed there.
     */
    public final ReceivedFilesCallback storageListener = entries -> runOnUiThread(this::refreshList);

    /**
     * Truncates like the viewer's dpToPx: 22 dp at density 1.5 gives 33 px.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Theme text color with the given alpha. */
    public final int alphaColor(int alpha) {
        // Keeps the theme text RGB and replaces its alpha: 179 (0xB3) on 0xFFEEEEEE gives
        // 0xB3EEEEEE, about 70 percent opacity. Callers pass values from 0 to 255, since higher
        // bits are shifted out of the int.
        return (theme.text & 0x00FFFFFF) | (alpha << 24);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The density override is applied before super, so dpToPx and all resource reads use the
        // wrapped context.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = ThemeProvider.current(this);

        FrameLayout root = new FrameLayout(this);
        root.setBackground(theme.createBackgroundDrawable());

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dpToPx(56), dpToPx(36), dpToPx(56), dpToPx(24));

        // Header row: title and a "delete all" chip. Below it the subtitle, the storage
        // gauge and the scrolling file list.
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);

        TextView title = new TextView(this);
        title.setText(getString(R.string.files_title));
        title.setTextSize(28f);
        title.setTextColor(theme.text);
        // Zero width with weight 1 gives the title all the leftover width, which pushes the chip
        // to the end of the row.
        header.addView(title, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        // Low-alpha rounded chip behind normal text.
        deleteAllButton = new TextView(this);
        deleteAllButton.setText(getString(R.string.files_delete_all));
        deleteAllButton.setTextSize(16f);
        deleteAllButton.setFocusable(true);
        deleteAllButton.setClickable(true);
        deleteAllButton.setTextColor(theme.text);
        deleteAllButton.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
        GradientDrawable chip = new GradientDrawable();
        chip.setCornerRadius(dpToPx(22));
        // An alpha of 0x33 is about 20 percent white. Focus changes only the chip's text, to
        // opaque white, and leaves the fill as it is.
        chip.setColor(0x33FFFFFF);
        deleteAllButton.setBackground(chip);
        deleteAllButton.setOnFocusChangeListener((v, hasFocus) -> deleteAllButton.setTextColor(hasFocus
                ? 0xFFFFFFFF
                : theme.text));
        deleteAllButton.setOnClickListener(v -> onDeleteAllClicked());
        header.addView(deleteAllButton);
        content.addView(header);

        TextView subtitle = new TextView(this);
        subtitle.setText(getString(R.string.files_subtitle));
        subtitle.setTextSize(15f);
        subtitle.setTextColor(alphaColor(179));
        subtitle.setPadding(0, dpToPx(4), 0, dpToPx(12));
        content.addView(subtitle);

        // Storage gauge: a text line and a bar of the used share of the volume.
        storageText = new TextView(this);
        storageText.setTextSize(14f);
        storageText.setTextColor(alphaColor(204));
        content.addView(storageText);

        // A maximum of 1000 gives steps of a tenth of a percent for the used share computed in
        // refreshList.
        storageBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        storageBar.setMax(1000);
        storageBar.setProgressTintList(ColorStateList.valueOf(theme.accent));
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                -1, dpToPx(6));
        barParams.topMargin = dpToPx(6);
        barParams.bottomMargin = dpToPx(16);
        content.addView(storageBar, barParams);

        // The file list scrolls below the fixed header.
        fileList = new LinearLayout(this);
        fileList.setOrientation(LinearLayout.VERTICAL);
        fileList.setPadding(0, dpToPx(4), 0, dpToPx(24));
        ScrollView listScroll = new ScrollView(this);
        listScroll.setFillViewport(true);
        listScroll.setClipToPadding(false);
        listScroll.addView(fileList);
        // Zero height with weight 1 gives the scroll view whatever height remains below the gauge.
        content.addView(listScroll, new LinearLayout.LayoutParams(-1, 0, 1f));

        root.addView(content);

        setContentView(root);

        // Refresh whenever the received files change.
        ReceivedFiles.listeners.add(storageListener);
        // onResume runs refreshList again right after this, so the first display builds the rows
        // twice.
        refreshList();
        // Posted, so it runs on a later pass of the UI thread, after the rows built by refreshList
        // are attached.
        fileList.post(new InitialFocusRunnable(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks up changes made while another screen, such as the image viewer or the player, was
        // on top.
        refreshList();
    }

    @Override
    public final void onDestroy() {
        // Pairs with the add in onCreate. Without it the shared listener list would keep calling
        // refreshList on a destroyed activity.
        ReceivedFiles.listeners.remove(storageListener);
        super.onDestroy();
    }

    public final void refreshList() {
        // Storage gauge: free space, total space and what the received files use.
        long free = ReceivedFiles.availableBytes(this);
        long total = ReceivedFiles.totalBytes(this);
        List<ReceivedEntry> files = ReceivedFiles.INSTANCE.listFiles(this);
        // used counts only the sizes of the received entries, while the bar below shows how full
        // the whole volume is.
        long used = 0L;
        for (ReceivedEntry entry : files) {
            used += entry.size;
        }
        storageText.setText(getString(R.string.files_storage,
                Formatter.formatShortFileSize(this, free),
                Formatter.formatShortFileSize(this, total),
                Formatter.formatShortFileSize(this, used)));
        // Under 1 GB free the text turns red.
        storageText.setTextColor(free < 1024L * 1024 * 1024 ? 0xFFFF8A80 : alphaColor(204));
        // With total 64 GB and free 16 GB: (48 GB * 1000) / 64 GB = 750, so the bar is three
        // quarters full. A total of 0 shows 0 instead of dividing by zero.
        storageBar.setProgress(total > 0 ? (int) ((total - free) * 1000 / total) : 0);
        // Delete-all only exists when there's something to delete.
        deleteAllButton.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);

        // Remember which row had focus so it can be restored after the rebuild:
        // by the row's tag first, else by its position.
        String focusedTag = null;
        // Both the tag and the index are read before removeAllViews, because after it the focused
        // row is detached.
        View focused = getCurrentFocus();
        if (focused != null && focused.getTag() instanceof String) {
            focusedTag = (String) focused.getTag();
        }
        int oldIndex = -1;
        for (int i = 0; i < fileList.getChildCount(); i++) {
            if (fileList.getChildAt(i).hasFocus()) {
                oldIndex = i;
                break;
            }
        }

        fileList.removeAllViews();

        // With no files the list holds a single message and the method returns, which skips the
        // coach mark and the focus restore below.
        if (files.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(getString(R.string.files_empty));
            empty.setTextSize(18f);
            empty.setTextColor(alphaColor(204));
            empty.setPadding(dpToPx(4), dpToPx(24), dpToPx(4), 0);
            fileList.addView(empty);
            return;
        }

        for (ReceivedEntry entry : files) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setFocusable(true);
            row.setClickable(true);

            row.setLongClickable(true);
            // The focus restore matches on this tag, so when two entries share a name, focus goes
            // to the first of them.
            row.setTag(entry.name);
            row.setBackground(cardBackground(false));
            row.setPadding(dpToPx(20), dpToPx(12), dpToPx(20), dpToPx(12));

            TextView icon = new TextView(this);
            // The switch expression has no default, so every FileCategory needs a case, and a new
            // category won't compile until it has an icon here.
            icon.setText(switch (ReceivedFiles.classify(entry.name, entry.mime)) {
                case PDF -> "📄";
                case IMAGE -> "🖼";
                case VIDEO -> "🎬";
                case AUDIO -> "🎵";
                case APK, SPLIT_APKS -> "📦";
                case OTHER -> "📁";
            });
            icon.setTextSize(26f);
            icon.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(48),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.setMarginEnd(dpToPx(14));
            row.addView(icon, iconParams);

            LinearLayout text = new LinearLayout(this);
            text.setOrientation(LinearLayout.VERTICAL);

            TextView name = new TextView(this);
            name.setText(entry.name);
            name.setTextSize(18f);
            name.setTextColor(theme.text);
            name.setMaxLines(1);
            name.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            TextView meta = new TextView(this);
            String sizeStr = android.text.format.Formatter.formatShortFileSize(meta.getContext(), entry.size);
            // A source of "cloud" gets the cloud label. Anything else is treated as LAN, naming
            // the sender from entry.from when it is present and using the unknown-sender text
            // otherwise.
            boolean isCloud = AppHelpers2.equalsNullSafe(
                    entry.source, "cloud");
            String sourceStr = isCloud
                    ? getString(R.string.files_source_cloud)
                    : (entry.from != null
                    ? getString(R.string.files_source_lan, entry.from)
                    : getString(R.string.files_source_lan_unknown));
            // Minute resolution, so a file received 90 seconds ago reads in minutes, not seconds.
            CharSequence ageStr = DateUtils.getRelativeTimeSpanString(entry.receivedAt,
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            meta.setText(getString(R.string.files_meta, sizeStr, sourceStr, ageStr));
            meta.setTextSize(13f);
            meta.setTextColor(alphaColor(166));
            meta.setMaxLines(1);
            meta.setEllipsize(TextUtils.TruncateAt.END);
            text.addView(name);
            text.addView(meta);
            row.addView(text, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            // Accent "Open" cue.
            TextView openHint = new TextView(this);
            openHint.setText(getString(R.string.files_open));
            openHint.setTextSize(15f);
            openHint.setTextColor(theme.accent);
            openHint.setPadding(dpToPx(12), 0, 0, 0);
            row.addView(openHint);

            // A focused card turns solid white, so the name and hint switch to the dark 0xFF22262E
            // and the meta to the same dark at 0xAA alpha to stay readable.
            row.setOnFocusChangeListener((v, hasFocus) -> {
                row.setBackground(cardBackground(hasFocus));
                name.setTextColor(hasFocus ? 0xFF22262E : theme.text);
                meta.setTextColor(hasFocus
                        ? 0xAA22262E
                        : alphaColor(166));
                openHint.setTextColor(hasFocus
                        ? 0xFF22262E
                        : theme.accent);
            });
            row.setOnClickListener(v -> openFile(entry));
            row.setOnLongClickListener(v -> {
                showFileMenu(v, entry);
                return true;
            });

            // The Menu key opens the same action popup as a long press.
            row.setOnKeyListener((v, keyCode, event) -> {
                // Only the key-up with no repeats opens the popup, so holding Menu opens it once.
                // Key-down and all other keys return false and pass on to default handling.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP
                        && event.getRepeatCount() == 0) {
                    showFileMenu(v, entry);
                    return true;
                }
                return false;
            });

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.topMargin = dpToPx(8);
            row.setLayoutParams(rowParams);
            fileList.addView(row);
        }

        // Runs only when rows exist, and uses the same FILES_MENU key that showFileMenu marks as
        // seen.
        CoachMarks.show(this, Screen.FILES_MENU, () -> null, 12);

        View restored = null;
        for (int i = 0; i < fileList.getChildCount(); i++) {
            View child = fileList.getChildAt(i);
            // Matching by tag first lets the same file keep focus even if rows above it were added
            // or removed.
            if (AppHelpers2.equalsNullSafe(child.getTag(), focusedTag)) {
                restored = child;
                break;
            }
        }
        // Fallback for when the focused file is gone, for example right after deleting it: an old
        // index of 5 in a list that now holds 5 rows clamps to 4, the new last row.
        if (restored == null && oldIndex >= 0) {
            restored = fileList.getChildAt(Math.max(0,
                    Math.min(oldIndex, fileList.getChildCount() - 1)));
        }
        // Focus is requested only when one of the two rules found a row, otherwise it is left
        // untouched.
        if (restored != null) restored.requestFocus();

    }

    /** Asks for confirmation before deleting every received file. */
    private void onDeleteAllClicked() {
        // The popup offers a single action. Nothing is deleted unless it is chosen, and the list
        // and gauge are rebuilt right after the deletion.
        StudioLayouts.showActionPopup(deleteAllButton, getString(R.string.files_delete_all),
                getString(R.string.files_subtitle), Arrays.asList(
                        new ThemeSettings(getString(R.string.files_delete_all), 0, () -> {
                            ReceivedFiles.INSTANCE.deleteAll(this);
                            refreshList();
                            return null;
                        })),
                null);
    }

    public final void showFileMenu(View anchor, ReceivedEntry entry) {
        // Opening the menu records the FILES_MENU hint as seen, the same key refreshList passes to
        // CoachMarks.show.
        CoachMarks.markSeen(this, Screen.FILES_MENU);
        // The title is the file name and the message is its short size. Open reuses openFile, and
        // Delete removes just this entry and then rebuilds, where the index fallback moves focus
        // onto a neighbouring row.
        StudioLayouts.showActionPopup(anchor, entry.name,
                Formatter.formatShortFileSize(this, entry.size),
                Arrays.asList(
                        new ThemeSettings(getString(R.string.files_open), 0,
                                () -> { openFile(entry); return null; }),
                        new ThemeSettings(getString(R.string.files_delete), 0,
                                () -> {
                                    ReceivedFiles.INSTANCE.delete(this, entry);
                                    refreshList();
                                    return null;
                                })
                ), null);
    }

    /** Images open in the viewer, video and audio in the player, anything else through a
        FileProvider VIEW intent. APKs are not opened here. */
    public final void openFile(ReceivedEntry entry) {
        // Category comes from the name and MIME type through the same classify call used for the
        // row icons and the viewer's filter, so a row's icon, how it opens, and whether it appears
        // in the viewer stay consistent.
        FileCategory category = ReceivedFiles.classify(entry.name, entry.mime);
        switch (category) {
            case APK, SPLIT_APKS -> {
                Toast.makeText(this, getString(R.string.files_install_bad_file), Toast.LENGTH_LONG).show();
            }
            // Only the name is passed. The viewer builds its own image list and looks up its
            // starting position by this name.
            case IMAGE -> startActivity(
                    new Intent(this, ImageViewerActivity.class)
                            .putExtra("name", entry.name));
            case VIDEO, AUDIO -> {
                    // The player gets a file URI inside the received directory and the format
                    // "MP4", for both video and audio.
                    startActivity(new Intent(this, PlayerActivity.class)
                            .putExtra("url",
                                    Uri.fromFile(new File(ReceivedFiles.getReceivedDir(this),
                                            entry.name)).toString())
                            .putExtra("format", "MP4")
                            .putExtra("title", entry.name)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Reached by PDF and OTHER, the categories not handled above.
            default -> {
                Uri receivedData;
                try {
                    // The authority is the package name plus ".provider" and must match the
                    // FileProvider the app declares. A file the provider cannot map throws, which
                    // leaves the URI null.
                    receivedData = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                            new File(ReceivedFiles.getReceivedDir(this), entry.name));
                } catch (Throwable error) {
                    receivedData = null;
                }
                Intent view = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(receivedData, entry.mime)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // A null URI is routed into the same catch as a missing viewer app, so both
                    // cases show the same toast.
                    if (receivedData == null) throw new ActivityNotFoundException();
                    startActivity(view);
                } catch (ActivityNotFoundException | SecurityException error) {
                    // No URI for the file or no app for the type.
                    Toast.makeText(this, getString(R.string.files_no_app), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /** Rounded card fill for file rows: translucent surface color at rest, solid
        white when focused. */
    public final GradientDrawable cardBackground(boolean focused) {
        GradientDrawable box = new GradientDrawable();
        box.setCornerRadius(dpToPx(16));
        // At rest the card uses the surface RGB with its alpha forced to 0xCC, about 80 percent
        // opacity.
        box.setColor(focused ? 0xFFFFFFFF : ((theme.surface & 0x00FFFFFF) | 0xCC000000));
        return box;
    }
}
