/*
 * Shows the user's coin balance, a list of earning or withdrawal transactions and whether
 * withdrawal is unlocked, all loaded by one POST request. onViewCreated binds the views and the
 * adapter. After that, onResume and the two tab buttons restyle the tabs and call fetchWalletData.
 * That method posts the user id and history type, parses the JSON reply on OkHttp's worker thread,
 * then hands the results to the UI thread. There it refills the shared transactions list, shows
 * the balance and locks or unlocks the withdraw button. isEarningHistory is the shared state that
 * picks both the requested history and the highlighted tab.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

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

import org.json.JSONObject

class WalletFragment : Fragment() {

    /**
     * One client per fragment instance; every fetch enqueues a new call on it, and several calls
     * can be in flight if tabs are switched quickly.
     */
    private val client = OkHttpClient()
    /**
     * The adapter holds this same list, so it is only changed in place on the UI thread and
     * followed by notifyDataSetChanged.
     */
    private val transactions = mutableListOf<Transaction>()
    private lateinit var transactionAdapter: TransactionAdapter
    private lateinit var sessionManager: SessionManager

    private lateinit var tvTotalCoins: TextView
    private lateinit var btnWithdraw: Button
    private lateinit var ivBack: ImageView
    private lateinit var rvTransactions: RecyclerView
    private lateinit var tvNoHistory: TextView
    private lateinit var btnEarningHistory: TextView
    private lateinit var btnWithdrawHistory: TextView

    // Views for locking withdrawal
    private lateinit var cardUnlockWithdraw: MaterialCardView
    private lateinit var tvUnlockMessage: TextView
    private lateinit var tvUnlockProgressText: TextView
    private lateinit var progressBarUnlock: ProgressBar


    /**
     * True requests earning history and highlights the earning tab; false requests withdraw
     * history. Only the tab clicks change it.
     */
    private var isEarningHistory = true // Track current history view

    /**
     * Inflates without attaching to the container, since the fragment manager attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_wallet, container, false)
    }

    /**
     * All lateinit views and the adapter are set here, before onResume can trigger a fetch that
     * touches them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTotalCoins = view.findViewById(R.id.tvTotalCoins)
        btnWithdraw = view.findViewById(R.id.btnWithdraw)
        ivBack = view.findViewById(R.id.ivBack)
        rvTransactions = view.findViewById(R.id.rvTransactions)
        tvNoHistory = view.findViewById(R.id.tvNoHistory)
        btnEarningHistory = view.findViewById(R.id.tvEarningHistory)
        btnWithdrawHistory = view.findViewById(R.id.tvWithdrawHistory)

        // Initialize withdrawal lock views
        cardUnlockWithdraw = view.findViewById(R.id.cardUnlockWithdraw)
        tvUnlockMessage = view.findViewById(R.id.tvUnlockMessage)
        tvUnlockProgressText = view.findViewById(R.id.tvUnlockProgressText)
        progressBarUnlock = view.findViewById(R.id.progressBarUnlock)

        sessionManager = SessionManager(requireContext())

        // The back icon goes through the activity's dispatcher, so it behaves the same as the
        // system back action.
        ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Tapping the tab that is already selected does nothing; switching flips the flag,
        // restyles both tabs and reloads the list.
        btnEarningHistory.setOnClickListener {
            if (!isEarningHistory) {
                isEarningHistory = true
                updateHistoryButtons()
                fetchWalletData()
            }
        }

        btnWithdrawHistory.setOnClickListener {
            if (isEarningHistory) {
                isEarningHistory = false
                updateHistoryButtons()
                fetchWalletData()
            }
        }

        // The adapter wraps the fragment's own list, so later clear and addAll calls show up once
        // it is notified.
        rvTransactions.layoutManager = LinearLayoutManager(context)
        transactionAdapter = TransactionAdapter(transactions)
        rvTransactions.adapter = transactionAdapter
    }

    /**
     * Reloads each time the fragment becomes visible, so returning from WithdrawActivity shows a
     * fresh balance and lock state.
     */
    override fun onResume() {
        super.onResume()
        updateHistoryButtons()
        fetchWalletData()
    }

    /**
     * The selected tab gets the filled background and white text, and the other tab is cleared to
     * link_blue. The isAdded check matters because requireContext throws when the fragment is
     * detached.
     */
    private fun updateHistoryButtons() {
        if (!isAdded) return
        if (isEarningHistory) {
            btnEarningHistory.background = ContextCompat.getDrawable(requireContext(), R.drawable.special_bonus_bg_complete)
            btnWithdrawHistory.background = null
            btnEarningHistory.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            btnWithdrawHistory.setTextColor(ContextCompat.getColor(requireContext(), R.color.link_blue))
        } else {
            btnEarningHistory.background = null
            btnWithdrawHistory.background = ContextCompat.getDrawable(requireContext(), R.drawable.special_bonus_bg_complete)
            btnEarningHistory.setTextColor(ContextCompat.getColor(requireContext(), R.color.link_blue))
            btnWithdrawHistory.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }


    /**
     * Shows the loading dialog, then sends the request. Every exit path below hides the dialog
     * again, either directly or from a callback.
     */
    private fun fetchWalletData() {
        if (!isAdded) return
        LoadingDialog.show(requireContext())

        val userId = sessionManager.getUserId()

        // -1 from the session means no logged-in user, so no request is sent.
        if (userId == -1) {
            LoadingDialog.hide(requireContext())
            Toast.makeText(context,"User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }

        // For example, the withdraw tab for user 42 sends
        // {"user_id":42,"history_type":"withdraw"}.
        val historyType = if (isEarningHistory) "earning" else "withdraw"
        val jsonBody = JSONObject().apply {
            put("user_id", userId)
            put("history_type", historyType)
        }

        val requestBody = jsonBody.toString().toRequestBody("application/json".toMediaType())

        val request = Request.Builder()
            .url("https://backend.example/app/api/get_wallet_data.php")
            .post(requestBody)
            .build()

        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // all view work is posted with runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // A network failure only hides the dialog and shows a toast; activity?. skips
            // everything once the fragment has lost its activity.
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    LoadingDialog.hide(requireContext())
                    Toast.makeText(context,"Failed to load wallet data.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The dialog is hidden for every response, before parsing and whatever the status
                // turns out to be.
                activity?.runOnUiThread { if (isAdded) LoadingDialog.hide(requireContext()) }
                // The body is read fully here on the worker thread; string() can only be consumed
                // once.
                val responseBody = response.body?.string()
                try {
                    // This return leaves onResponse entirely, and the dialog is already hidden by
                    // then.
                    if (!isAdded) return // Re-check if fragment is still added on background thread.
                    // An empty or missing body leaves the screen unchanged and shows no message.
                    if (!responseBody.isNullOrEmpty()) {
                        val jsonObject = JSONObject(responseBody)
                        if (jsonObject.optString("status") == "success") {
                            val totalCoins = jsonObject.optInt("total_coins", 0)
                            val transactionsArray = jsonObject.optJSONArray("transactions")

                            // Get unlock fields from the response
                            val isWithdrawLocked = jsonObject.optBoolean("is_withdraw_locked", true)
                            val userTaskEarnings = jsonObject.optInt("user_task_earnings", 0)
                            val fetchedGoal = jsonObject.optInt("withdraw_task_goal", 1000)
                            val unlockMessage = jsonObject.optString("withdraw_unlock_message", "Complete tasks to unlock.")

                            // Parsed into a new list here; the adapter's list changes only on the UI thread.
                            val loaded = mutableListOf<Transaction>()
                            transactionsArray?.let {
                                for (i in 0 until it.length()) {
                                    // Entries that are not JSON objects are skipped, so list
                                    // positions can differ from array indexes.
                                    val obj = it.optJSONObject(i) ?: continue
                                    loaded.add(
                                        Transaction(
                                            obj.optString("id", ""),
                                            obj.optString("type", ""),
                                            obj.optString("description", "N/A"),
                                            obj.optInt("amount", 0),
                                            obj.optString("date", "N/A")
                                        )
                                    )
                                }
                            }

                            activity?.runOnUiThread {
                                transactions.clear()
                                transactions.addAll(loaded)
                                // Uses US digit grouping, for example 12345 shows as "12,345".
                                tvTotalCoins.text = NumberFormat.getNumberInstance(Locale.US).format(totalCoins)
                                transactionAdapter.notifyDataSetChanged()

                                // An empty result shows the placeholder text in place of the list.
                                if (transactions.isEmpty()) {
                                    tvNoHistory.visibility = View.VISIBLE
                                    rvTransactions.visibility = View.GONE
                                } else {
                                    tvNoHistory.visibility = View.GONE
                                    rvTransactions.visibility = View.VISIBLE
                                }

                                // CORE LOGIC: Show/Hide Withdraw Button and Progress Card
                                if (isWithdrawLocked) { // If withdrawal is locked by API
                                    btnWithdraw.isEnabled = false
                                    btnWithdraw.alpha = 0.5f
                                    cardUnlockWithdraw.visibility = View.VISIBLE
                                    tvUnlockMessage.text = unlockMessage
                                    tvUnlockProgressText.text = "$userTaskEarnings / $fetchedGoal Coins"
                                    // Integer percentage, truncated: 255 earned of a 1000 goal
                                    // gives 25500 / 1000 = 25.
                                    val progress = (userTaskEarnings * 100) / fetchedGoal
                                    progressBarUnlock.progress = progress
                                } else { // If unlocked by API
                                    btnWithdraw.isEnabled = true
                                    btnWithdraw.alpha = 1.0f
                                    cardUnlockWithdraw.visibility = View.GONE
                                    // The click listener is only set in the unlocked branch; each
                                    // unlocked load replaces it with an equal one.
                                    btnWithdraw.setOnClickListener {
                                        startActivity(Intent(context, WithdrawActivity::class.java))
                                    }
                                }
                            }
                        } else {
                            // Any status other than "success" shows the server's message, or a
                            // generic one if it sent none.
                            activity?.runOnUiThread {
                                if (!isAdded) return@runOnUiThread
                                Toast.makeText(context,jsonObject.optString("message", "Error loading data."), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        Log.e("WalletAPI", "JSON Parsing Error: ${e.message}")
                        Toast.makeText(context,"Error parsing data.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
