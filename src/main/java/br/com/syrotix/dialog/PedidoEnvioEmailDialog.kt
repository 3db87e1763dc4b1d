/*
 * Shows a full-screen dialog for sending an order by email, with address, subject and body
 * prefilled. Enviar trims the three fields and checks the address, then the subject. It marks the
 * first failure on its TextInputLayout and moves focus there. If both checks pass, it calls the
 * listener with the trimmed values and then dismisses. The close icon and Voltar only dismiss and
 * never call the listener.
 */
package br.com.syrotix.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import br.com.syrotix.R

import com.google.android.material.textfield.TextInputLayout

import futura.android.application.br.MobileApp
import futura.android.util.br.FuncoesUteis

object PedidoEnvioEmailDialog {

	interface Listener {
		fun onConfirmar(dados: Dados)
	}

	data class Dados(
		val email: String,
		val titulo: String,
		val corpo: String
	)

	fun show(
		activity: Activity,
		emailPadrao: String?,
		tituloPadrao: String,
		corpoPadrao: String,
		listener: Listener
	) {
		val dialog = Dialog(activity, MobileApp.getInstance().themes).apply {
			setOwnerActivity(activity)
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setContentView(R.layout.dialog_pedido_envio_email)
			setCancelable(false)
			setCanceledOnTouchOutside(false)
		}

		val tilEmail = dialog.findViewById<TextInputLayout>(R.id.PedidoEnvioEmail_tilEmail)
		val tilTitulo = dialog.findViewById<TextInputLayout>(R.id.PedidoEnvioEmail_tilTitulo)
		val edEmail = dialog.findViewById<EditText>(R.id.PedidoEnvioEmail_edEmail)
		val edTitulo = dialog.findViewById<EditText>(R.id.PedidoEnvioEmail_edTitulo)
		val edDescricao = dialog.findViewById<EditText>(R.id.PedidoEnvioEmail_edDescricao)

		/**
		 * A null default address leaves the field empty.
		 */
		edEmail.setText(emailPadrao ?: "")
		edTitulo.setText(tituloPadrao)
		edDescricao.setText(corpoPadrao)

		dialog.findViewById<View>(R.id.card_dialog_close_icon).setOnClickListener {
			dialog.dismiss()
		}
		dialog.findViewById<Button>(R.id.PedidoEnvioEmail_btnVoltar).setOnClickListener {
			dialog.dismiss()
		}
		dialog.findViewById<Button>(R.id.PedidoEnvioEmail_btnEnviar).setOnClickListener {
			val email = edEmail.text.toString().trim()
			val titulo = edTitulo.text.toString().trim()
			val corpo = edDescricao.text.toString().trim()

			// Clears errors from an earlier attempt so only the current failure is shown.
			tilEmail.error = null
			tilTitulo.error = null

			// The address is checked first, so when both fields are invalid only the address error
			// appears.
			if (email.isBlank() || !FuncoesUteis.emailValido(email)) {
				tilEmail.error = activity.getString(R.string.pedido_envio_email_erro_email)
				edEmail.requestFocus()
				return@setOnClickListener
			}

			if (titulo.isBlank()) {
				tilTitulo.error = activity.getString(R.string.pedido_envio_email_erro_titulo)
				edTitulo.requestFocus()
				return@setOnClickListener
			}

			// The body may be empty; only the address and subject are required.
			listener.onConfirmar(
				Dados(
					email = email,
					titulo = titulo,
					corpo = corpo
				)
			)

			dialog.dismiss()
		}

		/**
		 * The window is configured before and again after show(), so the full-screen size and
		 * flags hold once the window is attached.
		 */
		configurarJanela(dialog)
		dialog.show()
		configurarJanela(dialog)
	}

	private fun configurarJanela(dialog: Dialog) {
		dialog.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			// With a transparent background filling the screen, dimming behind it is removed.
			clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
			// Resizes the layout when the keyboard opens so the fields stay reachable.
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
			setWindowAnimations(R.style.FullscreenDialogFragmentAnimation_HorizontalSlide)
			setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
		}
	}
}
