package com.quarifen.clattend.viewmodels

import kotlin.jvm.internal.Ref

/**
 * Uses postValue, so it is safe to call off the main thread; the callback gets the IntRef's
 * current value.
 */
fun ClassViewModel.generateNewSessionSuccess(onSuccess: (Int) -> Unit, sessionId: Ref.IntRef) {
    _isLoading.postValue(false)
    onSuccess(sessionId.element)
}
