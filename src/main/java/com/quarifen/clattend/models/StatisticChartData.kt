/*
 * Holds a name, family and fixed session total; the present and absent counts are mutable.
 */
package com.quarifen.clattend.models

data class StatisticChartData(
    val id: Int,
    val name: String,
    val family: String,
    val totalSession: Int,
    var totalPresent: Int,
    var totalAbsent: Int
)
