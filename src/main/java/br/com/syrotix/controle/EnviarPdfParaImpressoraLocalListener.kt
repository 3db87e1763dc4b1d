/*
 * Sends a PDF file to one chosen local printer in the task body and then stores that printer's
 * destination in the controller's local availability state.
 */
package br.com.syrotix.controle

import android.widget.Toast

import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis

import genericFutura.utils.CustomAsyncTask

import java.io.File

class EnviarPdfParaImpressoraLocalListener(
    private val impressora: PedidoImpressaoLocalPdfControle.Impressora,
    private val arquivoPdf: File,
    private val controle: PedidoImpressaoFluxoControle
) : CustomAsyncTask.CustomAsyncTaskListener {
    override fun doInBackground() {
        PedidoImpressaoLocalPdfControle.enviarPdf(impressora.destino, arquivoPdf, impressora.nome)
        // This line runs only after enviarPdf returns, so a failed send leaves the previous
        // destinoPdf in place. copy keeps every other availability field unchanged.
        controle.disponibilidadeLocal = controle.disponibilidadeLocal.copy(destinoPdf = impressora.destino)
    }

    override fun onPreExecute() = Unit

    override fun onSucesso() {
        Toast.makeText(controle.activity, "Arquivo enviado para impressao.", Toast.LENGTH_LONG).show()
    }

    override fun onErro(pException: Exception) {
        MensagemView.show(controle.activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
    }

    override fun onPostExecute() = Unit
}
