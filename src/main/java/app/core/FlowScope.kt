/*
 * What a windowing helper emits its windows into: a kotlinx FlowCollector of any value.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

typealias FlowScope = FlowCollector<Any?>
