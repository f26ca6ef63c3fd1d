/*
 * Binds a fixed list of transactions to RecyclerView rows, each showing a description, a date and
 * a signed amount. onCreateViewHolder inflates one row layout, and the holder looks up its three
 * text views once. This means onBindViewHolder only has to assign text for the row at each
 * position.
 */
package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.NumberFormat
import java.util.Locale

class TransactionAdapter(private val transactions: List<Transaction>) :
    RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTransactionDescription: TextView = view.findViewById(R.id.tvTransactionDescription)
        val tvTransactionAmount: TextView = view.findViewById(R.id.tvTransactionAmount)
        val tvTransactionDate: TextView = view.findViewById(R.id.tvTransactionDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_transaction, parent, false)
        return TransactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = transactions[position]
        holder.tvTransactionDescription.text = transaction.description
        holder.tvTransactionDate.text = transaction.date


        // +/- sign based on transaction type
        val sign = when (transaction.type.uppercase()) {
            "EARNING", "REFERRAL", "PROMO_CODE", "TASK_REWARD", "REFUND", "CUSTOM_TASK", "OFFERWALL" -> "+"
            "WITHDRAWAL" -> "-"
            else -> ""
        }
        // The amount uses US digit grouping whatever the device locale is. The sign comes from the
        // type, matched without regard to case: a TASK_REWARD of 12500 shows +12,500, a withdrawal
        // of 500 shows -500, and an unlisted type shows the bare number.
        val formattedAmount = NumberFormat.getNumberInstance(Locale.US).format(transaction.amount)
        holder.tvTransactionAmount.text = "$sign$formattedAmount"
    }
    override fun getItemCount(): Int = transactions.size
}
