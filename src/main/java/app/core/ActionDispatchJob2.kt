/*
 * Prepares the action on the IO dispatcher, then runs it locally or, when consent is needed and
 * the settings host does not take it, on the server, passing the result to handleResult.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActionDispatchJob2(private val controller: SpeechController, private val action: String) {
    suspend fun dispatch() {
        // Because of short-circuiting, applyLanguage is tried only when ttsReady is true; a null
        // or false ttsReady forces the server path.
        val useServer = controller.session.ttsReady != true || !controller.session.applyLanguage(controller.locale)
        val scrambled = withContext(Dispatchers.IO) { prepareAction(controller, action, useServer) }
        if (controller.released) return
        if (scrambled.needsConsent) {
            val consent = Callback11(controller, action, 1)
            if ((controller.callback as SettingsHost).consumeKey(consent)) return
            val serverResult = withContext(Dispatchers.IO) { runServerAction(controller, scrambled) }
            SpeechController.handleResult(controller, serverResult)
            return
        }
        val localResult = withContext(Dispatchers.IO) { runLocalAction(controller, scrambled) }
        if (!controller.released) SpeechController.handleResult(controller, localResult)
    }
}
