package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
suspend inline fun buildSuspending(crossinline builder: Continuation<Boolean>.() -> Unit) {
    // Loops while the Boolean result is true; anything thrown by builder is caught and passed to
    // resumeWithException.
    while (suspendCoroutine<Boolean> { uCont -> uCont.apply { try { builder() } catch (e: Throwable) {resumeWithException(e)} } }) {}
}
