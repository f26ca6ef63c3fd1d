package com.app.rupiyarush

// ---------------------------------------------
// Data class for wheel items
// ---------------------------------------------
data class WheelItem(val text: String, val color: Int)
