/*
 * The server path of a voice session. On the IO dispatcher it records WAV audio until the speaker
 * stops (recordWav) and sends it to the cloud assistant in the session's locale, asking for the
 * reply's audio when the local voice can't speak that locale. The reply goes to handleResult; a
 * failed recording or request shows ACTION_FAILED with its message. Nothing is shown once the
 * controller is released.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerRecognitionJob(
    private val controller: SpeechController,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val outcome: Any = withContext(Dispatchers.IO) {
            try {
                val wav = SpeechController.recordWav(controller)
                val wantAudio = !controller.ttsPlayer.applyLanguage(controller.localeTag)
                controller.dataHolder.requestAudioCommand(controller.localeTag, wantAudio, wav)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e
            }
        }
        controller.listening = false
        if (controller.released) return
        if (outcome is AssistantResult) {
            SpeechController.handleResult(controller, outcome)
        } else {
            (controller.callback as SettingsHost).showMessage(RecognitionError.ACTION_FAILED, (outcome as Exception).message)
        }
    }
}
