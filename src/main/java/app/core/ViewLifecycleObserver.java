/*
 * Ties recommendation refreshing and channel observers to a lifecycle. The constructor only stores
 * shared objects. onStart passes a subset of them to ChannelHelper.refreshRows with a
 * final false argument. onDestroy raises the destroyed flag, cancels any pending task, and passes
 * the rest to ChannelHelper.unregisterChannelObservers. The BooleanHolder and Callback6 arguments
 * are mutable holders shared with ChannelHelper, so state written during a refresh is visible at
 * destroy time.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.view.View;

public final class ViewLifecycleObserver implements ActivityLifecycleListener {
  public final TimestampBox timestamp;
  
  public final BooleanHolder refreshing;
  
  public final BooleanHolder loading;
  
  public final Context context;
  
  public final RowOptions rowOptions;
  
  public final SwitchTask switchTask;
  
  public final Handler handler;
  
  public final BooleanHolder changed;
  
  public final View view;
  
  public final SettingsObserver settingsObserver;
  
  public final Callback6 secondaryCallback;
  
  public final PrefsChangeListener prefsListener;
  
  public final LifecycleOwner lifecycleOwner;
  
  public final PairMapper mapper;
  
  public final Callback6 tertiaryCallback;
  
  public final BooleanHolder destroyed;
  
  public final Callback6 callback;
  
  public final ChangeCallback changeCallback;
  
  public final Loader loader;
  
  /**
   * Parameter order differs from field order (the first BooleanHolder becomes destroyed, the
   * second refreshing), so match call sites by position with care.
   */
  public ViewLifecycleObserver(BooleanHolder paramBooleanHolder1, BooleanHolder paramBooleanHolder2, View paramView, Context paramContext, Callback6 paramCallback61, BooleanHolder paramBooleanHolder3, TimestampBox paramTimestampBox, Callback6 paramCallback62, LifecycleOwner paramLifecycleOwner, RowOptions paramRowOptions, Callback6 paramCallback63, PairMapper paramPairMapper, BooleanHolder paramBooleanHolder4, PrefsChangeListener paramPrefsChangeListener, Loader paramLoader, SwitchTask paramSwitchTask, Handler paramHandler, ChangeCallback paramChangeCallback, SettingsObserver paramSettingsObserver) {
    this.destroyed = paramBooleanHolder1;
    this.refreshing = paramBooleanHolder2;
    this.view = paramView;
    this.context = paramContext;
    this.callback = paramCallback61;
    this.changed = paramBooleanHolder3;
    this.timestamp = paramTimestampBox;
    this.secondaryCallback = paramCallback62;
    this.lifecycleOwner = paramLifecycleOwner;
    this.rowOptions = paramRowOptions;
    this.tertiaryCallback = paramCallback63;
    this.mapper = paramPairMapper;
    this.loading = paramBooleanHolder4;
    this.prefsListener = paramPrefsChangeListener;
    this.loader = paramLoader;
    this.switchTask = paramSwitchTask;
    this.handler = paramHandler;
    this.changeCallback = paramChangeCallback;
    this.settingsObserver = paramSettingsObserver;
  }
  
  @Override
  public final void onStart() {
    PairMapper pairMapper = this.mapper;
    ChannelHelper.refreshRows(this.destroyed, this.refreshing, this.view, this.context, this.callback, this.changed, this.timestamp, this.secondaryCallback, this.lifecycleOwner, this.rowOptions, this.tertiaryCallback, pairMapper, false);
  }
  
  @Override
  public final void onDestroy(LifecycleOwner paramLifecycleOwner) {
    // Raised before cancelling and unregistering. The same holder is handed to
    // refreshRows in onStart, so work sharing it can see the destroyed state.
    this.destroyed.value = true;
    // The holder's value is null when no task is pending, and then nothing is cancelled; a
    // non-null value must be the load's Job or the cast throws.
    kotlinx.coroutines.Job loadJob = (kotlinx.coroutines.Job)this.secondaryCallback.value;
    if (loadJob != null)
      loadJob.cancel((java.util.concurrent.CancellationException) null); 
    BooleanHolder booleanHolder = this.loading;
    Context context = this.context;
    PrefsChangeListener prefsChangeListener = this.prefsListener;
    Loader loader = this.loader;
    SwitchTask switchTask = this.switchTask;
    Handler handler = this.handler;
    ChangeCallback changeCallback = this.changeCallback;
    SettingsObserver settingsObserver = this.settingsObserver;
    ChannelHelper.unregisterChannelObservers(booleanHolder, context, prefsChangeListener, loader, switchTask, handler, changeCallback, settingsObserver);
  }
}
