/*
 * Handles the end of a replication call that lists printers for an order. It keeps the non-blank
 * printer names, records them in the controller's local availability state, and asks the
 * controller to let the user pick one. If no usable printer remains or replication fails, it shows
 * the generic order-printing error.
 */
package br.com.syrotix.controle

import br.com.syrotix.R

import futura.android.mensage.br.MensagemView
import futura.android.replicador.br.controle.ReplicadorConfig

import genericFutura.replicador.controle.ControleReplicacaoGetImpressoras
import genericFutura.replicador.core.ReplicadorSincronoRunnable

class ImprimirPedidoPorReplicacaoListener(
    private val controleGetImpressoras: ControleReplicacaoGetImpressoras,
    private val controle: PedidoImpressaoFluxoControle,
    private val pedidoId: Int,
    private val tipoImpressao: ReplicadorConfig.ReplicadorTipoImpressao
) : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
    override fun OnSucesso() {
        // A null list becomes empty, and blank names are dropped; for example, ["A", " ", "B"]
        // filters to ["A", "B"].
        val impressoras = controleGetImpressoras.getImpressoras()
            ?.filter { !it.isNullOrBlank() }
            .orEmpty()

        if (impressoras.isEmpty()) {
            MensagemView.show(
                controle.activity,
                controle.activity.getString(R.string.ErroImrimirPedido),
                MensagemView.MensageTipo.ERRO
            )
            // Returning here leaves disponibilidadeLocal untouched when no usable printer remains.
            return
        }

        // The state is updated before selection and marks replication as in use, while copy keeps
        // the other availability fields.
        controle.disponibilidadeLocal = controle.disponibilidadeLocal.copy(usaReplicacaoLocal = true, impressorasReplicacao = impressoras)
        controle.selecionarImpressoraReplicacao(pedidoId, tipoImpressao, impressoras)
    }

    override fun OnErro(pErro: String) {
        // The replication error text pErro is ignored, and the same generic message as in the
        // empty case is shown instead.
        MensagemView.show(
            controle.activity,
            controle.activity.getString(R.string.ErroImrimirPedido),
            MensagemView.MensageTipo.ERRO
        )
    }
}
