/*
 * Presents a collection of local printers as a Kotlin Grouping, keyed by the description the flow
 * controller gives each printer.
 */
package br.com.syrotix.controle

class CriarDescricoesImpressorasLocalGrouping(
    private val impressoras: Iterable<PedidoImpressaoLocalPdfControle.Impressora>,
    private val controle: PedidoImpressaoFluxoControle
) : Grouping<PedidoImpressaoLocalPdfControle.Impressora, String> {
    override fun sourceIterator(): Iterator<PedidoImpressaoLocalPdfControle.Impressora> = impressoras.iterator()
    /**
     * keyOf runs for each element whenever a grouping operation is evaluated, and printers with
     * the same description land in one group.
     */
    override fun keyOf(element: PedidoImpressaoLocalPdfControle.Impressora): String = controle.getDescricaoImpressoraLocal(element)
}
