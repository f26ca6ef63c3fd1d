/*
 * Tests promo redemption in PromoCodeActivity against the backend. A first redeem pays the code's
 * coins, a code already used is refused with no change, and an empty field is rejected in the app
 * with a toast. redeem types the code, taps the button and returns the text of the new popup.
 */
package com.app.rupiyarush

import android.widget.Button
import android.widget.TextView
import com.app.rupiyarush.TestSupport.loggedIn
import com.app.rupiyarush.TestSupport.coins
import com.app.rupiyarush.TestSupport.post
import com.app.rupiyarush.TestSupport.waitFor
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Promo code. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {

    private fun openPromo(userId: Int): PromoCodeActivity {
        loggedIn(userId)
        return Robolectric.buildActivity(PromoCodeActivity::class.java).setup().get()
    }

    /** Types [code], taps Redeem and returns the text of the status popup. */
    private fun redeem(activity: PromoCodeActivity, code: String): String {
        activity.findViewById<TextInputLayout>(R.id.tilPromoCode).editText!!.setText(code)
        // The dialog from before the tap is remembered, so the wait accepts only a newly created
        // popup that has a message view.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<Button>(R.id.btnRedeem).performClick()
        waitFor("status popup") {
            ShadowDialog.getLatestDialog().let { it != before && it?.findViewById<TextView>(R.id.tvPopupMessage) != null }
        }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPopupMessage).text.toString()
    }

    @Test
    fun redeemOnceShowsServerMessageAndPays() {
        val before = coins(4)
        val popup = redeem(openPromo(4), "LUCKY25")
        // The popup text is expected as a title line, a newline, then the message.
        assertEquals("Congratulations!\nCongratulations! You received 25 coins.", popup)
        assertEquals(before + 25, coins(4))
    }

    @Test
    fun secondRedeemOrEmptyCodeIsRefused() {
        // User 5 redeems the code on the backend first, so the app's attempt is a second use;
        // coins are read after that.
        post("https://backend.example/api/claim_promo_code.php", """{"user_id":5,"promo_code":"DIWALI100"}""")
        val before = coins(5)
        val activity = openPromo(5)
        assertEquals("Oops!\nYou have already used this promo code.", redeem(activity, "DIWALI100"))
        assertEquals(before, coins(5))

        activity.findViewById<TextInputLayout>(R.id.tilPromoCode).editText!!.setText("")
        // No popup is awaited here; the refusal is read from the latest toast right after the
        // click, so it must be shown during the click itself.
        activity.findViewById<Button>(R.id.btnRedeem).performClick()
        assertEquals("Please enter a promo code.", ShadowToast.getTextOfLatestToast())
    }
}
