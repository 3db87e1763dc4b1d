/*
 * Handles the end of a replication run that fetches printers. If it succeeds with at least one
 * non-blank printer name, it records local availability and opens type selection directly.
 * Otherwise, and on any error, it falls back to validarPdfLocalEAbrirSelecaoTipo.
 */
package br.com.syrotix.controle

import genericFutura.replicador.controle.ControleReplicacaoGetImpressoras
import genericFutura.replicador.core.ReplicadorSincronoRunnable

class ReplicacaoLocalSelecaoTipoListener(
    private val controleGetImpressoras: ControleReplicacaoGetImpressoras,
    private val controle: PedidoImpressaoFluxoControle,
    private val forcarAtualizacao: Boolean
) : ReplicadorSincronoRunnable.ReplicacaoFinalizada {

    override fun OnSucesso() {
        val impressoras = controleGetImpressoras.getImpressoras()
            .orEmpty()
            .filter { !it.isNullOrBlank() }
        if (impressoras.isNotEmpty()) {
            controle.disponibilidadeLocal = PedidoImpressaoFluxoControle.DisponibilidadeLocal(true, impressoras)
            controle.abrirSelecaoTipo()
            return
        }
        controle.validarPdfLocalEAbrirSelecaoTipo(forcarAtualizacao)
    }

    override fun OnErro(pErro: String?) {
        controle.validarPdfLocalEAbrirSelecaoTipo(forcarAtualizacao)
    }
}
