package app.core

/**
 * Reads the DataStore with the flag set; any thrown error becomes a Failure carrying the gate's
 * current count, and the result is always paired with true.
 */
internal suspend fun tryCatchSuspend(owner: DataStore): Pair2 {
    val cs = try {
        owner.readWithFlag(true)
    } catch (error: Throwable) {
        Failure(owner.concurrencyGate().count(), error)
    }
    return Pair2(cs, true)
}
