/*
 * Builds RamManagerActivity through Robolectric's full setup (create, start and resume) and checks
 * that by then it is already finishing, so it never stays open as a screen.
 */
package tss.t.tslauncher.ram;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tss.t.tslauncher.ui.ram.RamManagerActivity;

/** The RAM manager closes as soon as it is created. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class RamManagerTest {
    @Test
    public void finishesAtOnce() {
        assertTrue(Robolectric.buildActivity(RamManagerActivity.class).setup().get().isFinishing());
    }
}
