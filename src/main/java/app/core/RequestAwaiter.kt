/*
 * Fetches the update state from the home renderer (StudioLayouts.homeRenderer) for the manager's owner, which must be a BaseActivity
 * or the cast throws.
 */
package app.core

/**
 * Задача получения состояния обновления.
 *
 * Делегирует вызов [StudioLayouts.fetchUpdateState].
 *
 * @property manager Источник активности для запроса.
 */
internal class RequestAwaiter(
    private val manager: UpdateManager,
) {
    suspend operator fun invoke() =
        StudioLayouts.homeRenderer.fetchUpdateState(manager.owner as BaseActivity)
}
