/*
 * Shows a special bonus's progress as a grid of task cards and lets the user claim the reward once
 * every task is done. onCreate binds the views, disables the button and calls fetchBonusStatus.
 * That method posts the saved user id and hands the parsed goal, reward, completed count and
 * claimed flag to updateUi on the main thread. updateUi rebuilds the grid and decides what the
 * button does; when all tasks are complete, the button calls claimBonusApiCall. A successful claim
 * calls fetchBonusStatus again, so the screen redraws from the server's state. Both requests share
 * one OkHttpClient and show LoadingDialog while they run.
 */
package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.card.MaterialCardView

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

class SpecialBonusActivity : AppCompatActivity() {

    private lateinit var sessionManager: SessionManager
    /**
     * One client serves both requests. Its callbacks run off the main thread, so every view change
     * below is posted through runOnUiThread.
     */
    private val client = OkHttpClient()

    private lateinit var ivBack: ImageView
    private lateinit var tvBonusTitle: TextView
    private lateinit var tvProgressDescription: TextView
    private lateinit var gridBonusProgress: GridLayout
    private lateinit var btnClaimBonus: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_bonus)
        sessionManager = SessionManager(this)

        ivBack = findViewById(R.id.ivBack)
        tvBonusTitle = findViewById(R.id.tvBonusTitle)
        tvProgressDescription = findViewById(R.id.tvProgressDescription)
        gridBonusProgress = findViewById(R.id.gridBonusProgress)
        btnClaimBonus = findViewById(R.id.btnClaimBonus)

        ivBack.setOnClickListener { finish() }

        // The button stays disabled until updateUi learns the bonus state, so nothing can be
        // tapped before a successful first response. After a failure or an error reply, it stays
        // disabled.
        btnClaimBonus.isEnabled = false

        fetchBonusStatus()
    }

    /**
     * Sends {"user_id": id} as a JSON POST body and fills the screen from the reply.
     */
    private fun fetchBonusStatus() {
        LoadingDialog.show(this)
        val userId = sessionManager.getUserId()
        // -1 means there is no saved user. The dialog is closed and no request is sent, which
        // leaves the screen empty with the button disabled.
        if (userId == -1) {
            LoadingDialog.hide(this)
            return
        }

        val json = JSONObject().apply { put("user_id", userId) }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/khajana_app/api/get_special_bonus_status.php")
            .post(body)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@SpecialBonusActivity)
                    Toast.makeText(this@SpecialBonusActivity, "Failed to load bonus status.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The dialog is hidden before the body is read, so it closes even when the body
                // turns out empty or unparsable.
                runOnUiThread { LoadingDialog.hide(this@SpecialBonusActivity) }
                val responseBody = response.body?.string()
                // The isFinishing check stops anything being drawn on a closing activity. An empty
                // body is only logged, so the user sees no message.
                if (isFinishing || responseBody.isNullOrEmpty()) {
                    Log.e("SpecialBonusAPI", "Response body is null or empty.")
                    return
                }

                // In a success reply, a missing or mistyped field makes getInt or getBoolean
                // throw. The catch then shows the parse-error toast instead of drawing a partial
                // UI.
                try {
                    val jsonResponse = JSONObject(responseBody)
                    if (jsonResponse.getString("status") == "success") {
                        val taskGoal = jsonResponse.getInt("task_goal")
                        val rewardCoins = jsonResponse.getInt("reward_coins")
                        val userTasksCompleted = jsonResponse.getInt("user_tasks_completed")
                        val isBonusClaimed = jsonResponse.getBoolean("is_bonus_claimed")

                        runOnUiThread {
                            updateUi(taskGoal, rewardCoins, userTasksCompleted, isBonusClaimed)
                        }
                    } else {
                        runOnUiThread {
                            // optString does not throw when message is absent, so a non-success
                            // reply always produces this toast.
                            Toast.makeText(this@SpecialBonusActivity, "Error: ${jsonResponse.optString("message")}", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(this@SpecialBonusActivity, "Error parsing data.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Must run on the main thread because it changes views. It clears the grid before refilling
     * it, so a refresh after claiming does not duplicate cards.
     */
    private fun updateUi(taskGoal: Int, rewardCoins: Int, userTasksCompleted: Int, isBonusClaimed: Boolean) {
        tvBonusTitle.text = "Get $rewardCoins Coins Bonus"
        gridBonusProgress.removeAllViews()

        // Creates one card per task. A taskGoal of 0 or less gives an empty range and leaves the
        // grid empty.
        for (i in 1..taskGoal) {
            val progressView = LayoutInflater.from(this).inflate(R.layout.item_bonus_progress, gridBonusProgress, false)
            // Width 0 with a column weight of 1 makes the cards in a row share its width equally.
            val layoutParams = GridLayout.LayoutParams().apply {
                width = 0
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                height = GridLayout.LayoutParams.WRAP_CONTENT
            }
            progressView.layoutParams = layoutParams

            val tvTaskText = progressView.findViewById<TextView>(R.id.tvOfferText)
            val cardContainer = progressView.findViewById<MaterialCardView>(R.id.cardContainer)
            val ivChestIcon = progressView.findViewById<ImageView>(R.id.ivChestIcon)
            val ivCompletedCheck = progressView.findViewById<ImageView>(R.id.ivCompletedCheck)

            tvTaskText.text = "Task $i"
            // Pure kiye tasks complete, agla task current, baaki locked dikhte hain
            if (i <= userTasksCompleted) {
                cardContainer.setBackgroundResource(R.drawable.special_bonus_bg_complete)
                ivChestIcon.visibility = View.GONE
                ivCompletedCheck.visibility = View.VISIBLE
            } else if (i == userTasksCompleted + 1) {
                cardContainer.setBackgroundResource(R.drawable.special_bonus_bg_current)
                ivChestIcon.visibility = View.VISIBLE
                ivCompletedCheck.visibility = View.GONE
            } else {
                cardContainer.setBackgroundResource(R.drawable.special_bonus_bg_locked)
                ivChestIcon.visibility = View.VISIBLE
                ivCompletedCheck.visibility = View.GONE
            }
            gridBonusProgress.addView(progressView)
        }

        // A claimed bonus takes priority over completed tasks. Each branch sets a new click
        // listener, which replaces the one set by the previous call.
        if (isBonusClaimed) {
            tvProgressDescription.text = "Congratulations! You have claimed this bonus."
            btnClaimBonus.text = "Already Claimed"
            btnClaimBonus.isEnabled = false
        } else if (userTasksCompleted >= taskGoal) {
            tvProgressDescription.text = "You have completed all tasks. Claim your reward now!"
            btnClaimBonus.text = "Claim Bonus"
            btnClaimBonus.isEnabled = true
            btnClaimBonus.setOnClickListener { claimBonusApiCall() }
        } else {
            // Example: goal 5 with 2 completed reads "Complete 3 more tasks". The button stays
            // enabled and opens AllTasksActivity.
            val remainingTasks = taskGoal - userTasksCompleted
            tvProgressDescription.text = "Complete $remainingTasks more tasks to unlock!"
            btnClaimBonus.text = "Complete Tasks"
            btnClaimBonus.isEnabled = true
            btnClaimBonus.setOnClickListener {
                startActivity(Intent(this, AllTasksActivity::class.java))
            }
        }
    }

    /**
     * Posts the same user-id body to the claim endpoint. On a success status, it refetches the
     * bonus status, so the button turns to Already Claimed if the server now reports the bonus as
     * claimed.
     */
    private fun claimBonusApiCall() {
        LoadingDialog.show(this)
        val userId = sessionManager.getUserId()
        if (userId == -1) {
            LoadingDialog.hide(this)
            return
        }

        val json = JSONObject().apply { put("user_id", userId) }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/khajana_app/api/claim_special_bonus.php")
            .post(body)
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@SpecialBonusActivity)
                    Toast.makeText(this@SpecialBonusActivity, "Claim failed. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                runOnUiThread { LoadingDialog.hide(this@SpecialBonusActivity) }
                val responseBody = response.body?.string()
                if (isFinishing || responseBody.isNullOrEmpty()) {
                    Log.e("SpecialBonusAPI", "Claim response body is null or empty.")
                    return
                }
                try {
                    val jsonResponse = JSONObject(responseBody)
                    // The server's message is shown whether or not the claim succeeded. A reply
                    // without a message field falls into the catch.
                    val message = jsonResponse.getString("message")
                    runOnUiThread {
                        Toast.makeText(this@SpecialBonusActivity, message, Toast.LENGTH_LONG).show()
                        if (jsonResponse.getString("status") == "success") {
                            // Refetching, rather than editing views here, keeps the grid and
                            // button in line with the server's counts.
                            fetchBonusStatus() // Refresh status
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(this@SpecialBonusActivity, "Error parsing claim response.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
