/*
 * Runs one of three actions against the RemoteCommands app context, chosen by type. Type 0
 * launches MainActivity with a HOME-category MAIN intent. Type 1 sets the ParentalControls flag
 * for that context. Type 2, or any other value, relaunches MainActivity with extra_reload_home set
 * to true.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import tss.t.tslauncher.ui.main.MainActivity;

public final class ActivityLaunchAction implements Task3 {
  public final int type;
  
  public final RemoteCommands host;
  
  public ActivityLaunchAction(RemoteCommands paramRemoteCommands, int paramInt) {
    this.type = paramInt;
    this.host = paramRemoteCommands;
  }
  
  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0: {
        RemoteCommands remoteCommands = this.host;
        remoteCommands.appContext.startActivity(new Intent("android.intent.action.MAIN")
            .addCategory("android.intent.category.HOME").setClass(remoteCommands.appContext, MainActivity.class)
            .addFlags(805306368));
        break;
      } 
      case 1:
        ParentalControls.instance.forContext(this.host.appContext).setFlag(true);
        break;
      case 2: {
        Context context = this.host.appContext;
        context.startActivity(new Intent(context, MainActivity.class).putExtra("extra_reload_home", true)
            .addFlags(335544320));
        break;
      } 
      // Unknown type values fall back to the same reload launch as type 2.
      default: {
        Context context = this.host.appContext;
        context.startActivity(new Intent(context, MainActivity.class).putExtra("extra_reload_home", true)
            .addFlags(335544320));
        break;
      } 
    } 
    return Unit.instance;
  }
}
