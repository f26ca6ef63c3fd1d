/*
 * One transaction entry as shown by TransactionAdapter; the amount is a whole number.
 */
package com.app.rupiyarush

data class Transaction(
    val id: String,
    val type: String,         // e.g., "EARNING", "WITHDRAWAL"
    val description: String,
    val amount: Int,
    val date: String
)
