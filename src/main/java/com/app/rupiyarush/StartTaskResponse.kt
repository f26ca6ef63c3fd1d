/*
 * Holds a start-task reply; tracking_url defaults to null when not given.
 */
package com.app.rupiyarush

data class StartTaskResponse(
    val success: Boolean,
    val message: String,
    val tracking_url: String? = null
)
