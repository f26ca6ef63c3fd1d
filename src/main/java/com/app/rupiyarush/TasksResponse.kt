/*
 * Response body holding a success flag and a list of tasks.
 */
package com.app.rupiyarush

data class TasksResponse(
    val success: Boolean,
    val tasks: List<Task>
)
