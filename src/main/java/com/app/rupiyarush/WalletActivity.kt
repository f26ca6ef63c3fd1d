/*
 * Shows the logged-in user's coin total and a list of either earning or withdrawal transactions
 * fetched from a wallet endpoint. onCreate binds the views and tab handlers, attaches the adapter,
 * then calls fetchWalletData. That method posts the user id and a history type chosen by
 * isEarningHistory, parses the JSON reply on OkHttp's background thread, and hands the parsed
 * results to the UI thread. The transactions list is given to TransactionAdapter once and is then
 * cleared and refilled in place.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class WalletActivity : AppCompatActivity() {

    private lateinit var tvTotalCoins: TextView
    private lateinit var btnWithdraw: Button
    private lateinit var ivBack: ImageView
    private lateinit var rvTransactions: RecyclerView
    private lateinit var btnEarningHistory: TextView
    private lateinit var btnWithdrawHistory: TextView
    private lateinit var tvNoHistory: TextView

    private lateinit var transactionAdapter: TransactionAdapter
    private lateinit var sessionManager: SessionManager
    private val client = OkHttpClient()

    /**
     * Passed to TransactionAdapter in onCreate and afterwards changed only through clear and
     * addAll inside runOnUiThread.
     */
    private var transactions = mutableListOf<Transaction>()
    /**
     * Picks the history the request asks for: true sends "earning", false sends "withdraw". It
     * starts true, so the first load shows earnings.
     */
    private var isEarningHistory = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        tvTotalCoins = findViewById(R.id.tvTotalCoins)
        btnWithdraw = findViewById(R.id.btnWithdraw)
        ivBack = findViewById(R.id.ivBack)
        rvTransactions = findViewById(R.id.rvTransactions)
        btnEarningHistory = findViewById(R.id.tvEarningHistory)
        btnWithdrawHistory = findViewById(R.id.tvWithdrawHistory)
        tvNoHistory = findViewById(R.id.tvNoHistory)
        sessionManager = SessionManager(this)

        ivBack.setOnClickListener { finish() }

        btnWithdraw.setOnClickListener {
            startActivity(Intent(this, WithdrawActivity::class.java))
        }

        btnEarningHistory.setOnClickListener {
            // Tapping the tab that is already active does nothing and sends no request. The flag
            // must be set before fetchWalletData, which reads it to build history_type.
            if (!isEarningHistory) {
                isEarningHistory = true
                btnEarningHistory.setBackgroundResource(R.drawable.ic_eye)
                btnWithdrawHistory.setBackgroundResource(R.drawable.ic_lock)
                fetchWalletData()
            }
        }

        btnWithdrawHistory.setOnClickListener {
            if (isEarningHistory) {
                isEarningHistory = false
                btnEarningHistory.setBackgroundResource(R.drawable.ic_lock)
                btnWithdrawHistory.setBackgroundResource(R.drawable.ic_eye)
                fetchWalletData()
            }
        }

        rvTransactions.layoutManager = LinearLayoutManager(this)
        transactionAdapter = TransactionAdapter(transactions)
        rvTransactions.adapter = transactionAdapter

        // Runs after the adapter is attached, because the response handler calls
        // notifyDataSetChanged on transactionAdapter.
        fetchWalletData()
    }

    private fun fetchWalletData() {
        val userId = sessionManager.getUserId()

        // A user id of -1 counts as no session, so no request is sent and whatever is on screen
        // stays unchanged.
        if (userId == -1) {
            Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }

        val historyType = if (isEarningHistory) "earning" else "withdraw"
        val json = JSONObject().apply {
            put("user_id", userId)
            put("history_type", historyType)
        }

        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://wallet-api.example/khajana_app/api/get_wallet_data.php")
            .post(requestBody)
            .build()

        // enqueue runs the call off the main thread, and both callbacks run off it too. That is
        // why every toast and view change below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // On a network failure, the previous total and list stay visible and only a toast is
            // shown.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@WalletActivity, "Failed to load wallet data.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Any failure from here on falls to the catch below, including a missing key,
                    // because getString, getInt and getJSONArray throw JSONException.
                    val responseBody = response.body?.string()
                    val jsonRes = JSONObject(responseBody)

                    // Only the exact status "success" updates the screen. Any other status shows
                    // the server's "message", which must itself be present or the catch runs
                    // instead.
                    if (jsonRes.getString("status") == "success") {
                        val totalCoins = jsonRes.getInt("total_coins")
                        val transactionsArray: JSONArray = jsonRes.getJSONArray("transactions")

                        // Parsed into a new list here; the adapter's list changes only on the UI thread.
                        val loaded = mutableListOf<Transaction>()
                        for (i in 0 until transactionsArray.length()) {
                            val transactionObj = transactionsArray.getJSONObject(i)
                            loaded.add(
                                Transaction(
                                    transactionObj.getString("id"),
                                    transactionObj.getString("type"),
                                    transactionObj.getString("description"),
                                    transactionObj.getInt("amount"),
                                    transactionObj.getString("date")
                                )
                            )
                        }

                        runOnUiThread {
                            transactions.clear()
                            transactions.addAll(loaded)
                            // Uses US grouping whatever the device locale, so 1234567 is shown as
                            // "1,234,567".
                            tvTotalCoins.text = NumberFormat.getNumberInstance(Locale.US).format(totalCoins)
                            transactionAdapter.notifyDataSetChanged()
                            // An empty result hides the list and shows the no-history text. The
                            // else branch restores the list after switching away from an empty
                            // tab.
                            if (transactions.isEmpty()) {
                                tvNoHistory.visibility = View.VISIBLE
                                rvTransactions.visibility = View.GONE
                            } else {
                                tvNoHistory.visibility = View.GONE
                                rvTransactions.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        val message = jsonRes.getString("message")
                        runOnUiThread {
                            Toast.makeText(this@WalletActivity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    // Logs the exception message under the WalletAPI tag and shows a generic
                    // toast. The earlier total and transactions are left on screen.
                    runOnUiThread {
                        Log.e("WalletAPI", "JSON Parsing Error: ${e.message}")
                        Toast.makeText(this@WalletActivity, "Error loading data.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
