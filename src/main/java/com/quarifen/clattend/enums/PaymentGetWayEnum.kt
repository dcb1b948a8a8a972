/*
 * Two payment channels, each with a lowercase string in way.
 */
package com.quarifen.clattend.enums

enum class PaymentGetWayEnum(val way: String) {
    STORE("store"),
    BANK("bank")
}
