/*
 * Fetches the update state from HomeRenderer for the manager's owner, which must be a BaseActivity
 * or the cast throws.
 */
package app.core

/**
 * Задача получения состояния обновления.
 *
 * Делегирует вызов [HomeRenderer.fetchUpdateState].
 *
 * @property manager Источник активности для запроса.
 */
internal class RequestAwaiter(
    private val manager: UpdateManager,
) {
    suspend operator fun invoke() =
        HomeRenderer.instance.fetchUpdateState(manager.owner as BaseActivity)
}
