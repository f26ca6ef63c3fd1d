/*
 * One task with its display fields; the link, steps and disclaimer are optional and default to
 * null.
 */
package com.app.rupiyarush

data class Task(
    val id: String,
    val title: String,
    val description: String,
    val icon: String,
    val points: Int,
    val task_url: String? = null,
    val steps: String? = null,
    val disclaimer: String? = null
) : java.io.Serializable
