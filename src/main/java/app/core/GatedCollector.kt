/*
 * One collector with two behaviors chosen by its constructor. Its three fields are untyped and
 * reused per mode, so every emit casts them back to the types its constructor stored. Mode 0 keeps
 * its drop-or-pass state in a BooleanHolder shared with the caller, not in the collector.
 */
package app.core

import kotlin.coroutines.CoroutineContext

/**
 * Коллектор с двумя режимами работы.
 *
 * Режим 0: пропускает элементы, пока [GateCondition] возвращает true; на первом
 * элементе, для которого условие ложно, поднимает флаг [BooleanHolder.value] и
 * далее эмитит все элементы в целевой коллектор без проверки.
 *
 * Режим 1: эмитит элементы в целевой коллектор в заданном контексте корутины
 * без повторной диспетчеризации.
 */
@Suppress("unused")
internal class GatedCollector : Collector {
    /**
     * Only 0 selects the gate branch; any other value takes the context branch.
     */
    private val mode: Int
    private val owner: Any?
    private val next: Any?
    private val body: Any?

    constructor(owner: BooleanHolder, next: Collector, body: GateCondition) {
        mode = 0
        this.owner = owner
        this.next = next
        this.body = body
    }

    constructor(downstream: Collector, emitContext: CoroutineContext) {
        mode = 1
        owner = emitContext
        // The element count of the context is computed once here and reused on every emit.
        next = threadContextElements(emitContext)
        body = EmitBlock(downstream, null)
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val owner = owner as BooleanHolder
                if (owner.value) {
                    // Если доступ уже был получен — эмитим напрямую без фильтрации
                    (next as Collector).emit(value)
                } else {
                    // Если условие истинно — пропускаем элемент.
                    // Иначе — поднимаем флаг (owner.value = true) и эмитим элемент.
                    if ((body as GateCondition)(value)) return
                    // Once the flag flips the condition is never checked again, e.g. inputs 1, 2,
                    // 5, 1 with condition x < 3 emit 5 and then 1.
                    owner.value = true
                    (next as Collector).emit(value)
                }
            }
            else -> {
                ContextSwitch.runUndispatched(owner as CoroutineContext, value, next, body as EmitBlock)
            }
        }
    }
}
