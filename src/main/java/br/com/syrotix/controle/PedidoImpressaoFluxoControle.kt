/*
 * Guides the user through printing or sending a pedido. It checks the pedido status, probes which
 * local print routes exist, then shows a type dialog (Local, Bluetooth, E-mail) and a document
 * dialog, and hands the chosen pair to the matching output path. The probe result is kept in
 * disponibilidadeLocal, and the later local printing steps read it back. A pedido with no positive
 * id is validated, saved and sent to the server first, and its server id replaces pedido.id.
 * Fiscal documents are emitted, the pedido is resynchronised, and then the PDF or XML is fetched;
 * every step chains through asynchronous callbacks.
 */
package br.com.syrotix.controle

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import br.com.syrotix.R
import br.com.syrotix.dialog.PDVImpressaoPosPagamentoDialog
import br.com.syrotix.dialog.PedidoEnvioEmailDialog
import br.com.syrotix.lib.tipo.TiposComum
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressao
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressaoTexto
import br.com.syrotix.replicador.controle.ControleReplicacaoNotaFiscalImediata
import br.com.syrotix.replicador.controle.ControleReplicacaoPedido
import br.com.syrotix.view.DigitarCNPJCPFDialogFragment
import com.embarcadero.javaandroid.TStream
import futura.android.dialog.EnumSelectorDialog
import futura.android.mensage.br.MensagemView
import futura.android.replicador.br.controle.ReplicadorConfig
import futura.android.replicador.br.controle.ReplicadorLogEnvio
import futura.android.util.br.FuncoesUteis
import genericFutura.bd.pedido.PedidoDB
import genericFutura.bluetooth.BluetoothPrinter
import genericFutura.model.geral.Cadastro
import genericFutura.model.geral.EMail
import genericFutura.model.geral.Parametros
import genericFutura.model.geral.ParametrosTipos
import genericFutura.model.pedido.Pedido
import genericFutura.replicador.controle.ControleReplicacaoGetImpressoras
import genericFutura.replicador.controle.ControleReplicacaoGetNfeXml
import genericFutura.replicador.core.ReplicadorSincronoRunnable
import genericFutura.utils.CustomAsyncTask
import java.io.File

/**
 * Holds one run of the print flow for a single pedido. The pedido object is changed in place: its
 * id, CNPJ/CPF and reloaded fields. onAtualizarPedido is called after each such save or reload so
 * the caller can refresh, and onFecharFluxo is called when the user cancels a dialog or a document
 * has been dispatched.
 */
