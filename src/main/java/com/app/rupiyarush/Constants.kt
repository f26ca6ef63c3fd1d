/*
 * Backend root URL for building request addresses, with no trailing slash.
 */
package com.app.rupiyarush

object Constants {
    const val BASE_URL = "https://backend.example/khajana_app"
}
