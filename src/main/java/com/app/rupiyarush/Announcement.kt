/*
 * Holds one announcement: its id, title, message and date, all as strings.
 */
package com.app.rupiyarush

data class Announcement(
    val id: String,
    val title: String,
    val message: String,
    val date: String
)
