/*
 * Holds a user's referral code, referral count, reward coins, required task count and how-it-works
 * text as one immutable value.
 */
package com.app.rupiyarush

data class ReferralData(
    val referralCode: String,
    val totalReferrals: Int,
    val rewardCoins: Int,
    val tasksRequired: Int,
    val howItWorks: String
)
