/*
 * Holds one learning item: id, title, description, image reference and url.
 */
package com.quarifen.clattend.models

data class LearnData(val id: Int,
                          val title: String,
                          val description: String,
                          val image: String,
                          val url: String)
