/*
 * The device sign-in calls as the sign-in screens use them: requestCode starts a sign-in and gives
 * its code, poll asks once whether the code was approved (an approval saves the session and gives
 * the signed-in account, a denial DeniedState, anything else means waiting), and fetchAccount
 * reads the account's profile once signed in.
 */
package app.core

import android.content.Context

object ActivationApi {
    @JvmStatic
    fun requestCode(context: Context): Result<DeviceCodeInfo> {
        val reply = AppHelpers2.startDeviceSignIn(context)
        return if (reply is FailureResult3) Result.failure(reply.cause) else Result.success(reply as DeviceCodeInfo)
    }

    @JvmStatic
    fun poll(context: Context, codeInfo: DeviceCodeInfo): Any {
        val reply = AppHelpers2.pollDeviceToken(context, codeInfo.deviceCode)
        if (reply !is AccountInfo) {
            return reply
        }
        val profile = AppHelpers2.saveSignIn(context, reply)
        return AccountInfo2(profile?.email ?: "", profile?.name, ProviderType.TS, profile?.plan)
    }

    @JvmStatic
    fun fetchAccount(context: Context, step: ErrorStep): AccountProfile2? =
        AppHelpers2.fetchAccount(context) as? AccountProfile2
}
