package com.quarifen.clattend.webservice.model.response

//{
//  "data": "add it for inherited model",
//  "message": "hello",
//  "status": true,
//  "errors": "you have a error",
//  "code":200
//}
data class ResponseData<T>(
    val data: T? = null,
    val message: String,
    val status: Boolean = false,
    val errors: String? = null,
    val code: Int? = null,
)
