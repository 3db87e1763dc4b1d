/*
 * Sends an e-mail with attachments over SMTP as an async task and reports the outcome on the
 * controller's activity. Success shows a long toast, and an error shows a message built from the
 * exception.
 */
package br.com.syrotix.controle

import android.widget.Toast

import br.com.syrotix.dialog.PedidoEnvioEmailDialog

import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis

import genericFutura.model.geral.EMail
import genericFutura.utils.CustomAsyncTask

class EnviarArquivoEmailPorSmtpListener(
    private val configuracaoEmail: EMail,
    private val dados: PedidoEnvioEmailDialog.Dados,
    private val anexos: List<PedidoEnvioEmailSmtpControle.Anexo>,
    private val controle: PedidoImpressaoFluxoControle
) : CustomAsyncTask.CustomAsyncTaskListener {
    override fun doInBackground() {
        // A new SMTP controller is built for each send from the stored e-mail configuration, while
        // the recipient, subject and body come from the dialog data passed in.
        PedidoEnvioEmailSmtpControle(configuracaoEmail).enviar(
            dados.email,
            dados.titulo,
            dados.corpo,
            anexos
        )
    }

    override fun onPreExecute() = Unit

    override fun onSucesso() {
        Toast.makeText(controle.activity, "E-mail enviado com sucesso.", Toast.LENGTH_LONG).show()
    }

    override fun onErro(pException: Exception) {
        MensagemView.show(controle.activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
    }

    override fun onPostExecute() = Unit
}
