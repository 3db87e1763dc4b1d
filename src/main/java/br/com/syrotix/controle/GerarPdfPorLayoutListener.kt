/*
 * Stores the absolute path of a completed download in a shared holder, so any code that holds the
 * same reference can read it afterwards.
 */
package br.com.syrotix.controle

import br.com.syrotix.replicador.controle.ControleReplicacaoImpressaoTexto

import kotlin.jvm.internal.Ref

class GerarPdfPorLayoutListener(
    private val arquivoPdfGerado: Ref.ObjectRef<String?>
) : ControleReplicacaoImpressaoTexto.IOnDownloadCompleted {
    override fun onDownloadCompleted(pAbsoluteFilePath: String) {
        arquivoPdfGerado.element = pAbsoluteFilePath
    }
}
