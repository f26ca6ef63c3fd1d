package com.app.rupiyarush

data class OfferwallItem(
    val id: Int,
    val name: String,
    val description: String,
    val icon_url: String,
    val api_key: String?,
    val is_active: Boolean,
    val webviewUrl: String?    // URL for rendering in a WebView
)
