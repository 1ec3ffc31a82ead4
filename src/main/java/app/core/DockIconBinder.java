/*
 * Callback that starts a dock move when the bound item is an AppInfo3. It cancels the host's
 * previous pending task and focuses the icon. It then gives the icon a bordered background whose
 * corner follows the saved icon shape, shows the move hint, and stores a new PendingTask2 on the
 * host. Any other item, including null, changes nothing, and the result is always Unit.instance.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tss.t.tslauncher.tv.R;

public final class DockIconBinder implements Task3 {

   public final Object item;
   public final DockHomeFragment host;
   public final ImageView iconView;
   public final TextView hintView;
   public final Context context;
   public final int cornerDp;
   public final Drawable drawable;
   public final ArrayList tags;

   public DockIconBinder(
      Object item,
      DockHomeFragment host,
      ImageView iconView,
      TextView hintView,
      Context context,
      int cornerDp,
      Drawable drawable,
      ArrayList tags
   ) {
      this.item = item;
      this.host = host;
      this.iconView = iconView;
      this.hintView = hintView;
      this.context = context;
      this.cornerDp = cornerDp;
      this.drawable = drawable;
      this.tags = tags;
   }

   @Override
   public final Object invoke() {
      Context appContext = this.context;
      Object target = this.item;
      AppInfo3 request;
      if (target instanceof AppInfo3) {
         request = (AppInfo3)target;
      } else {
         request = null;
      }

      if (request != null) {
         DockHomeFragment fragment = this.host;
         // Only one pending move is kept: the earlier one is cancelled here and replaced at the
         // end.
         PendingTask2 pending = fragment.pendingTask;
         if (pending != null) {
            pending.cancel();
         }

         ImageView icon = this.iconView;
         icon.requestFocus();
         GradientDrawable background = new GradientDrawable();
         float corner = this.cornerDp;
         Object shapeResult;

         // read the configured icon shape, falling back to ROUNDED on any failure
         try {
            String shapeName = appContext.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_shape", "ROUNDED");
            AppHelpers2.requireNonNull(shapeName);
            // valueOf throws for an unknown name; the failure is wrapped rather than propagated.
            shapeResult = IconShape.valueOf(shapeName);
         } catch (Throwable e) {
            shapeResult = new FailureResult3(e);
         }

         IconShape fallback = IconShape.ROUNDED;
         // The chosen shape clamps cornerDp, the cast to int truncates, and the host converts the
         // result from dp.
         background.setCornerRadius(fragment.dp((int)((IconShape)(shapeResult instanceof FailureResult3 ? fallback : shapeResult)).clampedCornerRadius(corner)));
         background.setColor(1090519039);
         int strokeWidth = fragment.dp(3);
         TsTheme theme = fragment.theme;
         // A missing theme throws rather than drawing the border without the accent colour.
         if (theme == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
         }

         background.setStroke(strokeWidth, theme.accent);
         icon.setBackground(background);
         String hint = fragment.getString(R.string.classic_dock_move_hint);
         TextView hintText = this.hintView;
         hintText.setText(hint);
         // Posted to the icon's queue, so it runs after this call returns.
         icon.post(new ViewTask2(icon, hintText, fragment, 1));
         fragment.pendingTask = new PendingTask2(fragment, icon, this.drawable, hintText, request, appContext, this.tags);
      }

      return Unit.instance;
   }
}
