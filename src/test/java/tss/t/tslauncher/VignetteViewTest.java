package tss.t.tslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import app.core.VignetteView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's vignette: a soft blue glow centred right of the middle, clear at the edges. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VignetteViewTest {
    @Test
    public void drawsGlowFadingToClearAfterSizeChange() {
        VignetteView view = new VignetteView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 600);
        Bitmap bitmap = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int centre = bitmap.getPixel(660, 204);
        assertEquals(0x26, Color.alpha(centre), 2);
        assertTrue(Color.blue(centre) > Color.red(centre));
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 599)));
    }
}
