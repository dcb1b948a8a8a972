/*
 * Wraps android.util.Log under the tag "ASA_" plus the class name. Overloads that take a function
 * name log under that tag followed by "_" and the function name.
 */
package com.quarifen.clattend.utils

import android.util.Log

public class LogApp(className: String) {
    private val tag = "ASA_$className"
    public fun i(msg: String) {
        Log.i(tag,msg)
    }

    @Suppress("unused")
    public fun i(functionName:String,msg: String) {
        Log.i("${tag}_$functionName",msg)
    }

    @Suppress("unused")
    public fun e(msg: String) {
        Log.e(tag,msg)
    }

    public fun e(functionName: String = "",msg: String) {
        Log.e("${tag}_$functionName",msg)
    }
}
