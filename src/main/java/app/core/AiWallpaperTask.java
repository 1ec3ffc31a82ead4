/*
 * Runs one of two preview actions on an AiWallpaperActivity, chosen by the mode fixed at
 * construction, against the PreviewBinding carried in holder.value. Both branches do nothing when
 * the preview has no wallpaper and return Unit.instance. The save branch launches a
 * GenerationBlock coroutine and stores its job on the activity. The report branch builds a reason
 * chooser and hands the choice to ReportClickListener.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;

/**
 * Preview actions of the AI wallpaper screen: mode 0 saves the previewed
 * wallpaper, any other mode opens the report dialog.
 */
public final class AiWallpaperTask implements Task3 {
	public final int mode;
	public final AiWallpaperActivity activity;
	/**
	 * Its value must be a PreviewBinding; call casts it without a check.
	 */
	public final Callback6 holder;

	public AiWallpaperTask(AiWallpaperActivity aiWallpaperActivity, Callback6 callback6, int i) {
		this.mode = i;
		this.activity = aiWallpaperActivity;
		this.holder = callback6;
	}

	@Override
	public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.instance;
        Callback6 p = holder;
        switch (mode) {
            case 0:
                int i = AiWallpaperActivity.initialState;
                Object obj = p.value;
                PreviewBinding previewHolder = (PreviewBinding) obj;
                AiWallpaperActivity aiWallpaperActivity = this.activity;
                // generating guards against a second download. It is raised, the loading state
                // shown and the status text set before the coroutine starts, so a repeated call is
                // ignored.
                if (!aiWallpaperActivity.generating) {
                    AiWallpaper wp = previewHolder.wallpaper;
                    if (wp != null) {
                        aiWallpaperActivity.generating = true;
                        aiWallpaperActivity.setLoading(true);
                        previewHolder.statusText.setText(aiWallpaperActivity.getString(R.string.wallpaper_preview_downloading));
                        Context applicationContext = aiWallpaperActivity.getApplicationContext();
                        String title = wp.title;
						// Title fallback: the wallpaper's own title, else the last prompt, else
						// the untitled string when the prompt is blank.
						if (title == null) {
							title = aiWallpaperActivity.lastPrompt;
							if (StringUtils.isBlank(title)) {
								title = aiWallpaperActivity.getString(R.string.ai_wp_untitled);
							}
						}
                        // The job is stored in generationJob, replacing any earlier reference.
                        aiWallpaperActivity.generationJob = Coroutines.launch(Coroutines.scopeFor(aiWallpaperActivity), null, 0, new GenerationBlock(aiWallpaperActivity, previewHolder, applicationContext, wp, title, null), 3);
                    }
                }
                return unit;
            default:
                int i2 = AiWallpaperActivity.initialState;
                Object obj2 = p.value;
                PreviewBinding previewHolder2 = (PreviewBinding) obj2;
                final AiWallpaperActivity aiWallpaperActivity2 = this.activity;
                AiWallpaper aiWallpaper = previewHolder2.wallpaper;
                if (aiWallpaper != null) {
                    // Maps reason keys to label resources; every key in reportReasons must have an
                    // entry here.
                    Map map = MathUtils.toMap(new Pair2[]{new Pair2("offensive", Integer.valueOf(R.string.assistant_report_offensive)), new Pair2("sexual", Integer.valueOf(R.string.assistant_report_sexual)), new Pair2("dangerous", Integer.valueOf(R.string.assistant_report_dangerous)), new Pair2("other", Integer.valueOf(R.string.assistant_report_other))});
                    Iterable listOf = AiItemPublisher.reportReasons;
                    AlertDialog.Builder builder = new AlertDialog.Builder(aiWallpaperActivity2).setTitle(R.string.ai_wp_report_title);
                    ArrayList<String> labels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(listOf, 10));
                    // Labels follow reportReasons order, and ReportClickListener receives that
                    // same list, so a clicked position maps back to its key.
                    for (String reason : (Iterable<String>) listOf) {
                        labels.add(aiWallpaperActivity2.getString(((Number) MathUtils.getValue(map, reason)).intValue()));
                    }
                    builder.setItems((CharSequence[]) labels.toArray(new String[0]), new ReportClickListener(aiWallpaperActivity2, previewHolder2, aiWallpaper, listOf, 0))
                            .setNegativeButton(android.R.string.cancel, null).show();
                }
                return unit;
        }
	}
}
