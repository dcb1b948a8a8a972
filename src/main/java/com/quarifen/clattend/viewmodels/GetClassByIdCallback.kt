/*
 * Passes a looked-up class, possibly null, straight to the callback.
 */
package com.quarifen.clattend.viewmodels

import com.quarifen.clattend.database.entities.ClassesEntity

fun getClassByIdCallback(callBack: (ClassesEntity?) -> Unit, classEntity: ClassesEntity?) {
    callBack(classEntity)
}
