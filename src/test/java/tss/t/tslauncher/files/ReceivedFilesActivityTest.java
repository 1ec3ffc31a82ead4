/*
 * Tests the received files screen and the image viewer against a folder built in setUp. That
 * folder holds four 4-byte files and a ".index.json" describing each file's name, size, mime type,
 * sender or source and receive time. Clicking a row opens an image in ImageViewerActivity, a video
 * in PlayerActivity and anything else with a VIEW intent through the file provider. A row's MENU
 * popup deletes one file, and the delete-all button deletes the rest after a popup choice. The
 * viewer steps through the images with DPAD keys and wraps around; with no images it closes.
 */
package tss.t.tslauncher.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.tv.R;

/** The received files: a row per file, opened by kind, deleted one by one or all; the image viewer steps through the images. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ReceivedFilesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The "received" folder under the application's files folder, rebuilt for each test.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // the provider keeps the folders of the first test's files folder; each test has its own
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        // Each file holds the 4 bytes "data", matching the size of 4 written in the index.
        dir = new File(app.getFilesDir(), "received");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        StringBuilder index = new StringBuilder("[");
        // Each entry gives a name, a mime type and either a "from" sender or a "source" field,
        // which is spliced into the JSON as it stands.
        String[][] files = {{"a.png", "image/png", "\"from\":\"Phone\""}, {"b.png", "image/png", "\"source\":\"cloud\""},
                {"clip.mp4", "video/mp4", "\"source\":\"lan\""}, {"notes.txt", "text/plain", "\"source\":\"lan\""}};
        for (int i = 0; i < files.length; i++) {
            Files.write(new File(dir, files[i][0]).toPath(), "data".getBytes(StandardCharsets.UTF_8));
            // Entry i is received i hours before now; for example the first becomes
            // {"name":"a.png","size":4,"mime":"image/png","from":"Phone","receivedAt":now}.
            index.append(i > 0 ? "," : "").append("{\"name\":\"").append(files[i][0]).append("\",\"size\":4,\"mime\":\"")
                    .append(files[i][1]).append("\",").append(files[i][2]).append(",\"receivedAt\":").append(now - i * 3_600_000L).append('}');
        }
        // The index is a JSON array of the four objects, closed with ']'.
        Files.write(new File(dir, ".index.json").toPath(), index.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static View find(View v, String text) {
        return find(v, text, false);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text, optionally
     * also clickable; returns null when none matches.
     */
    private static View find(View v, String text, boolean clickable) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && (!clickable || v.isClickable())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, clickable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Climbs from the text view to the nearest clickable ancestor, which is the row, and clicks
     * it.
     */
    private static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static void choose(String action) {
        // Uses the most recent popup the application showed, so it must be called right after the
        // action that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(popup.getContentView(), action, true).performClick();
    }

    @Test
    public void listsOpensAndDeletesFiles() {
        // a remote's keys: out of touch mode, as a TV is
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
        ReceivedFilesActivity activity = Robolectric.buildActivity(ReceivedFilesActivity.class).setup().get();
        // One row per file in the index.
        assertEquals(4, activity.fileList.getChildCount());
        String meta = ((TextView) ((ViewGroup) find(activity.fileList, "a.png").getParent()).getChildAt(1)).getText().toString();
        // The meta line joins the size, the sender and the age; a.png was received just now, so "0
        // minutes ago".
        assertEquals("4 B · From Phone · 0 minutes ago", meta);

        click(find(activity.fileList, "a.png"));
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("a.png", viewer.getStringExtra("name"));
        // The video's url points at the file under the received folder.
        click(find(activity.fileList, "clip.mp4"));
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("url").endsWith("/received/clip.mp4"));
        click(find(activity.fileList, "notes.txt"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Other kinds go out as a content URI under the app's file provider authority and the
        // "received" path.
        assertEquals("content://tss.t.tslauncher.tv.provider/received/notes.txt", view.getDataString());

        // The row is the grandparent of the name's text view.
        View row = (View) find(activity.fileList, "notes.txt").getParent().getParent();
        row.requestFocus();
        // Releasing MENU on the focused row opens its action popup.
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        choose(app.getString(R.string.files_delete));
        assertEquals(3, activity.fileList.getChildCount());
        assertFalse(new File(dir, "notes.txt").exists());

        activity.deleteAllButton.performClick();
        // Delete all also asks through a popup before deleting.
        choose(app.getString(R.string.files_delete_all));
        assertNotNull(find(activity.fileList, app.getString(R.string.files_empty)));
        // With no files the empty message shows and the delete-all button is gone.
        assertEquals(View.GONE, activity.deleteAllButton.getVisibility());
    }

    @Test
    public void aFileWithNoAppToShowItToasts() {
        ReceivedFilesActivity activity = Robolectric.buildActivity(ReceivedFilesActivity.class).setup().get();
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // screen toasts that no app can open the file.
        shadowOf(app).checkActivities(true);
        click(find(activity.fileList, "notes.txt"));
        assertEquals(app.getString(R.string.files_no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerStepsThroughTheImagesAndWraps() {
        Intent intent = new Intent(app, ImageViewerActivity.class).putExtra("name", "b.png");
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // a.png and b.png are the two images, so b.png shows as "2 / 2".
        assertTrue(viewer.caption.getText().toString().startsWith("b.png") && viewer.caption.getText().toString().endsWith("2 / 2"));
        // Right from the last image wraps to the first, "1 / 2".
        viewer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(viewer.caption.getText().toString().endsWith("1 / 2"));
        viewer.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(viewer.caption.getText().toString().startsWith("b.png"));
    }

    @Test
    public void viewerWithNoImagesCloses() {
        // Only the image files are deleted; the index still lists them.
        new File(dir, "a.png").delete();
        new File(dir, "b.png").delete();
        Intent intent = new Intent(app, ImageViewerActivity.class).putExtra("name", "a.png");
        assertTrue(Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get().isFinishing());
    }
}
