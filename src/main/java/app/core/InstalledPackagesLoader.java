/*
 * Wraps one AppHelper.loadBanner call as a restartable suspending block: apply builds a fresh
 * instance bound to the same package manager and params, then runs it at once.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.pm.PackageManager;

import java.util.Set;

public final class InstalledPackagesLoader extends IndexedRecord implements PairMapper {
   public final PackageManager packageManager;
   public final AppInfo3 params;

   public InstalledPackagesLoader(PackageManager packageManager, AppInfo3 params, Continuation completion) {
      super(2, completion);
      this.packageManager = packageManager;
      this.params = params;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The incoming result passes through throwIfError before the load, and there is no
      // suspension point, so the block completes in this single call.
      CommonUtils2.throwIfError(result);
      Set excluded = AppHelper.excludedPackages;
      PackageManager manager = this.packageManager;
      AppHelpers2.requireNonNull(manager);
      return AppHelper.loadBanner(manager, this.params.packageName);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; only completion differs between copies.
      return new InstalledPackagesLoader(this.packageManager, this.params, completion);
   }

   @Override
   public final Object apply(Object scope, Object completion) {
      return ((InstalledPackagesLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.instance);
   }
}
