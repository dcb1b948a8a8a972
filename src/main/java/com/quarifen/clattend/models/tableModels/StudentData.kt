/*
 * Holds a name with two integer identifiers, id and sId, both defaulting to zero.
 */
package com.quarifen.clattend.models.tableModels

data class StudentData(
    val id: Int = 0,
    val sId: Int = 0,
    val name: String
)
