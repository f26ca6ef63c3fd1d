package com.app.rupiyarush

/**
 * The history object of getTaskHistory: the user's pending and completed tasks.
 */
data class History(
    val pending: List<Task>,
    val completed: List<Task>
)
