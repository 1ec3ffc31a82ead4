/*
 * Coroutine body that loads an app's banner drawable and dominant colour for a shelf fragment and
 * returns them as a Pair2. apply builds a fresh instance through create and runs invokeSuspend on
 * it straight away. invokeSuspend first rethrows a failed incoming result, requires a non-null
 * PackageManager, and passes the fragment theme's accent to getDominantColor.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.Set;

public final class AppIconLoader7 extends SuspendLambda implements PairMapper {
   public final ShelfFragment fragment;
   public final AppInfo3 app;
   public final PackageManager packageManager;

   public AppIconLoader7(PackageManager packageManager, AppInfo3 app, ShelfFragment fragment, Continuation completion) {
      super(2, completion);
      this.packageManager = packageManager;
      this.app = app;
      this.fragment = fragment;
   }

   @Override
   public final Object apply(Object scope, Object completion) {
      return ((AppIconLoader7)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.instance);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PackageManager manager = this.packageManager;
      AppInfo3 info = this.app;
      ShelfFragment host = this.fragment;
      // Each create call copies the three captured values into a new instance bound to the given
      // completion.
      AppIconLoader7 loader = new AppIconLoader7(manager, info, host, completion);
      return (Continuation)loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils2.throwIfError(result);
      Set excluded = AppHelper.excludedPackages;
      PackageManager manager = this.packageManager;
      AppHelpers2.requireNonNull(manager);
      Drawable banner = AppHelper.loadBanner(manager, this.app.packageName);
      String packageName = this.app.packageName;
      TsTheme theme = this.fragment.theme;
      // A theme that is still null is reported through throwUninitialized, and the explicit throw
      // means execution never continues past here with a null theme.
      if(theme == null) {
         AppHelpers2.throwUninitialized("theme");
         throw null;
      }

      // The colour int is boxed into an Integer so it can go into the Pair2 next to the banner.
      Integer color = new Integer(AppHelper.getDominantColor(manager, packageName, theme.accent));
      return new Pair2(banner, color);
   }
}
