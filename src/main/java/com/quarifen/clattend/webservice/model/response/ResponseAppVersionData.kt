package com.quarifen.clattend.webservice.model.response

//{
//    "version_name":"1.1.0",
//    "is_force_update":true,
//    "title":"عنوان آپدیت",
//    "description":"آپدیت جدید اومده.",
//    "device_support": True
//}
data class ResponseAppVersionData(
    val device_support: Boolean,
    val title: String,
    val description: String,
    val download_url: String,
    val version_name: String,
    val is_force_update: Boolean,
)
