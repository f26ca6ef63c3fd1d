/*
 * Process-wide memory cache for user JSON, banners and offerwalls, all sharing one load timestamp.
 */
package com.app.rupiyarush

import org.json.JSONObject

object AppCache {

    // Global Cache Variables
    var userJson: JSONObject? = null
    var banners: List<BannerItem>? = null
    var offerwalls: List<OfferwallItem>? = null

    // Cache Settings
    var lastLoadTime = 0L
    private const val CACHE_DURATION_MS = 5 * 60 * 1000 // 5 minutes

    fun isCacheValid(): Boolean {
        return userJson != null &&
                banners != null &&
                offerwalls != null &&
                (System.currentTimeMillis() - lastLoadTime < CACHE_DURATION_MS)
    }

    fun clearCache() {
        userJson = null
        banners = null
        offerwalls = null
        lastLoadTime = 0L
    }
}
