package com.app.rupiyarush

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class NoInternetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet)

        val btnRefresh: Button = findViewById(R.id.btnRefresh)

        btnRefresh.setOnClickListener {
            // Connectivity is checked again on each tap rather than relying on the earlier state.
            if (NetworkManager.isNetworkAvailable(this)) {
                // Agar net aa gaya, to SplashActivity par jao
                val intent = Intent(this, SplashActivity::class.java)
                // The app restarts from the splash screen in a fresh task, so this screen is not
                // left behind on the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish() // Is activity ko band kar do
            } else {
                Toast.makeText(this, "Internet is still not available.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Puri app se bahar jaane se rokne ke liye back button ko disable kar dein
    override fun onBackPressed() {
        // Kuch na karein
    }
}
