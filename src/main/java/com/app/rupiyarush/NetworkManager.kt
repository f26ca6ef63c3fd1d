package com.app.rupiyarush

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object NetworkManager {

    private var callbackRegistered = false

    /**
     * Starts with no value; the connectivity callback posts true when a network comes up and
     * false when it is lost. The first observer's owner supplies the context for the callback.
     */
    private val networkStatus = object : MutableLiveData<Boolean>() {
        override fun observe(owner: LifecycleOwner, observer: Observer<in Boolean>) {
            val context = (owner as? Context) ?: (owner as? Fragment)?.context
            if (context != null) registerCallback(context)
            super.observe(owner, observer)
        }
    }

    fun isNetworkAvailable(): LiveData<Boolean> = networkStatus

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    private fun registerCallback(context: Context) {
        if (callbackRegistered) return
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkStatus.postValue(true)
            }

            override fun onLost(network: Network) {
                networkStatus.postValue(false)
            }
        })
        callbackRegistered = true
    }
}