class PedidoImpressaoFluxoControle(
    internal val activity: Activity,
    internal val pedido: Pedido,
    private val modo: Modo,
    private val onFecharFluxo: () -> Unit = {},
    internal val onAtualizarPedido: () -> Unit = {}
) {
    // Only MENU_IMPRESSAO limits which pedido statuses may open the flow; POS_PAGAMENTO skips that
    // check in isStatusPedidoPermitido.
    enum class Modo {
        POS_PAGAMENTO,
        MENU_IMPRESSAO
    }

    // Snapshot of the local print routes found by the last probe. imprimirLocal tries replication
    // first when usaReplicacaoLocal is set, then destinoPdf. motivoIndisponivel becomes the
    // disabled reason of the Local option.
    internal data class DisponibilidadeLocal(
        val usaReplicacaoLocal: Boolean = false,
        val impressorasReplicacao: List<String> = emptyList(),
        val destinoPdf: PedidoImpressaoLocalPdfControle.Destino? = null,
        val impressorasPdf: List<PedidoImpressaoLocalPdfControle.Impressora> = emptyList(),
        val motivoIndisponivel: String? = null
    ) {
        /**
         * True when any route exists. Example: destinoPdf null but impressorasPdf holding one
         * printer still counts as available, because getDestinoPdfLocalCache falls back to that
         * printer's destino.
         */
        val disponivel: Boolean
            get() = usaReplicacaoLocal || destinoPdf != null || impressorasPdf.isNotEmpty()
    }

    // titulo is the text shown for each option in the type selection dialog.
    private enum class Tipo(val titulo: String) {
        LOCAL("Local"),
        BLUETOOTH("Bluetooth"),
        EMAIL("E-mail")
    }

    // titulo is shown in the document dialog and also builds saved file names, e.g. NFe for pedido
    // 57 becomes NFe_57.pdf.
    private enum class Documento(val titulo: String) {
        MINI_IMPRESSORA("Mini-Impressora"),
        PEDIDO("Pedido"),
        NFE("NFe"),
        NFCE("NFCe")
    }

    // Starts as unavailable with a reason, so the Local option stays disabled until a probe
    // replaces this value.
    internal var disponibilidadeLocal = DisponibilidadeLocal(
        motivoIndisponivel = "Impressao local ainda nao validada."
    )

    // Entry point of the flow. Any exception thrown while starting the probe is shown as an error
    // message instead of escaping to the caller.
    fun abrir() {
        try {
            if (!isStatusPedidoPermitido()) {
                MensagemView.show(
                    activity,
                    "Status do pedido nao permite impressao.",
                    MensagemView.MensageTipo.AVISO
                )
                return
            }

            validarImpressaoLocalEAbrirSelecaoTipo()
        } catch (e: Exception) {
            MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
        }
    }

    private fun validarImpressaoLocalEAbrirSelecaoTipo() {
        // Reset before each probe so a result from an earlier abrir call is never shown while the
        // new check is running.
        disponibilidadeLocal = DisponibilidadeLocal(
            motivoIndisponivel = "Impressao local ainda nao validada."
        )

        // With the server preference SOMENTE_REMOTO the replication query is skipped and only the
        // local PDF server is probed.
        if (Parametros.getInstace().servidor_Preferencial == ReplicadorConfig.ServidorPreferencial.SOMENTE_REMOTO) {
            validarPdfLocalEAbrirSelecaoTipo(true)
            return
        }

        validarReplicacaoLocalEAbrirSelecaoTipo(true)
    }

    // Asks the replicator for its printers through the cache; forcarAtualizacao controls whether
    // the cache is refreshed. Both outcomes end in abrirSelecaoTipo, so the type dialog always
    // opens.
    private fun validarReplicacaoLocalEAbrirSelecaoTipo(forcarAtualizacao: Boolean) {
        val controleGetImpressoras = ControleReplicacaoGetImpressoras()

        controleGetImpressoras.setUsarCache(true)
        controleGetImpressoras.setForcarAtualizacaoCache(forcarAtualizacao)
        controleGetImpressoras.setMensagem("Validando impressao local...")

        controleGetImpressoras.setOnFinalizada(object : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                // Names are trimmed and blanks dropped. Example: results with names " HP ", "" and
                // null give the list ["HP"].
                val impressoras = controleGetImpressoras.getResultados()
                    ?.mapNotNull { it.impressora }
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    .orEmpty()
                val impressorasLocais = PedidoImpressaoLocalPdfControle.localizarImpressoras(activity, forcarAtualizacao)

                // Priority order: replication printers, then local PDF printers (the first
                // printer's destino becomes the default), then unavailable with a reason.
                disponibilidadeLocal = if (impressoras.isNotEmpty()) {
                    DisponibilidadeLocal(
                        usaReplicacaoLocal = true,
                        impressorasReplicacao = impressoras
                    )
                } else if (impressorasLocais.isNotEmpty()) {
                    DisponibilidadeLocal(
                        destinoPdf = impressorasLocais.first().destino,
                        impressorasPdf = impressorasLocais
                    )
                } else {
                    DisponibilidadeLocal(
                        motivoIndisponivel = "Nenhuma impressora local encontrada."
                    )
                }

                abrirSelecaoTipo()
            }

            override fun OnErro(pErro: String?) {
                // If replication fails, the local PDF server destination is looked up directly.
                // When it is found, the printer list is loaded with the same refresh flag.
                val destinoLocal = PedidoImpressaoLocalPdfControle.localizarDestino(activity, forcarAtualizacao)

                disponibilidadeLocal = if (destinoLocal != null) {
                    DisponibilidadeLocal(
                        destinoPdf = destinoLocal,
                        impressorasPdf = PedidoImpressaoLocalPdfControle.localizarImpressoras(activity, forcarAtualizacao)
                    )
                } else {
                    DisponibilidadeLocal(
                        motivoIndisponivel = pErro ?: "Replicacao local nao disponivel e servidor local de PDF nao localizado."
                    )
                }

                abrirSelecaoTipo()
            }
        })

        controleGetImpressoras.execute(activity, false)
    }

    // Probes only the local PDF server inside a CustomAsyncTask. The result is stored in
    // doInBackground and the type dialog opens from onPostExecute.
    internal fun validarPdfLocalEAbrirSelecaoTipo(forcarAtualizacao: Boolean) {
        CustomAsyncTask.execute(
            activity,
            "Validando impressao local...",
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() = Unit

                override fun doInBackground() {
                    disponibilidadeLocal = carregarDisponibilidadeLocalPdf(forcarAtualizacao)
                }

                override fun onSucesso() = Unit

                override fun onPostExecute() {
                    abrirSelecaoTipo()
                }

                override fun onErro(pException: Exception) {
                    // A failing probe still lets the flow continue: the exception text becomes the
                    // disabled reason of the Local option and the type dialog is opened anyway.
                    disponibilidadeLocal = DisponibilidadeLocal(
                        motivoIndisponivel = FuncoesUteis.getExceptionMessage(pException)
                    )
                    abrirSelecaoTipo()
                }
            }
        )
    }

    // Applies the same rule as the replication success branch, without replication: the first
    // printer's destino becomes the default, otherwise it returns a reason. Used both by the
    // initial probe and by localizarDestinoPdfLocal.
    private fun carregarDisponibilidadeLocalPdf(forcarAtualizacao: Boolean): DisponibilidadeLocal {
        val impressorasLocais = PedidoImpressaoLocalPdfControle.localizarImpressoras(activity, forcarAtualizacao)

        if (impressorasLocais.isNotEmpty()) {
            return DisponibilidadeLocal(
                destinoPdf = impressorasLocais.first().destino,
                impressorasPdf = impressorasLocais
            )
        }

        return DisponibilidadeLocal(
            motivoIndisponivel = "Replicacao local nao disponivel e servidor local de PDF nao localizado."
        )
    }

    // Builds the three type options. Local and Bluetooth can be disabled with a reason shown to
    // the user; E-mail passes no enabled flag and keeps the option's default.
    internal fun abrirSelecaoTipo() {
        val motivoBluetooth = getMotivoBluetoothIndisponivel()
        val opcoes = listOf(
            PDVImpressaoPosPagamentoDialog.Opcao(
                valor = Tipo.LOCAL,
                titulo = Tipo.LOCAL.titulo,
                iconeResId = R.drawable.ic_impressoralaser,
                habilitado = disponibilidadeLocal.disponivel,
                motivoDesabilitado = disponibilidadeLocal.motivoIndisponivel
            ),
            PDVImpressaoPosPagamentoDialog.Opcao(
                valor = Tipo.BLUETOOTH,
                titulo = Tipo.BLUETOOTH.titulo,
                iconeResId = R.drawable.ic_bluetooth,
                habilitado = motivoBluetooth == null,
                motivoDesabilitado = motivoBluetooth
            ),
            PDVImpressaoPosPagamentoDialog.Opcao(
                valor = Tipo.EMAIL,
                titulo = Tipo.EMAIL.titulo,
                iconeResId = R.drawable.ic_email_px
            )
        )

        // Choosing a type moves on to the document dialog; cancelling ends the flow through
        // onFecharFluxo.
        PDVImpressaoPosPagamentoDialog.show(
            activity = activity,
            titulo = "Selecione a impressao/envio",
            opcoes = opcoes,
            onSelecionado = { tipo ->
                abrirSelecaoDocumento(tipo)
            },
            onCancelar = onFecharFluxo
        )
    }

    // Each document option is enabled or disabled from the pair of type and document, so the same
    // document can be blocked for one type only.
    private fun abrirSelecaoDocumento(tipo: Tipo) {
        val opcoes = listOf(
            criarOpcaoDocumento(tipo, Documento.MINI_IMPRESSORA, R.drawable.ic_miniprint),
            criarOpcaoDocumento(tipo, Documento.PEDIDO, R.drawable.ic_pedido),
            criarOpcaoDocumento(tipo, Documento.NFE, R.drawable.ic_nfe),
            criarOpcaoDocumento(tipo, Documento.NFCE, R.drawable.ic_nfce)
        )

        PDVImpressaoPosPagamentoDialog.show(
            activity = activity,
            titulo = "Selecione o documento",
            opcoes = opcoes,
            onSelecionado = { documento ->
                if (documento != Documento.NFE && documento != Documento.NFCE) {
                    executarImpressao(tipo, documento)
                    onFecharFluxo()
                } else {
                    abrirConfirmacaoCnpjCpfDocumentoFiscal(tipo, documento)
                }
            },
            onCancelar = onFecharFluxo
        )
    }

    private fun abrirConfirmacaoCnpjCpfDocumentoFiscal(tipo: Tipo, documento: Documento) {
        // The confirmation is a DialogFragment and needs a FragmentActivity. Without one, an error
        // is shown and the user is sent back to type selection.
        val fragmentActivity = activity as? FragmentActivity

        if (fragmentActivity == null) {
            MensagemView.show(
                activity,
                "Nao foi possivel abrir a confirmacao de CNPJ/CPF.",
                MensagemView.MensageTipo.ERRO
            )
            abrirSelecaoTipo()
            return
        }

        // The dialog is pre-filled with the pedido's current CNPJ/CPF. Confirming saves it if it
        // changed, dispatches the document and closes the flow. Cancelling returns to type
        // selection instead of closing.
        DigitarCNPJCPFDialogFragment.newInstance(
            pedido.getECFCNPJCPFCliente(),
            { cnpjCpf ->
                try {
                    atualizarCnpjCpfDocumentoFiscal(cnpjCpf)
                    executarImpressao(tipo, documento)
                    onFecharFluxo()
                } catch (e: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
                }
            },
            { abrirSelecaoTipo() }
        ).show(fragmentActivity.supportFragmentManager)
    }

    // When the value is unchanged (including null to null), it skips the database save and the
    // refresh callback. Otherwise the new value is persisted before emission reads it in
    // emitirNotaFiscalImediata.
    private fun atualizarCnpjCpfDocumentoFiscal(cnpjCpf: String?) {
        if (pedido.getECFCNPJCPFCliente() == cnpjCpf) {
            return
        }

        pedido.setECFCNPJCPFCliente(cnpjCpf)
        PedidoDB.getInstance().Save(pedido)
        onAtualizarPedido()
    }

    private fun criarOpcaoDocumento(
        tipo: Tipo,
        documento: Documento,
        iconeResId: Int
    ): PDVImpressaoPosPagamentoDialog.Opcao<Documento> {
        // A null reason means the option is enabled; any text disables it and is shown as the
        // reason.
        val motivoBloqueio = getMotivoDocumentoIndisponivel(tipo, documento)

        return PDVImpressaoPosPagamentoDialog.Opcao(
            valor = documento,
            titulo = documento.titulo,
            iconeResId = iconeResId,
            habilitado = motivoBloqueio == null,
            motivoDesabilitado = motivoBloqueio
        )
    }

    // Returns the first reason found in this order: pedido status, then the parameter switch for
    // the document, then the type/document combination. Example: NFCe on an ABERTO pedido with
    // NFCe switched off reports the status message, not the settings one.
    private fun getMotivoDocumentoIndisponivel(tipo: Tipo, documento: Documento): String? {
        getMotivoDocumentoIndisponivelPorStatus(documento)?.let { return it }

        val motivoParametro = when (documento) {
            Documento.MINI_IMPRESSORA -> {
                if (!isImpressaoMiniImpressoraHabilitada()) {
                    "Mini-Impressora desabilitada nas configuracoes."
                } else {
                    null
                }
            }

            Documento.PEDIDO -> {
                if (!isImpressaoPedidoHabilitada()) {
                    "Pedido desabilitado nas configuracoes."
                } else {
                    null
                }
            }

            Documento.NFE -> {
                if (!isImpressaoNfeHabilitada()) {
                    "NFe desabilitada nas configuracoes."
                } else {
                    null
                }
            }

            Documento.NFCE -> {
                if (!isImpressaoNfceHabilitada()) {
                    "NFCe desabilitada nas configuracoes."
                } else {
                    null
                }
            }
        }

        if (motivoParametro != null) {
            return motivoParametro
        }

        return getMotivoDocumentoIndisponivelPorTipo(tipo, documento)
    }

    // Bluetooth with Mini-Impressora is the only combination this method blocks.
    private fun getMotivoDocumentoIndisponivelPorTipo(tipo: Tipo, documento: Documento): String? {
        if (tipo == Tipo.BLUETOOTH && documento == Documento.MINI_IMPRESSORA) {
            return "Mini-Impressora nao esta disponivel para impressao Bluetooth."
        }

        return null
    }

    // Only fiscal documents depend on status. ABERTO and DIGITACAO get a specific message, BAIXADO
    // and FATURADO are allowed, and any other status gets the generic text.
    private fun getMotivoDocumentoIndisponivelPorStatus(documento: Documento): String? {
        if (documento != Documento.NFE && documento != Documento.NFCE) {
            return null
        }

        return when (pedido.status) {
            TiposComum.PedidoStatus.ABERTO,
            TiposComum.PedidoStatus.DIGITACAO -> "Documento fiscal disponivel somente para pedidos baixados ou faturados."

            TiposComum.PedidoStatus.BAIXADO,
            TiposComum.PedidoStatus.FATURADO -> null

            else -> "Status do pedido nao permite impressao deste documento."
        }
    }

    // In MENU_IMPRESSAO only ABERTO, DIGITACAO, BAIXADO and FATURADO may open the flow; every
    // other mode passes.
    private fun isStatusPedidoPermitido(): Boolean {
        if (modo != Modo.MENU_IMPRESSAO) {
            return true
        }

        return pedido.status == TiposComum.PedidoStatus.ABERTO ||
                pedido.status == TiposComum.PedidoStatus.DIGITACAO ||
                pedido.status == TiposComum.PedidoStatus.BAIXADO ||
                pedido.status == TiposComum.PedidoStatus.FATURADO
    }

    // A null id is treated as 0, and any id of 0 or below takes the path that saves and sends the
    // pedido before printing. Exceptions are shown as messages.
    private fun executarImpressao(tipo: Tipo, documento: Documento) {
        try {
            val pedidoID = pedido.id ?: 0

            if (pedidoID <= 0) {
                executarImpressaoPedidoAbertoEmMemoria(tipo, documento)
                return
            }

            executarImpressaoPedidoServidor(tipo, documento, pedidoID)
        } catch (e: Exception) {
            MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
        }
    }

    // The E-mail branch also passes the pedido number and company name, which build the default
    // subject.
    private fun executarImpressaoPedidoServidor(tipo: Tipo, documento: Documento, pPedidoID: Int) {
        when (tipo) {
            Tipo.LOCAL -> imprimirLocal(pPedidoID, documento)
            Tipo.BLUETOOTH -> imprimirBluetooth(pPedidoID, documento)
            Tipo.EMAIL -> enviarEmail(pPedidoID, pedido.nroPedido, documento, pedido.empresaFantasia)
        }
    }

    // Validar and Save must succeed before sending. If the id is still 0 after saving, printing
    // stops with an error.
    private fun executarImpressaoPedidoAbertoEmMemoria(tipo: Tipo, documento: Documento) {
        try {
            pedido.Validar()
            PedidoDB.getInstance().Save(pedido)

            val pedidoID = pedido.id ?: 0

            if (pedidoID == 0) {
                MensagemView.show(
                    activity,
                    "Nao foi possivel salvar o pedido antes da impressao.",
                    MensagemView.MensageTipo.ERRO
                )
                return
            }

            enviarPedidoAntesDaImpressao(pedidoID, tipo, documento)
        } catch (e: Exception) {
            MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
        }
    }

    // Collects the pending records for this pedido into a fresh sender. The regular list and the
    // recalculation list are cleared before BuscaPedidos fills them, and if both stay empty there
    // is nothing to send, so it stops.
    private fun enviarPedidoAntesDaImpressao(pPedidoID: Int, tipo: Tipo, documento: Documento) {
        val controleEnvioRegistro = ControleReplicacaoEnvioRegistro()

        try {
            controleEnvioRegistro.clearRegistros()
            controleEnvioRegistro.clearRegistrosRecalculo()
            controleEnvioRegistro.BuscaPedidos(pPedidoID)
        } catch (e: Exception) {
            MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
            return
        }

        if (controleEnvioRegistro.getRegistros().isEmpty() && controleEnvioRegistro.getRegistrosRecalculo().isEmpty()) {
            MensagemView.show(
                activity,
                "Nao foi possivel localizar registros pendentes para enviar o pedido.",
                MensagemView.MensageTipo.ERRO
            )
            return
        }

        controleEnvioRegistro.setOnFinalizada(object : br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                try {
                    // The server id is read from the send log. Without a positive id the pedido
                    // cannot be addressed on the server, so printing stops.
                    val pedidoIDServidor = getPedidoIdEnvio(controleEnvioRegistro.getResultado())

                    if (pedidoIDServidor == null || pedidoIDServidor <= 0) {
                        MensagemView.show(
                            activity,
                            "Pedido enviado, mas o ID do servidor nao foi retornado.",
                            MensagemView.MensageTipo.ERRO
                        )
                        return
                    }

                    // Order matters: the server id is set, the pedido is reloaded from the
                    // database under that id, its item list is rebuilt, listeners are told, and
                    // only then is the document printed with the server id.
                    pedido.id = pedidoIDServidor
                    PedidoDB.getInstance().getPedido(pedidoIDServidor, pedido)
                    pedido.SetListItens()
                    onAtualizarPedido()
                    executarImpressaoPedidoServidor(tipo, documento, pedidoIDServidor)
                } catch (e: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
                }
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(
                    activity,
                    pErro ?: "Erro ao enviar pedido antes da impressao.",
                    MensagemView.MensageTipo.ERRO
                )
            }
        })

        controleEnvioRegistro.execute(activity)
    }

    // Returns the id of the first log entry whose table name equals "pedido" ignoring case, or
    // null when the list is null or has no such entry.
    private fun getPedidoIdEnvio(pResultado: List<ReplicadorLogEnvio>?): Int? {
        if (pResultado == null) {
            return null
        }

        return pResultado.firstOrNull { it.tableName.equals("pedido", true) }?.getIDNew()
    }

    // Replication wins when it was found. Otherwise the cached PDF destination is used, and
    // without either a warning shows the stored reason or a default text.
    private fun imprimirLocal(pPedidoID: Int, documento: Documento) {
        if (disponibilidadeLocal.usaReplicacaoLocal) {
            imprimirLocalPorReplicacao(pPedidoID, documento)
            return
        }

        disponibilidadeLocal.destinoPdf?.let { destino ->
            imprimirLocalPorPdf(pPedidoID, documento, destino)
            return
        }

        MensagemView.show(
            activity,
            disponibilidadeLocal.motivoIndisponivel ?: "Impressao local nao disponivel.",
            MensagemView.MensageTipo.AVISO
        )
    }

    // Under replication, Mini-Impressora actually goes through the text-layout PDF path, Pedido
    // goes to a replication printer as LASER, and fiscal documents are emitted as PDF and sent to
    // the local PDF server.
    private fun imprimirLocalPorReplicacao(pPedidoID: Int, documento: Documento) {
        when (documento) {
            Documento.MINI_IMPRESSORA -> imprimirMiniImpressoraPorReplicacao(pPedidoID)
            Documento.PEDIDO -> imprimirPedidoPorReplicacao(
                pPedidoID,
                ReplicadorConfig.ReplicadorTipoImpressao.LASER
            )

            Documento.NFE -> imprimirDocumentoFiscalLocal(pPedidoID, documento)
            Documento.NFCE -> imprimirDocumentoFiscalLocal(pPedidoID, documento)
        }
    }

    private fun imprimirMiniImpressoraPorReplicacao(pPedidoID: Int) {
        imprimirDocumentoTextoLocal(pPedidoID, Documento.MINI_IMPRESSORA)
    }

    private fun imprimirPedidoPorReplicacao(
        pPedidoID: Int,
        pTipoImpressao: ReplicadorConfig.ReplicadorTipoImpressao
    ) {
        // Reuses printer names cached by the probe; only when none remain is the replicator
        // queried again, using the cache without forcing a refresh.
        val impressoras = disponibilidadeLocal.impressorasReplicacao.filter { it.isNotBlank() }

        if (impressoras.isNotEmpty()) {
            selecionarImpressoraReplicacao(pPedidoID, pTipoImpressao, impressoras)
            return
        }

        val controleGetImpressoras = ControleReplicacaoGetImpressoras()

        controleGetImpressoras.setUsarCache(true)
        controleGetImpressoras.setForcarAtualizacaoCache(false)
        controleGetImpressoras.setOnFinalizada(object : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                val impressoras = controleGetImpressoras.getResultados()?.mapNotNull { it.impressora }
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    .orEmpty()

                selecionarImpressoraReplicacao(pPedidoID, pTipoImpressao, impressoras)
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(activity, activity.getString(R.string.ErroImrimirPedido), MensagemView.MensageTipo.ERRO)
            }
        })

        controleGetImpressoras.execute(activity)
    }

    // Chooses the target printer by count: none shows an error, exactly one prints without asking,
    // more opens a chooser. Cancelling the chooser does nothing.
    internal fun selecionarImpressoraReplicacao(
        pPedidoID: Int,
        pTipoImpressao: ReplicadorConfig.ReplicadorTipoImpressao,
        impressoras: List<String>
    ) {
        if (impressoras.isEmpty()) {
            MensagemView.show(activity, activity.getString(R.string.ErroImrimirPedido), MensagemView.MensageTipo.ERRO)
            return
        }

        if (impressoras.size == 1) {
            executarControleImpressaoPedido(pPedidoID, impressoras.first(), pTipoImpressao)
            return
        }

        AlertDialog.Builder(activity)
            .setTitle("Selecione a impressora")
            .setItems(impressoras.toTypedArray()) { _, which ->
                executarControleImpressaoPedido(pPedidoID, impressoras[which], pTipoImpressao)
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    // Sends one copy of the pedido to the named printer. Success is silent and only failures are
    // reported.
    private fun executarControleImpressaoPedido(
        pPedidoID: Int,
        pImpressora: String,
        pTipoImpressao: ReplicadorConfig.ReplicadorTipoImpressao
    ) {
        val controleImpressao = ControleReplicacaoImpressao()

        controleImpressao.setPedido(pPedidoID)
        controleImpressao.setImpressora(pImpressora)
        controleImpressao.setNroVias(1)
        controleImpressao.setImpressaoTipo(pTipoImpressao)
        controleImpressao.setOnFinalizada(object : br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(activity, activity.getString(R.string.ErroImrimirPedido), MensagemView.MensageTipo.ERRO)
            }
        })

        controleImpressao.execute(activity)
    }

    // Fiscal documents are emitted and their PDF is forwarded; other documents are rendered from
    // their text layout to PDF. Both end at the given local PDF destination.
    private fun imprimirLocalPorPdf(
        pPedidoID: Int,
        documento: Documento,
        destino: PedidoImpressaoLocalPdfControle.Destino
    ) {
        if (documento == Documento.NFE || documento == Documento.NFCE) {
            gerarDocumentoFiscalPdf(pPedidoID, documento, Tipo.LOCAL) { filePath ->
                enviarPdfParaImpressaoLocal(filePath, destino)
            }
            return
        }

        imprimirDocumentoTextoLocal(pPedidoID, documento, destino)
    }

    // Uses the cached destination when one exists; otherwise the destination is probed
    // asynchronously and emission continues inside that callback.
    private fun imprimirDocumentoFiscalLocal(pPedidoID: Int, documento: Documento) {
        val destino = getDestinoPdfLocalCache()

        if (destino == null) {
            localizarDestinoPdfLocalParaDocumentoFiscal(pPedidoID, documento)
            return
        }

        gerarDocumentoFiscalPdf(pPedidoID, documento, Tipo.LOCAL) { filePath ->
            enviarPdfParaImpressaoLocal(filePath, destino)
        }
    }

    // The default destino is read from the cache at call time. Fiscal documents have no text
    // layout, so they stop here with a message. A missing destino triggers a probe before the PDF
    // is generated.
    private fun imprimirDocumentoTextoLocal(
        pPedidoID: Int,
        documento: Documento,
        destino: PedidoImpressaoLocalPdfControle.Destino? = getDestinoPdfLocalCache()
    ) {
        val layoutId = getLayoutDocumentoImpressaoTexto(documento)

        if (layoutId == null) {
            mostrarLayoutOuDocumentoFiscalIndisponivel(
                documento,
                "Documento fiscal indisponivel neste fluxo de impressao local."
            )
            return
        }

        if (destino == null) {
            localizarDestinoPdfLocalParaDocumentoTexto(pPedidoID, layoutId)
            return
        }

        gerarPdfPorLayout(pPedidoID, layoutId) { filePath ->
            enviarPdfParaImpressaoLocal(filePath, destino)
        }
    }

    private fun localizarDestinoPdfLocalParaDocumentoTexto(pPedidoID: Int, pLayoutId: Int) {
        localizarDestinoPdfLocal { destino ->
            gerarPdfPorLayout(pPedidoID, pLayoutId) { filePath ->
                enviarPdfParaImpressaoLocal(filePath, destino)
            }
        }
    }

    private fun localizarDestinoPdfLocalParaDocumentoFiscal(pPedidoID: Int, documento: Documento) {
        localizarDestinoPdfLocal { destino ->
            gerarDocumentoFiscalPdf(pPedidoID, documento, Tipo.LOCAL) { filePath ->
                enviarPdfParaImpressaoLocal(filePath, destino)
            }
        }
    }

    // Probes the PDF server in a background task. The found destination is handed to the callback
    // only from onSucesso; throwing inside doInBackground sends a missing destination to onErro as
    // an error message.
    private fun localizarDestinoPdfLocal(onDestinoLocalizado: (PedidoImpressaoLocalPdfControle.Destino) -> Unit) {
        var destinoLocalizado: PedidoImpressaoLocalPdfControle.Destino? = null

        CustomAsyncTask.execute(
            activity,
            "Validando servidor local de PDF...",
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() = Unit

                override fun doInBackground() {
                    val disponibilidade = carregarDisponibilidadeLocalPdf(false)

                    // Falls back to the first printer's destino when the probe returned printers
                    // but no default destination.
                    destinoLocalizado = disponibilidade.destinoPdf ?: disponibilidade.impressorasPdf.firstOrNull()?.destino

                    if (destinoLocalizado == null) {
                        throw Exception(disponibilidade.motivoIndisponivel ?: "Servidor local de PDF nao localizado.")
                    }

                    // copy keeps usaReplicacaoLocal and the replication printer names, so a later
                    // replication print is not lost. Only the PDF fields are refreshed.
                    disponibilidadeLocal = disponibilidadeLocal.copy(
                        destinoPdf = destinoLocalizado,
                        impressorasPdf = disponibilidade.impressorasPdf
                    )
                }

                override fun onSucesso() {
                    val destino = destinoLocalizado

                    if (destino == null) {
                        MensagemView.show(activity, "Servidor local de PDF nao localizado.", MensagemView.MensageTipo.AVISO)
                        return
                    }

                    onDestinoLocalizado(destino)
                }

                override fun onErro(pException: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }

                override fun onPostExecute() = Unit
            }
        )
    }

    // Applies the same fallback as the probe: the explicit destination first, otherwise the first
    // cached printer's destino, or null when neither exists.
    private fun getDestinoPdfLocalCache(): PedidoImpressaoLocalPdfControle.Destino? {
        return disponibilidadeLocal.destinoPdf ?: disponibilidadeLocal.impressorasPdf.firstOrNull()?.destino
    }

    // Looks up the printers in the background, then lets the user pick one in onPostExecute. The
    // PDF is sent in a separate task once a printer is chosen.
    private fun enviarPdfParaImpressaoLocal(
        pFilePath: String,
        destino: PedidoImpressaoLocalPdfControle.Destino
    ) {
        val arquivoPdf = File(pFilePath)
        var impressoras: List<PedidoImpressaoLocalPdfControle.Impressora> = emptyList()

        CustomAsyncTask.execute(
            activity,
            "Localizando impressoras...",
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() = Unit

                override fun doInBackground() {
                    impressoras = localizarImpressorasLocalPdf(destino)
                }

                override fun onSucesso() = Unit

                override fun onPostExecute() {
                    selecionarImpressoraLocalPdf(arquivoPdf, impressoras)
                }

                override fun onErro(pException: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }
            }
        )
    }

    // Three-step lookup. First, cached PDF printers with non-blank names. Then a fresh lookup
    // without a forced refresh. Last, the destination's own printer names. Example: empty cache,
    // empty lookup and destino.impressoras ["A", " "] give one Impressora(destino, "A").
    internal fun localizarImpressorasLocalPdf(
        destino: PedidoImpressaoLocalPdfControle.Destino
    ): List<PedidoImpressaoLocalPdfControle.Impressora> {
        val impressorasCache = disponibilidadeLocal.impressorasPdf.filter { it.nome.isNotBlank() }

        if (impressorasCache.isNotEmpty()) {
            return impressorasCache
        }

        val impressorasLocalizadas = PedidoImpressaoLocalPdfControle.localizarImpressoras(activity, false)

        if (impressorasLocalizadas.isNotEmpty()) {
            return impressorasLocalizadas
        }

        return destino.impressoras
            .filter { it.isNotBlank() }
            .map { nome ->
                PedidoImpressaoLocalPdfControle.Impressora(destino, nome)
            }
    }

    // Zero printers shows a warning, one printer receives the file directly, and more open a
    // chooser whose labels are made unique by criarDescricoesImpressorasLocal.
    internal fun selecionarImpressoraLocalPdf(
        arquivoPdf: File,
        impressoras: List<PedidoImpressaoLocalPdfControle.Impressora>
    ) {
        when (impressoras.size) {
            0 -> MensagemView.show(activity, "Nenhuma impressora local disponivel.", MensagemView.MensageTipo.AVISO)
            1 -> enviarPdfParaImpressoraLocal(arquivoPdf, impressoras.first())
            else -> {
                val nomes = criarDescricoesImpressorasLocal(impressoras)

                AlertDialog.Builder(activity)
                    .setTitle("Selecione a impressora")
                    .setItems(nomes.toTypedArray()) { _, which ->
                        enviarPdfParaImpressoraLocal(arquivoPdf, impressoras[which])
                    }
                    .setNegativeButton("Cancelar", null)
                    .show()
            }
        }
    }

    // Labels that occur more than once get the server base URL appended so the user can tell them
    // apart. Example: two "HP - CAIXA" entries from different servers each gain their own
    // serverBaseUrl, while a unique label stays unchanged.
    private fun criarDescricoesImpressorasLocal(
        impressoras: List<PedidoImpressaoLocalPdfControle.Impressora>
    ): List<String> {
        val descricoes = impressoras.groupingBy { getDescricaoImpressoraLocal(it) }.eachCount()
        val descricoesRepetidas = descricoes.filterValues { it > 1 }.keys

        return impressoras.map { impressora ->
            val descricao = getDescricaoImpressoraLocal(impressora)

            if (descricoesRepetidas.contains(descricao)) {
                "$descricao - ${impressora.destino.serverBaseUrl}"
            } else {
                descricao
            }
        }
    }

    // Label format is printer name, then " - ", then machine name; criarDescricoesImpressorasLocal
    // counts repeats of this exact text.
    internal fun getDescricaoImpressoraLocal(impressora: PedidoImpressaoLocalPdfControle.Impressora): String {
        return "${impressora.nome} - ${impressora.destino.nomeMaquina}"
    }

    // Uploads the PDF file to the chosen printer's destination in the background and confirms with
    // an OK message only on success.
    private fun enviarPdfParaImpressoraLocal(
        arquivoPdf: File,
        impressora: PedidoImpressaoLocalPdfControle.Impressora
    ) {
        CustomAsyncTask.execute(
            activity,
            "Enviando arquivo para impressao...",
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() = Unit

                override fun doInBackground() {
                    PedidoImpressaoLocalPdfControle.enviarPdf(impressora.destino, arquivoPdf, impressora.nome)
                }

                override fun onSucesso() {
                    MensagemView.show(activity, "Arquivo PDF enviado para impressao.", MensagemView.MensageTipo.OK)
                }

                override fun onPostExecute() = Unit

                override fun onErro(pException: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }
            }
        )
    }

    // Text documents need a configured layout id (null or 0 shows a warning). Fiscal documents
    // first ask for the paper type and then emit and print the XML.
    private fun imprimirBluetooth(pPedidoID: Int, documento: Documento) {
        when (documento) {
            Documento.MINI_IMPRESSORA -> {
                val layoutId = getLayoutMiniImpressoraSelecionado()

                if (layoutId == null) {
                    MensagemView.show(activity, "Layout de Mini-Impressora nao selecionado.", MensagemView.MensageTipo.AVISO)
                    return
                }

                imprimirPedidoBluetooth(pPedidoID, layoutId)
            }

            Documento.PEDIDO -> {
                val layoutId = getLayoutPedidoSelecionado()

                if (layoutId == null) {
                    MensagemView.show(activity, "Layout de Pedido nao selecionado.", MensagemView.MensageTipo.AVISO)
                    return
                }

                imprimirPedidoBluetooth(pPedidoID, layoutId)
            }

            Documento.NFE -> selecionarBobinaNfeBluetooth(pPedidoID)
            Documento.NFCE -> selecionarBobinaNfceBluetooth(pPedidoID)
        }
    }

    // Prints on every printer flagged isImpressoraPadrao and collects the cache entry of every
    // non-null printer, then saves that cache. A null first slot or a failed connection shows the
    // error and returns before the cache is saved.
    private fun imprimirPedidoBluetooth(pPedidoID: Int, pLayoutId: Int) {
        var impressorasBD = arrayOfNulls<BluetoothPrinter>(1)

        CustomAsyncTask.execute(
            activity,
            R.string.imprimindo,
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() {
                    // The pedido database is closed before the background work starts.
                    PedidoDB.getInstance().Close()
                }

                override fun doInBackground() {
                    impressorasBD = BluetoothPrinter.getPrintersBD()

                    // An empty first slot is taken to mean no printer is registered.
                    if (impressorasBD[0] == null) {
                        showBluetoothError()
                        return
                    }

                    var impressora: BluetoothPrinter? = null
                    val impressorasBTCache = mutableSetOf<ImpressoraBluetoothCacheControle.Impressora>()
                    var impressoraConectada = false
                    var pedidoImpresso = false

                    for (i in impressorasBD.indices) {
                        impressora = impressorasBD[i]

                        if (impressora == null) {
                            continue
                        }

                        if (impressora.isImpressoraPadrao) {
                            impressoraConectada = impressora.conectar()

                            if (!impressoraConectada) {
                                showBluetoothError()
                                return
                            }

                            val pedidoImpressao = PedidoImpressao(pPedidoID, pLayoutId)
                            try {
                                // Disconnecting in finally releases the connection even when
                                // printing throws; the exception then reaches onErro.
                                impressora.imprimir(pedidoImpressao)
                            } finally {
                                impressora.desconectar()
                            }
                            pedidoImpresso = true
                        }

                        impressora.getImpressora()?.let(impressorasBTCache::add)
                    }

                    // When no printer is flagged as default nothing was printed, so the error is
                    // shown, but the collected cache is still saved.
                    if (!pedidoImpresso) {
                        showBluetoothError()
                    }

                    ImpressoraBluetoothCacheControle.salvar(activity, impressorasBTCache)
                }

                override fun onSucesso() = Unit

                override fun onPostExecute() = Unit

                override fun onErro(pException: Exception?) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }
            }
        )
    }

    private fun selecionarBobinaNfceBluetooth(pPedidoID: Int) {
        selecionarBobinaNotaFiscalBluetooth { tipoPapel ->
            gerarNfceXmlBluetooth(pPedidoID, tipoPapel)
        }
    }

    private fun selecionarBobinaNfeBluetooth(pPedidoID: Int) {
        selecionarBobinaNotaFiscalBluetooth { tipoPapel ->
            gerarNfeXmlBluetooth(pPedidoID, tipoPapel)
        }
    }

    // Paper type is mandatory (setOpcional(false)); a selected item that is not a
    // ReplicadorTipoPapel is ignored and nothing prints.
    private fun selecionarBobinaNotaFiscalBluetooth(
        onSelecionar: (ReplicadorConfig.ReplicadorTipoPapel) -> Unit
    ) {
        val dialog = EnumSelectorDialog<ReplicadorConfig.ReplicadorTipoPapel>(
            activity,
            activity.getString(R.string.tipo_de_papel),
            null,
            ReplicadorConfig.ReplicadorTipoPapel::class.java
        )

        dialog.setOpcional(false)
        dialog.openSingleChoiceSelection(
            null,
            object : EnumSelectorDialog.OnSingleChoiceSelectionListener {
                override fun onEnumSelected(item: Any?) {
                    val tipoPapel = item as? ReplicadorConfig.ReplicadorTipoPapel ?: return
                    onSelecionar(tipoPapel)
                }

                override fun onEnumDeselected(item: Any?) = Unit
            }
        )
    }

    private fun gerarNfceXmlBluetooth(pPedidoID: Int, pBobina: ReplicadorConfig.ReplicadorTipoPapel) {
        gerarDocumentoFiscalXml(pPedidoID, Documento.NFCE) { xml ->
            imprimirNfceBluetooth(xml, pBobina)
        }
    }

    private fun gerarNfeXmlBluetooth(pPedidoID: Int, pBobina: ReplicadorConfig.ReplicadorTipoPapel) {
        gerarDocumentoFiscalXml(pPedidoID, Documento.NFE) { xml ->
            imprimirNfeBluetooth(xml, pBobina)
        }
    }

    // Emits with the Bluetooth type and uses the XML returned by emission; a null or blank XML
    // stops the chain with an error.
    private fun gerarDocumentoFiscalXml(pPedidoID: Int, documento: Documento, onXmlGerado: (String) -> Unit) {
        emitirNotaFiscalImediata(pPedidoID, documento, Tipo.BLUETOOTH) { controle ->
            val xml = controle.xml

            if (xml.isNullOrBlank()) {
                MensagemView.show(
                    activity,
                    "XML da nota fiscal nao foi retornado pelo servidor.",
                    MensagemView.MensageTipo.ERRO
                )
                return@emitirNotaFiscalImediata
            }

            onXmlGerado(xml)
        }
    }

    // The returned PDF stream must report available() above 0. It is saved to Downloads and the
    // saved path is passed on, and write failures are shown as messages.
    private fun gerarDocumentoFiscalPdf(
        pPedidoID: Int,
        documento: Documento,
        tipo: Tipo,
        email: String? = null,
        onPdfGerado: (String) -> Unit
    ) {
        emitirNotaFiscalImediata(pPedidoID, documento, tipo, email) { controle ->
            val pdf = controle.pdf

            if (pdf == null || pdf.available() <= 0) {
                MensagemView.show(
                    activity,
                    "PDF da nota fiscal nao foi retornado pelo servidor.",
                    MensagemView.MensageTipo.ERRO
                )
                return@emitirNotaFiscalImediata
            }

            try {
                onPdfGerado(salvarPdfNotaFiscal(documento, pPedidoID, pdf))
            } catch (e: Exception) {
                MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
            }
        }
    }

    // For e-mail both files are required: the PDF from emission and the XML, taken from emission
    // or fetched by obterXmlDocumentoFiscal. Both are saved before the callback gets the two
    // paths.
    private fun gerarDocumentosFiscaisParaEmail(
        pPedidoID: Int,
        documento: Documento,
        email: String,
        onDocumentosGerados: (String, String) -> Unit
    ) {
        emitirNotaFiscalImediata(pPedidoID, documento, Tipo.EMAIL, email) { controle ->
            val pdf = controle.pdf

            if (pdf == null || pdf.available() <= 0) {
                MensagemView.show(
                    activity,
                    "PDF da nota fiscal nao foi retornado pelo servidor.",
                    MensagemView.MensageTipo.ERRO
                )
                return@emitirNotaFiscalImediata
            }

            obterXmlDocumentoFiscal(pPedidoID, controle.xml) { xml ->
                try {
                    onDocumentosGerados(
                        salvarPdfNotaFiscal(documento, pPedidoID, pdf),
                        salvarXmlNotaFiscal(documento, pPedidoID, xml)
                    )
                } catch (e: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
                }
            }
        }
    }

    // Uses the emission XML when it is not blank; otherwise requests the EMISSAO_PROPRIA_NORMAL
    // XML for the pedido and decodes the first file's blob as UTF-8. A missing or empty blob is
    // reported as an error.
    private fun obterXmlDocumentoFiscal(
        pPedidoID: Int,
        xmlNotaFiscal: String?,
        onXmlObtido: (String) -> Unit
    ) {
        if (!xmlNotaFiscal.isNullOrBlank()) {
            onXmlObtido(xmlNotaFiscal)
            return
        }

        val controleXml = ControleReplicacaoGetNfeXml()
        controleXml.pedidoId = pPedidoID
        controleXml.nfeXmlTipo = TiposComum.NfeXmlTipo.EMISSAO_PROPRIA_NORMAL
        controleXml.onFinalizada = object : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                val arquivo = controleXml.getResultado()?.firstOrNull()

                if (arquivo == null || arquivo.blob == null || arquivo.blob!!.asByteArray().isEmpty()) {
                    MensagemView.show(
                        activity,
                        "XML da nota fiscal nao foi retornado pelo servidor.",
                        MensagemView.MensageTipo.ERRO
                    )
                    return
                }

                onXmlObtido(arquivo.blob!!.asByteArray().toString(Charsets.UTF_8))
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(
                    activity,
                    pErro ?: "Erro ao gerar XML da nota fiscal.",
                    MensagemView.MensageTipo.ERRO
                )
            }
        }
        controleXml.execute(activity)
    }

    // Validation runs first and stops before any server call. On success the pedido is
    // resynchronised and only then is the callback given the controller holding the PDF and XML.
    private fun emitirNotaFiscalImediata(
        pPedidoID: Int,
        documento: Documento,
        tipo: Tipo,
        email: String? = null,
        onSucessoSincronizado: (ControleReplicacaoNotaFiscalImediata) -> Unit
    ) {
        try {
            validarDocumentoFiscal(documento)
        } catch (e: Exception) {
            MensagemView.show(activity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO)
            return
        }

        val controle = ControleReplicacaoNotaFiscalImediata()
        // NFC-e impressa localmente sempre leva o e-mail do cadastro do cliente, mesmo vazio
        val incluirEmailCliente = tipo == Tipo.LOCAL && documento == Documento.NFCE

        controle.pedidoID = pPedidoID
        controle.modelo = getModeloDocumentoFiscal(documento)
        // A missing CNPJ/CPF is sent as an empty string.
        controle.setCPFCNPJ(pedido.getECFCNPJCPFCliente() ?: "")
        // Recipient choice: local NFCe takes the customer's registered address, any other case
        // takes the passed address or an empty string.
        controle.email = if (incluirEmailCliente) {
            getEmailPadraoCliente()
        } else {
            email ?: ""
        }
        controle.setIncluirEmailMesmoVazio(incluirEmailCliente)
        controle.pedidoStatus = pedido.status
        // tipoEmissao is 0 only for Bluetooth and 1 for Local and E-mail; somenteGerar false asks
        // for full emission, not just generation.
        controle.tipoEmissao = if (tipo == Tipo.BLUETOOTH) 0 else 1
        controle.somenteGerar = false
        controle.setOnFinalizada(object : br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                sincronizarPedidoAposNotaFiscal(pPedidoID) {
                    onSucessoSincronizado(controle)
                }
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(
                    activity,
                    pErro ?: "Erro ao emitir nota fiscal.",
                    MensagemView.MensageTipo.ERRO
                )
            }
        })

        controle.execute(activity)
    }

    // Reloads the pedido into the same object after emission so status and totals match the
    // server, then notifies listeners. On failure the error is shown and the chain still
    // continues, because the note was already emitted.
    private fun sincronizarPedidoAposNotaFiscal(pPedidoID: Int, onSincronizado: () -> Unit) {
        val controlePedido = ControleReplicacaoPedido()
        controlePedido.setPedidoID(pPedidoID)
        controlePedido.setOnFinalizada(object : br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                PedidoDB.getInstance().getPedido(pPedidoID, pedido)
                onAtualizarPedido()

                onSincronizado()
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(
                    activity,
                    pErro ?: "Nota fiscal emitida, mas o pedido nao foi sincronizado.",
                    MensagemView.MensageTipo.ERRO
                )
                onSincronizado()
            }
        })
        controlePedido.execute(activity)
    }

    // Status must be BAIXADO or FATURADO, the same rule the document dialog applies. Then the
    // document-specific rules run, and any failure is thrown so the caller can show its message.
    private fun validarDocumentoFiscal(documento: Documento) {
        if (pedido.status != TiposComum.PedidoStatus.BAIXADO && pedido.status != TiposComum.PedidoStatus.FATURADO) {
            throw Exception("Documento fiscal disponivel somente para pedidos baixados ou faturados.")
        }

        when (documento) {
            Documento.NFE -> validarNfe()
            Documento.NFCE -> validarNfce()
            else -> Unit
        }
    }

    private fun validarNfce() {
        // A null total counts as 0. Limits are strict: a consumer pedido of 10000.00 passes and
        // 10000.01 fails. Any pedido above 200000 fails, and any IPI above 0 fails.
        val totalPedido = pedido.totalPedido ?: 0f

        if (isClienteConsumidor() && totalPedido > 10000f) {
            throw Exception("NFCe nao permitida para cliente consumidor com total maior que R$ 10.000,00.")
        }

        if (totalPedido > 200000f) {
            throw Exception("NFCe nao permitida para pedido com total maior que R$ 200.000,00.")
        }

        if ((pedido.totalIpi ?: 0f) > 0f) {
            throw Exception("NFCe nao permitida para pedido com IPI.")
        }
    }

    private fun validarNfe() {
        // NFe is refused whenever the pedido's customer is the configured consumer customer.
        if (isClienteConsumidor()) {
            throw Exception("NFe nao permitida para cliente consumidor.")
        }
    }

    private fun isClienteConsumidor(): Boolean {
        // Consumer means the configured consumer id is positive and equals the pedido's customer.
        // When the parameter is null or 0, no pedido counts as consumer.
        val clienteConsumidor = Parametros.getInstace().clienteInteger ?: 0
        val clienteDocumento = pedido.cadastroInteger ?: 0

        return clienteConsumidor > 0 && clienteDocumento == clienteConsumidor
    }

    private fun getModeloDocumentoFiscal(documento: Documento): Int {
        // Only reached with NFE or NFCE, since every emission call passes a fiscal document; other
        // documents map to 0.
        return when (documento) {
            Documento.NFE -> 24
            Documento.NFCE -> 33
            else -> 0
        }
    }

    private fun salvarPdfNotaFiscal(documento: Documento, pPedidoID: Int, pPDF: TStream): String {
        // Written to the public Downloads folder as titulo_id.pdf, so repeating the same document
        // for the same pedido overwrites the file. Example: NFCe for pedido 57 gives NFCe_57.pdf.
        val diretorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        if (!diretorio.exists()) {
            diretorio.mkdirs()
        }

        val arquivo = File(diretorio, "${documento.titulo}_$pPedidoID.pdf")
        arquivo.writeBytes(pPDF.asByteArray())

        return arquivo.absolutePath
    }

    private fun salvarXmlNotaFiscal(documento: Documento, pPedidoID: Int, pXML: String): String {
        // Same naming as the PDF with an .xml extension and UTF-8 text, so the PDF and XML of one
        // note share a base name.
        val diretorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        if (!diretorio.exists()) {
            diretorio.mkdirs()
        }

        val arquivo = File(diretorio, "${documento.titulo}_$pPedidoID.xml")
        arquivo.writeText(pXML, Charsets.UTF_8)

        return arquivo.absolutePath
    }

    // Follows the same loop as imprimirPedidoBluetooth, but each default printer receives the XML
    // together with the chosen paper type.
    private fun imprimirNfceBluetooth(pXML: String, pBobina: ReplicadorConfig.ReplicadorTipoPapel) {
        var impressorasBD = arrayOfNulls<BluetoothPrinter>(1)

        CustomAsyncTask.execute(
            activity,
            R.string.imprimindo,
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() {
                    PedidoDB.getInstance().Close()
                }

                override fun doInBackground() {
                    impressorasBD = BluetoothPrinter.getPrintersBD()

                    if (impressorasBD[0] == null) {
                        showBluetoothError()
                        return
                    }

                    var impressora: BluetoothPrinter? = null
                    val impressorasBTCache = mutableSetOf<ImpressoraBluetoothCacheControle.Impressora>()
                    var impressoraConectada = false
                    var xmlImpresso = false

                    for (i in impressorasBD.indices) {
                        impressora = impressorasBD[i]

                        if (impressora == null) {
                            continue
                        }

                        if (impressora.isImpressoraPadrao) {
                            impressoraConectada = impressora.conectar()

                            if (!impressoraConectada) {
                                showBluetoothError()
                                return
                            }

                            try {
                                impressora.imprimir(pXML, pBobina)
                            } finally {
                                impressora.desconectar()
                            }
                            xmlImpresso = true
                        }

                        impressora.getImpressora()?.let { impressoraBluetoothCache ->
                            impressorasBTCache.add(impressoraBluetoothCache)
                        }
                    }

                    if (!xmlImpresso) {
                        showBluetoothError()
                    }

                    ImpressoraBluetoothCacheControle.salvar(activity, impressorasBTCache)
                }

                override fun onSucesso() = Unit

                override fun onPostExecute() = Unit

                override fun onErro(pException: Exception?) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }
            }
        )
    }

    // Same body as imprimirNfceBluetooth; the NFe and NFCe paths differ only in which emission
    // produced the XML.
    private fun imprimirNfeBluetooth(pXML: String, pBobina: ReplicadorConfig.ReplicadorTipoPapel) {
        var impressorasBD = arrayOfNulls<BluetoothPrinter>(1)

        CustomAsyncTask.execute(
            activity,
            R.string.imprimindo,
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() {
                    PedidoDB.getInstance().Close()
                }

                override fun doInBackground() {
                    impressorasBD = BluetoothPrinter.getPrintersBD()

                    if (impressorasBD[0] == null) {
                        showBluetoothError()
                        return
                    }

                    var impressora: BluetoothPrinter? = null
                    val impressorasBTCache = mutableSetOf<ImpressoraBluetoothCacheControle.Impressora>()
                    var impressoraConectada = false
                    var xmlImpresso = false

                    for (i in impressorasBD.indices) {
                        impressora = impressorasBD[i]

                        if (impressora == null) {
                            continue
                        }

                        if (impressora.isImpressoraPadrao) {
                            impressoraConectada = impressora.conectar()

                            if (!impressoraConectada) {
                                showBluetoothError()
                                return
                            }

                            try {
                                impressora.imprimir(pXML, pBobina)
                            } finally {
                                impressora.desconectar()
                            }
                            xmlImpresso = true
                        }

                        impressora.getImpressora()?.let { impressoraBluetoothCache ->
                            impressorasBTCache.add(impressoraBluetoothCache)
                        }
                    }

                    if (!xmlImpresso) {
                        showBluetoothError()
                    }

                    ImpressoraBluetoothCacheControle.salvar(activity, impressorasBTCache)
                }

                override fun onSucesso() = Unit

                override fun onPostExecute() = Unit

                override fun onErro(pException: Exception?) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }
            }
        )
    }

    // Routing: fiscal documents take the fiscal e-mail path. Other documents go by direct SMTP
    // when it is fully configured and online, otherwise through the Android share sheet.
    private fun enviarEmail(pPedidoID: Int, pedidoNro: String, documento: Documento, empresaNome: String) {
        if (documento == Documento.NFE || documento == Documento.NFCE) {
            enviarEmailDocumentoFiscal(pPedidoID, pedidoNro, documento, empresaNome)
            return
        }

        if (isEnvioEmailDiretoValido()) {
            enviarEmailDiretoPorSmtp(pPedidoID, pedidoNro, documento, empresaNome)
            return
        }

        enviarEmailPeloAndroid(pPedidoID, documento)
    }

    // With direct SMTP the user edits recipient, subject and body, and emission uses the typed
    // address. Without it, the customer's address is used and PDF plus XML are shared through
    // Android.
    private fun enviarEmailDocumentoFiscal(
        pPedidoID: Int,
        pPedidoNro: String,
        documento: Documento,
        empresaNome: String
    ) {
        if (isEnvioEmailDiretoValido()) {
            PedidoEnvioEmailDialog.show(
                activity = activity,
                emailPadrao = getEmailPadraoCliente(),
                tituloPadrao = getTituloEmailPadrao(pPedidoNro, documento, empresaNome),
                corpoPadrao = getCorpoEmailPadrao(),
                listener = object : PedidoEnvioEmailDialog.Listener {
                    override fun onConfirmar(dados: PedidoEnvioEmailDialog.Dados) {
                        gerarDocumentosFiscaisParaEmail(pPedidoID, documento, dados.email) { pdfFilePath, xmlFilePath ->
                            enviarArquivoEmailPorSmtp(pPedidoID, documento, pdfFilePath, dados, xmlFilePath)
                        }
                    }
                }
            )
            return
        }

        gerarDocumentosFiscaisParaEmail(pPedidoID, documento, getEmailPadraoCliente()) { pdfFilePath, xmlFilePath ->
            compartilharDocumentosFiscaisAndroid(pdfFilePath, xmlFilePath)
        }
    }

    // The layout is checked before the dialog so the user is not asked for details that cannot be
    // used; the PDF is generated only after confirmation.
    private fun enviarEmailDiretoPorSmtp(
        pPedidoID: Int,
        pPedidoNro: String,
        documento: Documento,
        empresaNome: String
    ) {
        val layoutId = getLayoutDocumentoImpressaoTexto(documento)

        if (layoutId == null) {
            mostrarLayoutOuDocumentoFiscalIndisponivel(
                documento,
                "Documento fiscal indisponivel neste fluxo de e-mail."
            )
            return
        }

        PedidoEnvioEmailDialog.show(
            activity = activity,
            emailPadrao = getEmailPadraoCliente(),
            tituloPadrao = getTituloEmailPadrao(pPedidoNro, documento, empresaNome),
            corpoPadrao = getCorpoEmailPadrao(),
            listener = object : PedidoEnvioEmailDialog.Listener {
                override fun onConfirmar(dados: PedidoEnvioEmailDialog.Dados) {
                    gerarPdfPorLayout(pPedidoID, layoutId) { pdfFilePath ->
                        enviarArquivoEmailPorSmtp(pPedidoID, documento, pdfFilePath, dados)
                    }
                }
            }
        )
    }

    // The SMTP account is loaded again at send time. If it is gone, it falls back to sharing both
    // fiscal files, or, without XML, to the Android path, which renders the PDF again.
    private fun enviarArquivoEmailPorSmtp(
        pPedidoID: Int,
        documento: Documento,
        pFilePath: String,
        dados: PedidoEnvioEmailDialog.Dados,
        pXmlFilePath: String? = null
    ) {
        val eMail = getEmailConfiguradoSmtp()

        if (eMail == null) {
            if (!pXmlFilePath.isNullOrBlank()) {
                compartilharDocumentosFiscaisAndroid(pFilePath, pXmlFilePath)
                return
            }

            enviarEmailPeloAndroid(pPedidoID, documento)
            return
        }

        // The PDF is always attached; the XML is added only for fiscal documents, with file names
        // taken from the saved files.
        val anexos = mutableListOf<PedidoEnvioEmailSmtpControle.Anexo>()
        val arquivoPdf = File(pFilePath)
        anexos.add(PedidoEnvioEmailSmtpControle.Anexo(arquivoPdf, getNomeArquivoEmail(arquivoPdf, pPedidoID, documento)))

        if (!pXmlFilePath.isNullOrBlank()) {
            val arquivoXml = File(pXmlFilePath)
            anexos.add(PedidoEnvioEmailSmtpControle.Anexo(arquivoXml, getNomeArquivoXmlEmail(arquivoXml, pPedidoID, documento)))
        }

        CustomAsyncTask.execute(
            activity,
            "Enviando e-mail...",
            object : CustomAsyncTask.CustomAsyncTaskListener {
                override fun onPreExecute() = Unit

                override fun doInBackground() {
                    PedidoEnvioEmailSmtpControle(eMail).enviar(dados.email, dados.titulo, dados.corpo, anexos)
                }

                override fun onSucesso() {
                    MensagemView.show(activity, "E-mail enviado com sucesso.", MensagemView.MensageTipo.OK)
                }

                override fun onPostExecute() = Unit

                override fun onErro(pException: Exception) {
                    MensagemView.show(activity, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO)
                }
            }
        )
    }

    // Renders the document's text layout to PDF and opens the Android chooser; fiscal documents
    // have no layout and only get a message.
    private fun enviarEmailPeloAndroid(pPedidoID: Int, documento: Documento) {
        val layoutId = getLayoutDocumentoImpressaoTexto(documento)

        if (layoutId == null) {
            mostrarLayoutOuDocumentoFiscalIndisponivel(
                documento,
                "Documento fiscal indisponivel neste fluxo de compartilhamento."
            )
            return
        }

        gerarPdfPorLayout(pPedidoID, layoutId) { pdfFilePath ->
            compartilharPdfAndroid(pdfFilePath)
        }
    }

    // The file path arrives through the download callback, which fills pdfFilePath before
    // OnSucesso reads it; only a non-empty path reaches onPdfGerado.
    private fun gerarPdfPorLayout(
        pPedidoID: Int,
        pLayoutId: Int,
        onPdfGerado: (String) -> Unit
    ) {
        var pdfFilePath: String? = null

        val controleImpressaoTexto = ControleReplicacaoImpressaoTexto()
        controleImpressaoTexto.pedido = pPedidoID
        controleImpressaoTexto.layoutID = pLayoutId
        controleImpressaoTexto.setInterface(object : ControleReplicacaoImpressaoTexto.IOnDownloadCompleted {
            override fun onDownloadCompleted(pFilePath: String?) {
                pdfFilePath = pFilePath
            }
        })
        controleImpressaoTexto.setOnFinalizada(object : br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {
                val filePath = pdfFilePath

                // pdfFilePath is filled by the download callback; still null or empty at success
                // means no PDF was received.
                if (filePath.isNullOrEmpty()) {
                    MensagemView.show(
                        activity,
                        "PDF nao foi retornado pelo servidor.",
                        MensagemView.MensageTipo.ERRO
                    )
                    return
                }

                onPdfGerado(filePath)
            }

            override fun OnErro(pErro: String?) {
                MensagemView.show(
                    activity,
                    pErro ?: "Erro ao gerar PDF.",
                    MensagemView.MensageTipo.ERRO
                )
            }
        })
        controleImpressaoTexto.execute(activity)
    }

    // Returns the customer's registered e-mail, or an empty string when the pedido has no
    // customer, the record cannot be loaded, or any exception occurs.
    private fun getEmailPadraoCliente(): String {
        try {
            val cliente = pedido.cadastroInteger ?: return ""
            val cadastro = Cadastro()

            if (!cadastro.LoadDB(cliente)) {
                return ""
            }

            return cadastro.e_mail ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    // Example: company "Loja", pedido "123": NFCE gives "Loja - NFC-e do Pedido Nro: 123", and
    // Pedido gives "Loja - Pedido Nro: 123".
    private fun getTituloEmailPadrao(pPedidoNro: String, documento: Documento, empresaNome: String): String {
        val documentoTitulo = when (documento) {
            Documento.NFE -> "NF-e do "
            Documento.NFCE -> "NFC-e do "
            else -> ""
        }

        return "$empresaNome - ${documentoTitulo}Pedido Nro: $pPedidoNro"
    }

    private fun getCorpoEmailPadrao(): String {
        return "Segue documento em anexo."
    }

    // Uses the file's own name and only builds titulo_id.pdf when that name is blank.
    private fun getNomeArquivoEmail(arquivo: File, pPedidoID: Int, documento: Documento): String {
        val nomeArquivo = arquivo.name

        if (nomeArquivo.isNotBlank()) {
            return nomeArquivo
        }

        return "${documento.titulo}_$pPedidoID.pdf"
    }

    // Same rule as getNomeArquivoEmail with an .xml fallback name.
    private fun getNomeArquivoXmlEmail(arquivo: File, pPedidoID: Int, documento: Documento): String {
        val nomeArquivo = arquivo.name

        if (nomeArquivo.isNotBlank()) {
            return nomeArquivo
        }

        return "${documento.titulo}_$pPedidoID.xml"
    }

    // Text documents report a missing layout; fiscal documents show the caller's text, which names
    // the flow that cannot handle them.
    private fun mostrarLayoutOuDocumentoFiscalIndisponivel(documento: Documento, mensagemFiscal: String) {
        val mensagem = when (documento) {
            Documento.MINI_IMPRESSORA -> "Layout de Mini-Impressora nao localizado para gerar o arquivo."
            Documento.PEDIDO -> "Layout de Pedido nao localizado para gerar o arquivo."
            Documento.NFE,
            Documento.NFCE -> mensagemFiscal
        }

        MensagemView.show(activity, mensagem, MensagemView.MensageTipo.AVISO)
    }

    private fun compartilharDocumentosFiscaisAndroid(pPdfFilePath: String, pXmlFilePath: String) {
        val listaUri = arrayListOf(
            getUriArquivoCompartilhamento(File(pPdfFilePath)),
            getUriArquivoCompartilhamento(File(pXmlFilePath))
        )
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, listaUri)
            type = "*/*"
        }

        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.compartilhar_com)
            )
        )
    }

    // Shares a single PDF through the system chooser, with read permission granted on its URI.
    private fun compartilharPdfAndroid(pFilePath: String) {
        val arquivoPdf = File(pFilePath)
        val uri = getUriArquivoCompartilhamento(arquivoPdf)
        val intent = Intent(Intent.ACTION_SEND).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/pdf"
        }

        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.compartilhar_com)
            )
        )
    }

    // Up to Android M a plain file URI is used; newer versions refuse to expose file URIs to other
    // apps, so FileProvider with authority packageName + ".provider" is used there.
    private fun getUriArquivoCompartilhamento(arquivo: File): Uri {
        if (FuncoesUteis.getAndroidVersion() <= Build.VERSION_CODES.M) {
            return Uri.fromFile(arquivo)
        }

        return FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            arquivo
        )
    }

    // Every condition must hold: a loadable SMTP account, send mode ENVIO_DIRETO, a positive
    // account id, network connectivity and complete SMTP fields. Any failure sends the caller to
    // the Android share path.
    private fun isEnvioEmailDiretoValido(): Boolean {
        val eMail = getEmailConfiguradoSmtp() ?: return false
        val tipoEnvioEmail = Parametros.getInstace().tipoEnvioEmail

        if (tipoEnvioEmail != ParametrosTipos.TipoEnvioEmail.ENVIO_DIRETO) {
            return false
        }

        val idEmailServidor = Parametros.getInstace().emailInteger ?: 0

        if (idEmailServidor <= 0) {
            return false
        }

        return FuncoesUteis.isConnectedToNetWork(activity) && isEmailSmtpValido(eMail)
    }

    // Returns null when the configured id is missing or not positive, when the record does not
    // load, or when loading throws.
    private fun getEmailConfiguradoSmtp(): EMail? {
        val idEmailServidor = Parametros.getInstace().emailInteger ?: return null

        if (idEmailServidor <= 0) {
            return null
        }

        return try {
            val eMail = EMail()

            if (!eMail.LoadDB(idEmailServidor)) {
                null
            } else {
                eMail
            }
        } catch (e: Exception) {
            null
        }
    }

    // The sender is the e-mail field, falling back to the user name, and must not be blank. OAuth2
    // needs an access token plus a provider or OAuth type; other modes need a provider and, when
    // authentication is required, a user name.
    private fun isEmailSmtpValido(eMail: EMail): Boolean {
        val remetente = eMail.email?.trim().orEmpty().ifBlank { eMail.usuario?.trim().orEmpty() }

        if (remetente.isBlank()) {
            return false
        }

        if (eMail.tipoAutenticacao == EMail.TEmailAutenticacao.EmailAut_Oauth2) {
            return !eMail.accessToken?.trim().isNullOrBlank() &&
                    (!eMail.provedor?.trim().isNullOrBlank() || eMail.tipoOauth != null)
        }

        if (eMail.provedor?.trim().isNullOrBlank()) {
            return false
        }

        // Authentication is required when comAutenticacao is true or any authentication type other
        // than none is set; e.g. comAutenticacao false with a password type still requires a user
        // name.
        val exigeAutenticacao = eMail.comAutenticacao == true ||
                (eMail.tipoAutenticacao != null &&
                        eMail.tipoAutenticacao != EMail.TEmailAutenticacao.EmailAut_Nenhuma)

        if (exigeAutenticacao && eMail.usuario?.trim().isNullOrBlank()) {
            return false
        }

        return true
    }

    // Each switch counts as enabled only when the parameter is exactly true; null counts as
    // disabled.
    private fun isImpressaoMiniImpressoraHabilitada(): Boolean {
        return Parametros.getInstace().utilizaImpressaoMiniImpressora == true
    }

    private fun isImpressaoPedidoHabilitada(): Boolean {
        return Parametros.getInstace().utilizaImpressaoPedido == true
    }

    private fun isImpressaoNfceHabilitada(): Boolean {
        return Parametros.getInstace().utilizaImpressaoNfce == true
    }

    private fun isImpressaoNfeHabilitada(): Boolean {
        return Parametros.getInstace().utilizaImpressaoNfe == true
    }

    private fun getLayoutMiniImpressoraSelecionado(): Int? {
        // A layout id of 0 or null means no layout was chosen.
        val layoutId = Parametros.getInstace().layoutCompInteger

        if (layoutId == null || layoutId == 0) {
            return null
        }

        return layoutId
    }

    private fun getLayoutPedidoSelecionado(): Int? {
        val layoutId = Parametros.getInstace().layoutFuturaMobileInteger

        if (layoutId == null || layoutId == 0) {
            return null
        }

        return layoutId
    }

    // Fiscal documents return null because they are produced by emission, not by a text layout.
    // For PEDIDO a missing layout becomes 0 rather than null, so callers never see null for it.
    private fun getLayoutDocumentoImpressaoTexto(documento: Documento): Int? {
        return when (documento) {
            Documento.MINI_IMPRESSORA -> getLayoutMiniImpressoraSelecionado()
            Documento.PEDIDO -> getLayoutPedidoSelecionado() ?: 0
            Documento.NFE,
            Documento.NFCE -> null
        }
    }

    // Checks run in order and the first failure is the reason shown: the settings switch, then the
    // device's Bluetooth state, then whether the configured printer is paired.
    private fun getMotivoBluetoothIndisponivel(): String? {
        if (!isBluetoothHabilitadoConfiguracao()) {
            return "Impressao Bluetooth desabilitada nas configuracoes."
        }

        if (!isBluetoothAtivo()) {
            return "Bluetooth do aparelho esta desligado."
        }

        if (!isImpressoraBluetoothDisponivel()) {
            return "Impressora Bluetooth configurada nao localizada."
        }

        return null
    }

    private fun isBluetoothHabilitadoConfiguracao(): Boolean {
        return Parametros.getInstace().utilizaImpressoraBluetooth == true
    }

    // Treats a missing adapter or a SecurityException (Bluetooth permission not granted) as
    // Bluetooth being off.
    private fun isBluetoothAtivo(): Boolean {
        return try {
            BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        } catch (e: SecurityException) {
            false
        }
    }

    // The configured printer must match a paired device by name or by address, ignoring case; a
    // blank setting never matches.
    private fun isImpressoraBluetoothDisponivel(): Boolean {
        val impressoraConfigurada = Parametros.getInstace().impressoraBluetoothNome?.trim().orEmpty()

        if (impressoraConfigurada.isBlank()) {
            return false
        }

        return try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false

            bluetoothAdapter.bondedDevices.any { device ->
                impressoraConfigurada.equals(device.name, true) ||
                        impressoraConfigurada.equals(device.address, true)
            }
        } catch (e: SecurityException) {
            false
        }
    }

    // Posts to the UI thread because it is called from inside the background print loops.
    internal fun showBluetoothError() {
        activity.runOnUiThread {
            MensagemView.show(
                activity,
                activity.getString(R.string.erro_conectar_impressora_bluetooth),
                MensagemView.MensageTipo.ERRO
            )
        }
    }
}
