/*
 * One banner's image URL, with the action type and value it triggers.
 */
package com.app.rupiyarush

data class BannerItem(
    val imageUrl: String,
    val actionType: String,
    val actionValue: String
)
