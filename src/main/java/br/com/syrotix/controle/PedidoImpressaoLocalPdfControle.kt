/*
 * Exposes local-server PDF printing to the order code by delegating to
 * ImpressaoLocalServidorControle and copying its destination type into this object's own Destino.
 * Lookups pass forcarAtualizacao straight through and map each result with toPedidoDestino, while
 * enviarPdf maps back with toServidorDestino before sending. No state is kept here.
 */
package br.com.syrotix.controle

import android.content.Context
import genericFutura.geral.ImpressaoLocalServidorControle
import java.io.File

object PedidoImpressaoLocalPdfControle {

    data class Destino(
        val serverBaseUrl: String,
        val nomeMaquina: String,
        val impressoras: List<String>
    )

    data class Impressora(
        val destino: Destino,
        val nome: String
    )

    /**
     * When the server controller finds no destination it returns null, and the ?. skips the
     * mapping.
     */
    fun localizarDestino(context: Context, forcarAtualizacao: Boolean = false): Destino? {
        return ImpressaoLocalServidorControle.localizarDestino(context, forcarAtualizacao)?.toPedidoDestino()
    }

    fun localizarImpressoras(context: Context, forcarAtualizacao: Boolean = false): List<Impressora> {
        return ImpressaoLocalServidorControle.localizarImpressoras(context, forcarAtualizacao)
            .map { impressora ->
                Impressora(destino = impressora.destino.toPedidoDestino(), nome = impressora.nome)
            }
    }

    fun localizarDestinos(context: Context, forcarAtualizacao: Boolean = false): List<Destino> {
        return ImpressaoLocalServidorControle.localizarDestinos(context, forcarAtualizacao)
            .map { destino -> destino.toPedidoDestino() }
    }

    /**
     * The file is always sent with the PDF MIME type, and the printer name is passed as given,
     * without checking it against destino.impressoras.
     */
    fun enviarPdf(destino: Destino, arquivo: File, impressora: String) {
        ImpressaoLocalServidorControle.enviarArquivo(
            destino.toServidorDestino(),
            arquivo,
            impressora,
            "application/pdf"
        )
    }

    private fun ImpressaoLocalServidorControle.Destino.toPedidoDestino(): Destino {
        return Destino(
            serverBaseUrl = serverBaseUrl,
            nomeMaquina = nomeMaquina,
            impressoras = impressoras
        )
    }

    /**
     * The arguments are positional, so their order must match the server Destino constructor: base
     * URL, then machine name, then printer list.
     */
    private fun Destino.toServidorDestino(): ImpressaoLocalServidorControle.Destino {
        return ImpressaoLocalServidorControle.Destino(
            serverBaseUrl,
            nomeMaquina,
            impressoras
        )
    }
}
