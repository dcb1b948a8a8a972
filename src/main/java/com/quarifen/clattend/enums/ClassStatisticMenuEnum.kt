/*
 * Two menu choices for class statistics: a chart or a table.
 */
package com.quarifen.clattend.enums

enum class ClassStatisticMenuEnum {
    MENU_CHART,
    MENU_TABLE
}
