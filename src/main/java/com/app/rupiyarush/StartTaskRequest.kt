/*
 * Holds the user and task ids sent to start a task.
 */
package com.app.rupiyarush

data class StartTaskRequest(
    val user_id: String,
    val task_id: String
)
