/*
 * Reports that a validation code was sent: success with an empty message.
 */
package com.quarifen.clattend.viewmodels

private suspend fun validationCodeSent(
    
    callback: (Boolean, String) -> Unit
) {
	callback(true, "")
}
