/*
 * Handles the result of a replication call that fetches a fiscal note's XML. A non-blank XML goes
 * to the callback, while a null or blank XML or a replication error shows an error message on the
 * controller's activity.
 */
package br.com.syrotix.controle

import futura.android.mensage.br.MensagemView

import genericFutura.replicador.controle.ControleReplicacaoGetNfeXml
import genericFutura.replicador.core.ReplicadorSincronoRunnable

class ObterXmlDocumentoFiscalListener(
    private val controleXml: ControleReplicacaoGetNfeXml,
    private val controle: PedidoImpressaoFluxoControle,
    private val onXmlObtido: (String) -> Unit
) : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
    override fun OnSucesso() {
        val xml = controleXml.getNotaXml()
        if (!xml.isNullOrBlank()) {
            onXmlObtido(xml)
        } else {
            MensagemView.show(controle.activity, "XML da nota fiscal nao foi retornado pelo servidor.", MensagemView.MensageTipo.ERRO)
        }
    }

    override fun OnErro(pErro: String?) {
        // A null error text falls back to a fixed message about fetching the XML.
        MensagemView.show(controle.activity, pErro ?: "Erro ao buscar XML da nota fiscal.", MensagemView.MensageTipo.ERRO)
    }
}
