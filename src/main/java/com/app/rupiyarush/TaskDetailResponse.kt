/*
 * Server reply for one task: a success flag and the task itself.
 */
package com.app.rupiyarush

data class TaskDetailResponse(
    val success: Boolean,
    val task: Task
)
