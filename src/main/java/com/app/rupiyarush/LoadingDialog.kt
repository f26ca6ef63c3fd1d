package com.app.rupiyarush

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.RawRes
import com.app.rupiyarush.databinding.DialogLoadingBinding
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * One loading dialog per context. Showing it twice keeps the one dialog, hiding it when it is not
 * shown does nothing, and calls from other threads are posted to the main thread.
 */
object LoadingDialog {

    private val dialogs = WeakHashMap<Context, WeakReference<Dialog>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun show(context: Context, @RawRes animationRes: Int = R.raw.loader_animation) {
        runOnMain {
            if (dialogs[context]?.get()?.isShowing == true) return@runOnMain
            // A finishing or destroyed activity can no longer show a window.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return@runOnMain

            val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
            binding.lottieAnimationView.setAnimation(animationRes)
            binding.lottieAnimationView.playAnimation()

            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.show()
            dialogs[context] = WeakReference(dialog)
        }
    }

    fun hide(context: Context) {
        runOnMain {
            val dialog = dialogs.remove(context)?.get() ?: return@runOnMain
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
