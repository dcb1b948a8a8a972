package com.quarifen.clattend.models

/**
 * One choice of a settings spinner: the text shown and the code it stands for.
 */
data class SpinnerData(
    val name: String,
    val code: String
)
