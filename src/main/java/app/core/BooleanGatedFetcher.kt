/*
 * Loads a value from the store and pairs it with a count. The count comes from the store's counter
 * when flag is set and from fallbackCount otherwise; hash, count and value are then packed into a
 * LoadResult.
 */
package app.core

/**
 * Загрузчик значения вместе с числовым показателем.
 *
 * Загружает значение из [store]. При включённом [flag] число запрашивается
 * у [CountRepository.counter], иначе используется [fallbackCount].
 *
 * @property store Источник значения.
 * @property fallbackCount Число, используемое при выключенном флаге.
 * @property flag Нужно ли запрашивать число у источника.
 */
internal class BooleanGatedFetcher(
    private val store: CountRepository,
    private val fallbackCount: Int,
    private var flag: Boolean = false,
) {
    suspend operator fun invoke(): LoadResult {
        val value = store.load()
        val int: Int
        val value1: Any?
        if (flag) {
            int = store.counter().count()
            value1 = value
        } else {
            int = fallbackCount
            value1 = value
        }
        // A null value gives hash 0, and value1 is the same object in both branches.
        return LoadResult(value1?.hashCode() ?: 0, int, value1)
    }
}
