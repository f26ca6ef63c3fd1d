package com.app.rupiyarush

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.app.rupiyarush.databinding.BottomSheetContactBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ContactBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetContactBinding? = null
    private val binding get() = _binding!!

    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_TELEGRAM = "telegram"
        private const val ARG_WHATSAPP = "whatsapp"

        fun newInstance(email: String, telegram: String, whatsapp: String): ContactBottomSheetFragment {
            val fragment = ContactBottomSheetFragment()
            val args = Bundle()
            args.putString(ARG_EMAIL, email)
            args.putString(ARG_TELEGRAM, telegram)
            args.putString(ARG_WHATSAPP, whatsapp)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = arguments?.getString(ARG_EMAIL).orEmpty()
        val telegram = arguments?.getString(ARG_TELEGRAM).orEmpty()
        val whatsapp = arguments?.getString(ARG_WHATSAPP).orEmpty()

        // The email may come as a plain address or as a mailto: link.
        binding.btnEmail.setOnClickListener {
            openContact(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.removePrefix("mailto:"))))
        }
        // Telegram and WhatsApp come as links (t.me / wa.me).
        binding.btnTelegram.setOnClickListener { openContact(Intent(Intent.ACTION_VIEW, Uri.parse(telegram))) }
        binding.btnWhatsapp.setOnClickListener { openContact(Intent(Intent.ACTION_VIEW, Uri.parse(whatsapp))) }
    }

    private fun openContact(intent: Intent) {
        try {
            startActivity(intent)
            dismiss()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Could not open link.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
