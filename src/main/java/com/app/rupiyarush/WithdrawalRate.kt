package com.app.rupiyarush

// Yeh "data class" (data saath me rakhne ka tarika) hai.
// Isme do values hain: 'coins' (सिक्के) aur 'cash' (नकद)
data class WithdrawalRate(val coins: Int, val cash: Double)
