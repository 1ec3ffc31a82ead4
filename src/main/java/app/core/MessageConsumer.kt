/*
 * What an actor does with each message it takes from its queue.
 */
package app.core

typealias MessageConsumer = suspend (Any?) -> kotlin.Unit
