/*
 * Handles the end of an order sync run after invoice issuance. On success with a positive returned
 * ID, it reloads the order into the shared controle.pedido, rebuilds its items and refreshes the
 * screen before calling onSincronizado. Thrown or reported errors are shown as messages and skip
 * the callback.
 */
package br.com.syrotix.controle

import br.com.syrotix.replicador.controle.ControleReplicacaoPedido
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable
import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis
import genericFutura.bd.pedido.PedidoDB

class SincronizacaoPedidoAposNotaFiscalListener(
    private val controleReplicacao: ControleReplicacaoPedido,
    private val controle: PedidoImpressaoFluxoControle,
    private val pPedidoID: Int,
    private val onSincronizado: () -> Unit
) : ReplicadorSincronoRunnable.ReplicacaoFinalizada {

    override fun OnSucesso() {
        try {
            // A null ID counts as 0, so a null or non-positive ID stops here before any reload.
            if ((controleReplicacao.getPedidoID() ?: 0) <= 0) {
                MensagemView.show(controle.activity, "Pedido sincronizado sem ID retornado.", MensagemView.MensageTipo.ERRO)
                return
            }

            // The reload uses the pPedidoID given at construction, not the ID returned by the
            // replication.
            PedidoDB.getInstance().getPedido(pPedidoID, controle.pedido)
            controle.pedido.SetListItens()
            controle.onAtualizarPedido()
            onSincronizado()
        } catch (e: Exception) {
            MensagemView.show(controle.activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
        }
    }

    override fun OnErro(pErro: String?) {
        MensagemView.show(
            controle.activity,
            pErro ?: "Erro ao sincronizar pedido apos emissao da nota fiscal.",
            MensagemView.MensageTipo.ERRO
        )
    }
}
