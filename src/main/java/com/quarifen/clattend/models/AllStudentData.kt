/*
 * Holds one student's id, sCode, name and family values.
 */
package com.quarifen.clattend.models

data class AllStudentData(val id: Int = 0,
                                var sCode: Long = 0,
                                var name: String,
                                var family: String)
