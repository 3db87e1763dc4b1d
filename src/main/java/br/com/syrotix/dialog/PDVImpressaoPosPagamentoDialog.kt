/*
 * Shows a modal dialog where each option is a card in a two-column grid. An enabled card dismisses
 * the dialog and hands its value to onSelecionado. A disabled card stays unchecked and shows a
 * warning. show builds the click handler first, then criarContentView splits the options into rows
 * of two. criarCardOpcao builds each card and sends its clicks back to that handler. Both the
 * Cancelar button and the cancel listener call onCancelar, so either path closes the dialog
 * without a selection.
 */
package br.com.syrotix.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import br.com.syrotix.R

import futura.android.mensage.br.MensagemView
import futura.android.util.br.customizacoes.CheckableCardView

object PDVImpressaoPosPagamentoDialog {

	private const val CARD_HEIGHT_DP = 128

	/**
	 * One selectable card; motivoDesabilitado is shown on the card and in the warning only when
	 * habilitado is false.
	 */
	data class Opcao<T>(
		val valor: T,
		val titulo: String,
		@DrawableRes val iconeResId: Int,
		val habilitado: Boolean = true,
		val motivoDesabilitado: String? = null
	)

	fun <T> show(
		activity: Activity,
		titulo: String,
		opcoes: List<Opcao<T>>,
		onSelecionado: (T) -> Unit,
		onCancelar: () -> Unit
	) {
		/**
		 * The click lambda captures dialog before the builder creates it; clicks can only arrive
		 * after show(), by which point it is assigned.
		 */
		lateinit var dialog: AlertDialog

		val contentView = criarContentView(activity, opcoes) { opcao, card ->
			if (!opcao.habilitado) {
				// Forces the card unchecked so a disabled option is never left marked as chosen.
				card.isChecked = false
				MensagemView.show(
					activity,
					opcao.motivoDesabilitado ?: "Opcao indisponivel.",
					MensagemView.MensageTipo.AVISO
				)
				return@criarContentView
			}

			card.isChecked = true
			// Dismissing before the callback closes the dialog first; dismiss() does not fire the
			// cancel listener, so onCancelar is not called on a selection.
			dialog.dismiss()
			onSelecionado(opcao.valor)
		}

		dialog = AlertDialog.Builder(activity)
			.setTitle(titulo)
			.setView(contentView)
			.setNegativeButton("Cancelar") { _, _ -> onCancelar() }
			.create()

		/**
		 * Back press and outside taps are disabled, so the dialog only closes through Cancelar or
		 * a card.
		 */
		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(false)
		dialog.setOnCancelListener { onCancelar() }
		dialog.show()
	}

	private fun <T> criarContentView(
		activity: Activity,
		opcoes: List<Opcao<T>>,
		onOpcaoClick: (Opcao<T>, CheckableCardView) -> Unit
	): View {
		val scrollView = ScrollView(activity).apply {
			isFillViewport = false
		}

		val container = LinearLayout(activity).apply {
			orientation = LinearLayout.VERTICAL
			setPadding(dp(activity, 18), dp(activity, 10), dp(activity, 18), dp(activity, 8))
		}

		// Example: five options give rows of 2, 2 and 1; an empty list adds no rows and leaves the
		// scroll view empty.
		opcoes.chunked(2).forEach { linhaOpcoes ->
			val linha = LinearLayout(activity).apply {
				orientation = LinearLayout.HORIZONTAL
				// Each card has zero width and weight 1 from criarCardLayoutParams, so two cards
				// split the row in half.
				weightSum = 2f
				setPadding(0, dp(activity, 2), 0, dp(activity, 2))
			}

			linhaOpcoes.forEach { opcao ->
				linha.addView(
					criarCardOpcao(activity, opcao, onOpcaoClick),
					criarCardLayoutParams(activity)
				)
			}

			// Keeps a lone card at half width
			if (linhaOpcoes.size == 1) {
				linha.addView(View(activity), criarCardLayoutParams(activity))
			}

			container.addView(
				linha,
				LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)
		}

		scrollView.addView(
			container,
			FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		)

		return scrollView
	}

