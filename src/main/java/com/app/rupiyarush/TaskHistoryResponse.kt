/*
 * Response body of the task history request, with a success flag and the history.
 */
package com.app.rupiyarush

data class TaskHistoryResponse(
    val success: Boolean,
    val history: History
)
