/*
 * Small helpers that many parts share: suspending for a while, resuming through the dispatcher
 * and arming a coroutine timeout; log lines of the media parsers and the player; resolving a theme
 * attribute; the rounded outline of an elevated view; the null check of an array builder; the
 * type helpers of the JSON adapters (canonical forms, equality and names of generic types).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.content.Context
import android.graphics.Outline
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
object DelayUtil {
    /** Suspends for ms milliseconds. */
    suspend fun sleep(ms: Long) = kotlinx.coroutines.delay(ms)

    suspend fun waitFor(ms: Long) = kotlinx.coroutines.delay(ms)

    /** delay for a state machine that hands its own continuation: Unit, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun delay(ms: Long, continuation: Continuation<*>): Any? {
        val block: suspend () -> kotlin.Unit = { kotlinx.coroutines.delay(ms) }
        @Suppress("UNCHECKED_CAST")
        return (block as (Continuation<kotlin.Unit>) -> Any?)(continuation as Continuation<kotlin.Unit>)
    }

    /** The continuation as the context's dispatcher resumes it. */
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()

    @JvmStatic
    fun <T> intercept(step: T): T {
        @Suppress("UNCHECKED_CAST")
        return (step as Continuation<Any?>).intercepted() as T
    }

    /** Runs a block after a time, through the dispatcher that can delay. */
    class TimeoutScheduler(private val delay: Delay) {
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
            delay.invokeOnTimeout(timeMillis, block, context)
    }

    /** The context's dispatcher when it can delay, else the shared default one. */
    @JvmStatic
    fun getDelay(context: CoroutineContext): TimeoutScheduler =
        TimeoutScheduler(context[ContinuationInterceptor] as? Delay ?: kotlinx.coroutines.DefaultDelay)

    /** Runs a suspending block with receiver and completion: its result, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun invokeBlock(block: PairMapper, receiver: Any?, completion: Any?): Any? = block.invoke(receiver, completion)

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, cause: Throwable?) {
        Log.w(tag, message, cause)
    }

    @JvmStatic
    fun warnWithCause(tag: String, message: String, cause: Throwable?) {
        Log.w(tag, message, cause)
    }

    @JvmStatic
    fun logError(tag: String, message: String, cause: Throwable?) {
        Log.e(tag, message, cause)
    }

    /** The value of a theme attribute, or null when the theme doesn't set it. */
    @JvmStatic
    fun resolveAttribute(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    @JvmStatic
    fun resolveTypedValue(context: Context, attr: Int): TypedValue? = resolveAttribute(context, attr)

    @JvmStatic
    fun resolveAttributeOrThrow(attr: Int, context: Context, componentName: String?): TypedValue =
        resolveAttribute(context, attr) ?: throw IllegalArgumentException(
            "$componentName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme."
        )

    /** Gives the view a rounded outline with corners of radiusDp, for its shadow. */
    @JvmStatic
    fun setRadius(view: View, radiusDp: Int) {
        val radius = radiusDp * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
    }

    /** Fails on the first null among the first count elements. */
    @JvmStatic
    fun checkElementsNotNull(count: Int, elements: Array<Any?>) {
        for (i in 0 until count) {
            if (elements[i] == null) throw NullPointerException("at index $i")
        }
    }

    /** The equal type in a form that can be compared and printed, arrays and generics made plain. */
    @JvmStatic
    fun canonicalize(type: Type): Type = when (type) {
        is Class<*> -> if (type.isArray) GenericArrayTypeImpl(canonicalize(type.componentType)) else type
        is ParameterizedType -> ParameterizedTypeImpl(type.ownerType, type.rawType as Class<*>, *type.actualTypeArguments)
        is GenericArrayType -> GenericArrayTypeImpl(type.genericComponentType)
        else -> type
    }

    /** Primitive types can't be type arguments. */
    @JvmStatic
    fun checkType(type: Type) {
        require(type !is Class<*> || !type.isPrimitive)
    }

    @JvmStatic
    fun typeToString(type: Type): String = if (type is Class<*>) type.name else type.toString()

    @JvmStatic
    fun typeName(type: Type): String = typeToString(type)

    @JvmStatic
    fun typesEqual(a: ParameterizedType, b: ParameterizedType): Boolean = typesEqual(a as Type, b as Type)

    @JvmStatic
    fun equalsGenericArray(a: GenericArrayType, b: GenericArrayType): Boolean = typesEqual(a as Type, b as Type)

    private fun typesEqual(a: Type?, b: Type?): Boolean {
        if (a === b) return true
        return when (a) {
            is Class<*> -> a == b
            is ParameterizedType -> b is ParameterizedType &&
                a.ownerType == b.ownerType && a.rawType == b.rawType &&
                a.actualTypeArguments.contentEquals(b.actualTypeArguments)
            is GenericArrayType -> b is GenericArrayType && typesEqual(a.genericComponentType, b.genericComponentType)
            is WildcardType -> b is WildcardType &&
                a.upperBounds.contentEquals(b.upperBounds) && a.lowerBounds.contentEquals(b.lowerBounds)
            else -> false
        }
    }
}
