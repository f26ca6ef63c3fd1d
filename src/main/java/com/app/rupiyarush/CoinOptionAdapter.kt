/*
 * Shows withdrawal rates as clickable cards. Each bind formats that rate's coin and cash amounts
 * and passes the tapped rate to onRateClicked.
 */
package com.app.rupiyarush

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import java.text.NumberFormat
import java.util.Locale

class CoinOptionAdapter(
    private val rates: List<WithdrawalRate>,
    private val onRateClicked: (WithdrawalRate) -> Unit
) : RecyclerView.Adapter<CoinOptionAdapter.CoinOptionViewHolder>() {

    // View को पकड़ने के लिए ViewHolder क्लास
    class CoinOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCoinAmount: TextView = view.findViewById(R.id.tvCoinAmount)
        val tvCashAmount: TextView = view.findViewById(R.id.tvCashAmount)
        val cardView: MaterialCardView = view.findViewById(R.id.cardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinOptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_withdraw_rate, parent, false)
        return CoinOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoinOptionViewHolder, position: Int) {
        val rate = rates[position]

        // Locale.US grouping, so 10000 coins displays as "10,000 Coins".
        holder.tvCoinAmount.text = "${NumberFormat.getNumberInstance(Locale.US).format(rate.coins)} Coins"
        // Two decimals in the default locale, so 12.5 shows as "₹ 12.50", with the decimal
        // separator set by the device locale.
        holder.tvCashAmount.text = "₹ ${String.format("%.2f", rate.cash)}"

        // कार्ड पर क्लिक करने पर onRateClicked कॉल होगा
        holder.cardView.setOnClickListener {
            onRateClicked(rate)
        }
    }

    override fun getItemCount() = rates.size
}
