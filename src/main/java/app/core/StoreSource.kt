/*
 * A store whose values are read as a flow: source gives each value of the store to a collector.
 */
package app.core

class StoreSource(@JvmField val source: AsyncTask)
