package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    private lateinit var etEmail: EditText
    private lateinit var etPassword: EditText
    private lateinit var btnLogin: Button
    private lateinit var sessionManager: SessionManager
    private val client = OkHttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        sessionManager = SessionManager(this)

        etEmail = findViewById(R.id.etEmail)
        etPassword = findViewById(R.id.etPassword)
        btnLogin = findViewById(R.id.btnLogin)

        btnLogin.setOnClickListener { loginUser() }
    }

    private fun loginUser() {
        val email = etEmail.text.toString().trim()
        val password = etPassword.text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter email and password.", Toast.LENGTH_SHORT).show()
            return
        }

        LoadingDialog.show(this)

        val json = JSONObject().apply {
            put("email", email)
            put("password", password)
        }
        val requestBody = json.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url("https://backend.example/app/api/login.php")
            .post(requestBody)
            .build()

        // OkHttp runs these callbacks on a background thread, so UI work goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    LoadingDialog.hide(this@LoginActivity)
                    Toast.makeText(this@LoginActivity, "Network error. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonResponse = JSONObject(response.body?.string())
                    if (jsonResponse.getString("status") == "success") {
                        val userId = jsonResponse.getInt("user_id")
                        runOnUiThread {
                            LoadingDialog.hide(this@LoginActivity)
                            sessionManager.saveUserId(userId)
                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                            finish()
                        }
                    } else {
                        runOnUiThread {
                            LoadingDialog.hide(this@LoginActivity)
                            Toast.makeText(this@LoginActivity, jsonResponse.optString("message", "Login failed."), Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        LoadingDialog.hide(this@LoginActivity)
                        Log.e("LoginActivity", "JSON Parsing Error: ${e.message}")
                        Toast.makeText(this@LoginActivity, "Error processing response.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
