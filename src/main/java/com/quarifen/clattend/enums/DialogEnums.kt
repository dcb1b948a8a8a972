/*
 * Four dialog kinds: showing text, or reading text, number or stepper input.
 */
package com.quarifen.clattend.enums

enum class DialogEnums {
    SHOW_TEXT,
    GET_INPUT_TEXT,
    GET_INPUT_NUMBER,
    GET_INPUT_STEPPER
}
