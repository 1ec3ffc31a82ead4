/*
 * A single-step task bound to a context and an AppInfo3: invoke builds a fresh copy tied to the
 * given completion and runs its body at once, and the body returns the item's icon from the
 * context's package manager (AppHelper.loadIcon, null for a missing package).
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

public final class IconLoadCoroutine2 extends IndexedRecord
  implements PairMapper {
  public final Context $context;
  public final AppInfo3 $item;

  public IconLoadCoroutine2(Context context, AppInfo3 item, Continuation completion) {
    super(2, completion);
    this.$context = context;
    this.$item = item;
  }

  public final Continuation create(Object value, Continuation completion) {
    Continuation continuation = (Continuation) (new IconLoadCoroutine2(this.$context, this.$item, completion));
    return continuation;
  }

  public final Object apply(Object scope, Object completion) {
    return ((IconLoadCoroutine2) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.instance);
  }

  public final Object invokeSuspend(Object result) {
    // Lets throwIfError inspect the incoming result before the item's package name is read.
    CommonUtils2.throwIfError(result);
    String packageName = this.$item.packageName;
    return AppHelper.loadIcon(this.$context.getPackageManager(), packageName);
  }
}
