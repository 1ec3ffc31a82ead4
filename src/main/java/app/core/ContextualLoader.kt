/*
 * Asks WallpaperPicker to select a pick for the request with the commands' app context and false
 * as the third argument, and returns its result.
 */
package app.core

/**
 * Задача выбора обоев.
 *
 * Делегирует вызов [WallpaperPicker.selectPick] с контекстом из [RemoteCommands].
 *
 * @property commands Источник контекста.
 * @property request Параметр, передаваемый в [WallpaperPicker.selectPick].
 */
internal class ContextualLoader(
    private val commands: RemoteCommands,
    private val request: Counter,
) {
    suspend operator fun invoke() =
        WallpaperPicker.selectPick(commands.appContext, request, false)
}
