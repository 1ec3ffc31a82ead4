/*
 * The Kotlin forms of the context helpers that the home screen's presenters import: the time
 * receiver's registration, the default-home checks and the set-default action hand on to
 * ContextUtilsKt; the device lock, the parental block and the MAC address rule are read here.
 */
package tss.t.tscore.utils

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.core.ParentalControls

fun Context.registerTimeReceiver(receiver: BroadcastReceiver, vararg actions: String) =
    ContextUtilsKt.registerReceiverForActions(this, receiver, *actions)

fun Context.unregisterTimeReceiver(receiver: BroadcastReceiver) =
    ContextUtilsKt.unregisterReceiverSafely(this, receiver)

val Context.isLauncherDefault: Boolean
    get() = ContextUtilsKt.isDefaultHomeLauncher(this)

fun Context.isDefaultLauncher(): Boolean = ContextUtilsKt.isDefaultHomeLauncher(this)

/** True while no keyguard locks the device. */
val Context.isDeviceUnlocked: Boolean
    get() = getSystemService(KeyguardManager::class.java)?.isDeviceLocked != true

/** True while the parental lock locks the TV, so its home may not be edited or replaced. */
val Context.isHomeBlocked: Boolean
    get() = ParentalControls.getInstance(this).checkLock().locked

/** The real MAC address is readable below Android 6, or later with LOCAL_MAC_ADDRESS. */
fun shouldUseMacAddress(context: Context): Boolean =
    Build.VERSION.SDK_INT < 23 ||
        context.checkSelfPermission("android.permission.LOCAL_MAC_ADDRESS") == PackageManager.PERMISSION_GRANTED

/** Makes this launcher the default home, which only a system app may do (canSetSystemDefault). */
fun launchFromContext(context: Context) = ContextUtilsKt.setLauncherAsDefaultHome(context)
