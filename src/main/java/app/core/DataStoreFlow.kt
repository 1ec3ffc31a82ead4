/*
 * Adapts each emitted value before passing it to a delegate collector, in one of two modes chosen
 * by the constructor. Mode 0 unwraps state objects, and mode 1 turns a cache into SessionData.
 */
package app.core

class DataStoreFlow private constructor(val delegate: Collector, val kind: Int) : Collector {

    constructor(delegate: Collector) : this(delegate, 0)

    constructor(delegate: Collector, store: SessionStore) : this(delegate, 1)

    override suspend fun emit(value: Any?) {
        // Mode 0 forwards only a LoadResult's value; a Failure rethrows its own exception, and
        // every other state throws.
        if (kind == 0) {
            when (val state = value as CodedValue?) {
                is Failure -> throw state.exception
                is LoadResult -> delegate.emit(state.value)
                is UnexpectedState, is InvalidState -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )

                else -> throw UnknownStateException()
            }
        } else {
            val prefs = value as MutableCache
            // A null session id becomes SessionData(null), while a stored value that is not a
            // String makes the cast throw.
            val session = SessionData(prefs.get(AppHelpers2.sessionIdKey) as String?)
            delegate.emit(session)
        }
    }
}
