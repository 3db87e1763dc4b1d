/*
 * Loads the order whose ID the intent carries into one Pedido, numbers it if it exists only on the
 * device, and shows its number, status and total. The print button and the payment extra each open
 * a new print flow that shares this Pedido and calls mostrarPedido back. The options button opens
 * the e-mail lookup.
 */
package br.com.syrotix.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.syrotix.controle.PedidoImpressaoFluxoControle
import br.com.syrotix.controle.PedidoSeuNumeroControle
import br.com.syrotix.databinding.ActivityCheckoutBinding
import br.com.syrotix.dialog.EmailConsultaDialog
import com.embarcadero.javaandroid.TJSONObject
import com.embarcadero.javaandroid.TJSONString
import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis
import genericFutura.bd.pedido.PedidoDB
import genericFutura.model.pedido.Pedido
import java.util.Locale

/**
 * The start: shows the order named by the intent and opens its print/send flow.
 */
class CheckoutActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_PEDIDO_ID = "pedido_id"
        // The payment has just closed: the flow opens at once in POS_PAGAMENTO.
        const val EXTRA_POS_PAGAMENTO = "pos_pagamento"
    }

    private lateinit var binding: ActivityCheckoutBinding
    /**
     * Every flow opened here receives this same instance.
     */
    private val pedido = Pedido()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An order only on the device gets its mobile number before it is shown.
        if (PedidoDB.getInstance().getPedido(intent.getIntExtra(EXTRA_PEDIDO_ID, 0), pedido) && (pedido.id ?: 0) <= 0 &&
            pedido.seuNroPedido.isNullOrBlank()
        ) {
            // The number is saved before mostrarPedido runs, so the screen shows it. Example: two
            // new local orders get 1M and 2M, one already holding X-9 keeps it, one with only
            // blanks gets the next number, and an order with a positive ID never gets one.
            PedidoSeuNumeroControle.aplicarProximoNumeroMobile(pedido)
            PedidoDB.getInstance().Save(pedido)
        }
        mostrarPedido()

        binding.activityCheckoutImprimirPedido.setOnClickListener { abrirImpressao(PedidoImpressaoFluxoControle.Modo.MENU_IMPRESSAO) }
        binding.activityCheckoutOptionsButton.setOnClickListener { consultarEmail() }

        if (intent.getBooleanExtra(EXTRA_POS_PAGAMENTO, false)) {
            abrirImpressao(PedidoImpressaoFluxoControle.Modo.POS_PAGAMENTO)
        }
    }

    private fun abrirImpressao(modo: PedidoImpressaoFluxoControle.Modo) {
        PedidoImpressaoFluxoControle(this, pedido, modo, onAtualizarPedido = { mostrarPedido() }).abrir()
    }

    private fun mostrarPedido() {
        // nroPedido takes precedence over seuNroPedido, so the mobile number shows only while
        // nroPedido is null.
        binding.activityCheckoutNroPedidoTextView.text = pedido.nroPedido ?: pedido.seuNroPedido.orEmpty()
        binding.activityCheckoutPedidoStatusTextView.text = pedido.status?.name.orEmpty()
        // pt-BR uses a decimal comma, so 12.5 shows as R$ 12,50 and a null total as R$ 0,00.
        binding.activityCheckoutTotalPedidoTextValorView.text = String.format(Locale("pt", "BR"), "R$ %.2f", pedido.totalPedido ?: 0f)
    }

    private fun consultarEmail() {
        EmailConsultaDialog.show(this, object : EmailConsultaDialog.Listener {
            override fun onGetEmail(e: TJSONObject) {
                // Both fields are read as JSON strings, and the message shows the name followed by
                // the e-mail in angle brackets.
                val nome = (e.get("NOME").value as TJSONString).value
                val email = (e.get("EMAIL").value as TJSONString).value
                MensagemView.show(this@CheckoutActivity, "$nome <$email>", MensagemView.MensageTipo.OK)
            }

            override fun onErro(e: Exception) {
                MensagemView.show(this@CheckoutActivity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
            }
        })
    }
}
