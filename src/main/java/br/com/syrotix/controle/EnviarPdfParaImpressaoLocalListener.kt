/*
 * Searches for local printers for a PDF destination in the task body and stores the result in a
 * shared holder. On success it passes the PDF and the printers it found to the controller so one
 * can be selected.
 */
package br.com.syrotix.controle

import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis

import genericFutura.utils.CustomAsyncTask

import java.io.File

import kotlin.jvm.internal.Ref

class EnviarPdfParaImpressaoLocalListener(
    private val impressorasLocalizadas: Ref.ObjectRef<List<PedidoImpressaoLocalPdfControle.Impressora>>,
    private val controle: PedidoImpressaoFluxoControle,
    private val destino: PedidoImpressaoLocalPdfControle.Destino,
    private val arquivoPdf: File
) : CustomAsyncTask.CustomAsyncTaskListener {
    override fun doInBackground() {
        // The holder is shared with onSucesso and with whoever created it, and onSucesso reads the
        // list written here.
        impressorasLocalizadas.element = controle.localizarImpressorasLocalPdf(destino)
        // An empty search becomes an exception with a user-facing message, and onErro shows
        // exception messages through MensagemView.
        if (impressorasLocalizadas.element.isEmpty()) throw Exception("Nenhuma impressora local disponivel.")
    }

    override fun onPreExecute() = Unit

    override fun onSucesso() {
        controle.selecionarImpressoraLocalPdf(arquivoPdf, impressorasLocalizadas.element)
    }

    override fun onErro(pException: Exception) {
        MensagemView.show(controle.activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
    }

    override fun onPostExecute() = Unit
}
