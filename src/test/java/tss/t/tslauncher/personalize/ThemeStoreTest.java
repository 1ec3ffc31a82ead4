/*
 * Checks ThemeStoreActivity against the themes served for the test, and ThemeProvider's choice of
 * the current theme. setUp clears ConfigOwner's static shared field so that each test's
 * application reads its remote config again, then configures StandInServer. await polls a
 * condition, and card finds a bound grid card by the text of its second child. One test clicks a
 * premium card and a free card and checks the toast, the saved theme_id and the start of
 * MainActivity. The other applies a theme and reads back its name and accent.
 */
package tss.t.tslauncher.personalize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ThemeProvider;
import app.core.TsTheme;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The theme store: the server's chips and cards; a free theme is applied, a premium one stays locked; a store theme's look is the current theme, one without its colours leaves the first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ThemeStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the remote config is kept for the process; each test's application reads its own
        org.robolectric.util.ReflectionHelpers.setStaticField(app.core.ConfigOwner.class, "shared", null);
        standin.StandInServer.configure(app);
    }

    /**
     * Gives up after 100 rounds of a 100 ms sleep and a looper idle, about 10 s, without failing,
     * so the assertions that follow report the problem.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only children the RecyclerView currently holds are searched, so the card must already be
     * bound. Each card's second child must be the TextView with its name.
     */
    static View card(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) grid.getChildAt(i);
            if (name.equals(((TextView) card.getChildAt(1)).getText().toString())) return card;
        }
        throw new AssertionError(name);
    }

    @Test
    public void freeThemeAppliedPremiumLocked() throws Exception {
        ThemeStoreActivity activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The grid is the fourth child of the root view inside content.
        RecyclerView grid = (RecyclerView) root.getChildAt(3);
        await(() -> grid.getChildCount() >= 4 && activity.chipContainer.getChildCount() >= 4);
        // The chip at index 1, the second chip, reads Minimal.
        assertEquals("Minimal", ((TextView) activity.chipContainer.getChildAt(1)).getText().toString());

        // A premium card only shows the locked toast; theme_id stays unset.
        card(grid, "Sunset").performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This theme is locked", ShadowToast.getTextOfLatestToast());
        assertNull(app.getSharedPreferences("ts_personalize", Context.MODE_PRIVATE).getString("theme_id", null));

        // A free card saves its id, forest, finishes the store and starts MainActivity.
        card(grid, "Forest").performClick();
        await(() -> activity.isFinishing());
        assertEquals("forest", app.getSharedPreferences("ts_personalize", Context.MODE_PRIVATE).getString("theme_id", null));
        assertEquals("tss.t.tslauncher.ui.main.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appliedStoreThemeIsTheCurrentLook() throws Exception {
        ThemeStoreActivity activity = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
        // Waits for six bound cards so that Orbit's card can be found.
        await(() -> grid.getChildCount() >= 6);
        card(grid, "Orbit").performClick();
        await(() -> activity.isFinishing());
        TsTheme theme = ThemeProvider.current(app);
        assertEquals("Orbit", theme.name);
        // The accent is the ARGB int that #FFD54F parses to.
        assertEquals(Color.parseColor("#FFD54F"), theme.accent);

        // an entry without its colours leaves the first theme
        ThemeProvider.isUnlocked(app, new JSONObject("{\"id\":\"aurora\",\"name\":\"Aurora\",\"premium\":false}"));
        assertEquals("Midnight", ThemeProvider.current(app).name);
    }
}
