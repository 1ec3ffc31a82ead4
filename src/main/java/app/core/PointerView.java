/*
 * The remote's mouse pointer, drawn in a full-screen overlay window at pointerX, pointerY: a white
 * dot with a dark ring, so it shows on light and dark screens alike.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class PointerView extends View {
    public float pointerX;
    public float pointerY;
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointerView(Context context) {
        super(context);
        fill.setColor(Color.WHITE);
        ring.setColor(0xFF202124);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 14f * getResources().getDisplayMetrics().density;
        canvas.drawCircle(pointerX, pointerY, radius, fill);
        canvas.drawCircle(pointerX, pointerY, radius, ring);
    }
}
