/*
 * Holds one withdrawal option: its name, hint text and active flag.
 */
package com.app.rupiyarush

data class WithdrawalMethod(
    val name: String,
    val hint: String,
    val active: Boolean
)
