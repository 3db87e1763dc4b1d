package br.com.syrotix.controle

import kotlin.collections.Grouping

class CriarDescricoesImpressorasLocalGrouping(
    private val groupingBy: Iterable<PedidoImpressaoLocalPdfControle.Impressora>,
    private val controle: PedidoImpressaoFluxoControle
) : Grouping<PedidoImpressaoLocalPdfControle.Impressora, String> {
    override fun sourceIterator(): Iterator<PedidoImpressaoLocalPdfControle.Impressora> = groupingBy.iterator()
    /**
     * Printers with equal descriptions share one key, so grouping merges them under that single
     * description.
     */
    override fun keyOf(element: PedidoImpressaoLocalPdfControle.Impressora): String = controle.getDescricaoImpressoraLocal(element)
}
