/*
 * Immutable record of one offerwall's display text, icon, SDK type and keys.
 */
package com.app.rupiyarush

data class Offerwall(
    val name: String,
    val description: String,
    val icon_url: String,
    val sdk_type: String,
    val app_id: String,
    val secret_key: String
)
