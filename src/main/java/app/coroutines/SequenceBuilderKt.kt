package app.coroutines

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
suspend inline fun buildSuspending(crossinline builder: p8.a<Boolean>.() -> Unit) {
    // Loops while the Boolean result is true; anything thrown by builder is caught and passed to
    // p0.
    while (suspendCoroutineUninterceptedOrReturn<Boolean> { uCont -> p8.b<Boolean>(uCont).apply { try { builder() } catch (e: Throwable) {p0(e)} }.o0() }) {}
}
