/*
 * Suspends until the store app provider returns its store apps, then discards the list.
 */
package app.core

/**
 * Вспомогательная корутина, приостанавливающая выполнение до получения
 * списка приложений магазина.
 *
 * Результат не используется — только ожидание.
 */
internal class SuspendWaitTask {
    suspend operator fun invoke() {
        AppListManager.getInstance().getStoreApps()
    }
}
