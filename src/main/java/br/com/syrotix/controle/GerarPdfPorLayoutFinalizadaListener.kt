/*
 * Handles the end of PDF generation by layout. On success it passes the generated file path to the
 * callback, and for a missing path or a replication error it shows an error message.
 */
package br.com.syrotix.controle

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable

import futura.android.mensage.br.MensagemView

import kotlin.jvm.internal.Ref

class GerarPdfPorLayoutFinalizadaListener(
    private val arquivoPdfGerado: Ref.ObjectRef<String?>,
    private val controle: PedidoImpressaoFluxoControle,
    private val onPdfGerado: (String) -> Unit
) : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
    override fun OnSucesso() {
        val arquivo = arquivoPdfGerado.element
        // A null path, meaning the holder was never filled, and a blank path both count as no file
        // generated.
        if (!arquivo.isNullOrBlank()) {
            onPdfGerado(arquivo)
        } else {
            MensagemView.show(controle.activity, "Arquivo para envio nao foi gerado.", MensagemView.MensageTipo.ERRO)
        }
    }

    override fun OnErro(pErro: String) {
        MensagemView.show(controle.activity, pErro, MensagemView.MensageTipo.ERRO)
    }
}
