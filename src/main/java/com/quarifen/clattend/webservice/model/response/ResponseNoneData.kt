package com.quarifen.clattend.webservice.model.response

//{
//    "non":"use message to show something"
//}
data class ResponseNoneData(
    val non: String
)
