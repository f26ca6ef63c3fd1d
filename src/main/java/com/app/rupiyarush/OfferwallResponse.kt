/*
 * Pairs a status string with a list of OfferwallItem records.
 */
package com.app.rupiyarush

data class OfferwallResponse(
    val status: String,
    val data: List<OfferwallItem>
)
