/*
 * Holds a file's display name, file name, nullable size, path, date and time.
 */
package com.quarifen.clattend.models

data class FileData(var name: String,
                         val fileName: String,
                         var size: Long? = 0 ,
                         var path: String,
                         val date:String,
                         val time: String)
