/*
 * Wraps a success flag, message and list of Offerwall records.
 */
package com.app.rupiyarush

data class OfferwallsResponse(
    val success: Boolean,
    val message: String,
    val offerwalls: List<Offerwall>
)