	private fun <T> criarCardOpcao(
		activity: Activity,
		opcao: Opcao<T>,
		onOpcaoClick: (Opcao<T>, CheckableCardView) -> Unit
	): CheckableCardView {
		val card = CheckableCardView(activity).apply {
			radius = 0f
			cardElevation = dp(activity, 4).toFloat()
			useCompatPadding = true
			setColorOriginal(resolveColor(activity, R.attr.colorPrimaryDark))
		}

		val conteudo = FrameLayout(activity).apply {
			val contentLayout = LinearLayout(activity).apply {
				orientation = LinearLayout.VERTICAL
				gravity = Gravity.CENTER
				setPadding(dp(activity, 4), dp(activity, 8), dp(activity, 4), dp(activity, 8))
				// The ripple sits on the inner layout, which fills the card's fixed height.
				setSelectableBackground(activity, this)
			}

			val icone = ImageView(activity).apply {
				setImageResource(opcao.iconeResId)
				setColorFilter(getOpcaoColor(activity, opcao.habilitado))
				// Keeps focus on the card, which holds the click listener.
				isFocusable = false
				isFocusableInTouchMode = false
			}
			contentLayout.addView(
				icone,
				LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					dp(activity, 40)
				)
			)

			val titulo = TextView(activity).apply {
				text = opcao.titulo
				gravity = Gravity.CENTER
				textSize = 13f
				setTypeface(typeface, Typeface.BOLD)
				setTextColor(getOpcaoColor(activity, opcao.habilitado))
				maxLines = 2
				ellipsize = TextUtils.TruncateAt.END
			}
			contentLayout.addView(
				titulo,
				LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)

			val motivo = TextView(activity).apply {
				text = opcao.motivoDesabilitado.orEmpty()
				gravity = Gravity.CENTER
				textSize = 11f
				setTextColor(Color.GRAY)
				maxLines = 2
				ellipsize = TextUtils.TruncateAt.END
				// The reason line appears only for a disabled option with a non-blank reason;
				// otherwise it takes no space.
				visibility = if (opcao.habilitado || opcao.motivoDesabilitado.isNullOrBlank()) {
					View.GONE
				} else {
					View.VISIBLE
				}
			}
			contentLayout.addView(
				motivo,
				LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
			)

			// Every card gets the same fixed height, e.g. 128 dp at density 2.0 is 256 px, so row
			// cards line up.
			addView(
				contentLayout,
				FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					dp(activity, CARD_HEIGHT_DP)
				)
			)
		}

		card.addView(
			conteudo,
			ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
		)
		// Disabled cards are dimmed to 65% opacity on top of the grey icon and title.
		card.alpha = if (opcao.habilitado) 1f else 0.65f

		card.setOnClickListener {
			// Passes the card itself so the handler can set its checked state.
			onOpcaoClick(opcao, card)
		}

		return card
	}

	private fun criarCardLayoutParams(activity: Activity): LinearLayout.LayoutParams {
		return LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
			setMargins(dp(activity, 2), dp(activity, 2), dp(activity, 2), dp(activity, 2))
		}
	}

	private fun getOpcaoColor(
		activity: Activity,
		habilitado: Boolean
	): Int {
		return if (habilitado) {
			resolveColor(activity, R.attr.colorPrimaryDark)
		} else {
			Color.GRAY
		}
	}

	private fun resolveColor(
		activity: Activity,
		attr: Int
	): Int {
		val typedValue = TypedValue()
		activity.theme.resolveAttribute(attr, typedValue, true)
		// A non-zero resourceId means the attribute points to a color resource; otherwise the raw
		// color is already in data.
		return if (typedValue.resourceId != 0) {
			ContextCompat.getColor(activity, typedValue.resourceId)
		} else {
			typedValue.data
		}
	}

	private fun setSelectableBackground(activity: Activity, view: View) {
		val typedValue = TypedValue()
		if (activity.theme.resolveAttribute(
				android.R.attr.selectableItemBackground,
				typedValue,
				true
			)
		) {
			// If the theme lacks the attribute, the view keeps its default background.
			view.setBackgroundResource(typedValue.resourceId)
		}
	}

	private fun dp(activity: Activity, value: Int): Int {
		// Truncates toward zero, e.g. 2 dp at density 2.75 gives 5.5 and becomes 5 px.
		return (value * activity.resources.displayMetrics.density).toInt()
	}
}
