package com.app.rupiyarush

/**
 * One referred user, parsed from one entry of the server's data array.
 */
data class ReferralUser(
    val name: String,
    val dateJoined: String,
    val tasksCompleted: Int,
    val status: String,
    // Number of tasks the referred user has to complete
    val referralTasksRequired: Int
)
