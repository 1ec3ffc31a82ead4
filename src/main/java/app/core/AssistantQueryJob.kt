/*
 * Prepares the action on the IO dispatcher, then runs it locally or, when consent is needed and
 * the settings host does not take it, on the server, passing the result to handleResult.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssistantQueryJob(
    private val controller: SpeechController,
    private val action: String,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Because of short-circuiting, applyLanguage is tried only when ttsReady is true; a null
        // or false ttsReady forces the server path.
        val useServer = controller.ttsPlayer.ttsReady != true || !controller.ttsPlayer.applyLanguage(controller.localeTag)
        val scrambled = withContext(Dispatchers.IO) { controller.dataHolder.parseAssistantCommand(action, controller.localeTag, useServer) }
        if (controller.released) return
        if (scrambled.needsConsent) {
            val consent = Callback11(controller, action, 1)
            if ((controller.callback as SettingsHost).consumeKey(consent)) return
            val serverResult = withContext(Dispatchers.IO) { controller.dataHolder.requestCloudCommand(action, controller.localeTag, useServer) }
            if (!controller.released) SpeechController.handleResult(controller, serverResult)
            return
        }
        val localResult = withContext(Dispatchers.IO) { controller.dataHolder.resolveActions(scrambled, controller.localeTag) }
        if (!controller.released) SpeechController.handleResult(controller, localResult)
    }
}
