/*
 * Checks the Local print type. It covers the choice between replication printers on the server and
 * local PDF print servers, the reasons shown when neither works, and the folder where each job
 * lands. Extra ImpressaoLocalServidor instances are started per test, registered through
 * ImpressaoLocalServidorControle and stopped afterwards. Jobs are read back from per-server
 * folders under spool. Replication printers win unless servidor_Preferencial is SOMENTE_REMOTO,
 * and a replication error falls back to the PDF servers.
 */
package br.com.syrotix

import android.view.View
import androidx.appcompat.app.AlertDialog
import futura.android.application.br.MobileApp
import futura.android.replicador.br.controle.ReplicadorConfig.ServidorPreferencial
import genericFutura.geral.ImpressaoLocalServidorControle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.ImpressaoLocalServidor
import java.io.File

class ImpressaoLocalTest : TesteBase() {
    /**
     * Servers a test started, kept so pararExtras stops them after every test, even a failed one.
     */
    private val extras = mutableListOf<ImpressaoLocalServidor>()

    @After
    fun pararExtras() = extras.forEach { it.stop() }

    private fun sql(texto: String) = replicador.conexao.createStatement().use { it.execute(texto) }

    private fun servidorLocal(nome: String, pasta: String, vararg impressoras: String) =
        ImpressaoLocalServidor(0, nome, impressoras.toList(), File(spool, pasta)).apply { start(); extras.add(this) }

    private fun usarServidores(vararg servidores: ImpressaoLocalServidor) =
        ImpressaoLocalServidorControle.setServidores(MobileApp.getInstance(), *servidores.map { it.endereco }.toTypedArray())

    /**
     * The first menu option is Local.
     */
    private fun local(): Triple<String, Boolean, String> = abrirFluxo(100).let { opcoes()[0] }

    private fun imprimirLocal(documento: String) {
        abrirFluxo(100)
        escolher("Local")
        escolher(documento)
    }

    /** Waits for the printer choice (AlertDialog with items), taps the item at indice and returns all items. */
    private fun escolherImpressora(indice: Int): List<String> {
        // The open dialog may still be a progress dialog, so the wait is for an AlertDialog that
        // has a list.
        esperar { (dialogoAberto() as? AlertDialog)?.listView != null }
        val lista = (dialogoAberto() as AlertDialog).listView
        val itens = (0 until lista.adapter.count).map { lista.adapter.getItem(it).toString() }
        // The click goes through the ListView so the dialog's item listener runs as for a tap.
        lista.performItemClick(null, indice, indice.toLong())
        return itens
    }

    /**
     * Compares the first five bytes with the PDF header and reports the path on failure.
     */
    private fun assertPdf(arquivo: File) = assertTrue(arquivo.path, arquivo.readBytes().decodeToString(endIndex = 5) == "%PDF-")

    // Pedido on a replication printer (choice among several, none with one); Mini-Impressora and NFe as PDF to the local server.
    @Test
    fun impressaoLocalPelaReplicacao() {
        pedidoDoServidor(100)
        imprimirLocal("Pedido")
        // Two replication printers mean a choice; index 1 picks the second, and the job lands in
        // that printer's folder with its type and copies.
        assertEquals(listOf("Laser Escritorio", "Laser Expedicao"), escolherImpressora(1))
        esperar { dialogoAberto() == null && arquivosSpool("replicador").isNotEmpty() }
        val trabalho = arquivosSpool("replicador").single()
        assertEquals("Laser Expedicao", trabalho.parentFile!!.name)
        assertTrue(trabalho.name.startsWith("pedido_100_"))
        assertTrue(trabalho.readText().contains("Tipo: LASER\nVias: 1\n"))

        sql("DELETE FROM IMPRESSORA WHERE NOME = 'Laser Expedicao'")
        // With one replication printer left, no choice is shown and the job goes straight to it.
        imprimirLocal("Pedido")
        esperar { dialogoAberto() == null && arquivosSpool("replicador/Laser Escritorio").size == 1 }

        // Mini-Impressora and NFe go as PDF to the local server even while replication printers
        // exist.
        imprimirLocal("Mini-Impressora")
        esperarMensagem("Arquivo PDF enviado para impressao.")
        imprimirLocal("NFe")
        esperar { dialogoAberto()?.findViewById<View>(R.id.dialog_selecionar_cliente_confirmar_button) != null }
        dialogoAberto()!!.findViewById<View>(R.id.dialog_selecionar_cliente_confirmar_button).performClick()
        esperarMensagem("Arquivo PDF enviado para impressao.")
        val pasta = File(spool, "local/PDF Caixa")
        assertEquals(listOf("NFe_100.pdf", "pedido_100_3.pdf"), pasta.list()!!.sorted())
        pasta.listFiles()!!.forEach { assertPdf(it) }
        // The replication folder still holds only the two Pedido jobs.
        assertEquals(2, arquivosSpool("replicador").size)

        // Layout 0 leaves no Mini-Impressora layout, so no PDF can be built.
        parametros.layoutCompInteger = 0
        imprimirLocal("Mini-Impressora")
        esperarMensagem("Layout de Mini-Impressora nao localizado para gerar o arquivo.")
    }

    // with SOMENTE_REMOTO the Pedido goes as PDF by layout to the local print server, never to the replication printers.
    @Test
    fun pedidoPeloServidorLocalDePdf() {
        pedidoDoServidor(100)
        parametros.servidor_Preferencial = ServidorPreferencial.SOMENTE_REMOTO
        imprimirLocal("Pedido")
        esperarMensagem("Arquivo PDF enviado para impressao.")
        // Only the local folder gets a job, named after order 100.
        assertEquals(listOf(File(spool, "local/PDF Caixa/pedido_100_5.pdf")), arquivosSpool("local"))
        assertPdf(arquivosSpool("local")[0])
        assertEquals(emptyList<File>(), arquivosSpool("replicador"))
    }

    // Replication printers win; else PDF printers; else the reason; replication error -> PDF; SOMENTE_REMOTO.
    @Test
    fun verificacaoLocalNaOrdem() {
        pedidoDoServidor(100)
        // With no replication printers, Local stays enabled because the default PDF server is
        // running.
        sql("DELETE FROM IMPRESSORA")
        assertEquals(Triple("Local", true, ""), local())
        // Stopping the PDF server as well leaves no printer at all.
        impressaoLocal.stop()
        assertEquals(Triple("Local", false, "Nenhuma impressora local encontrada."), local())
        replicador.stop()
        // A stopped replication server gives an error reason, not the no-printer one.
        val erro = local()
        assertEquals(false, erro.second)
        assertTrue(erro.third, erro.third.startsWith("Servidor de replicação indisponível"))
        // SOMENTE_REMOTO skips replication, so only PDF servers count, and none is left running.
        parametros.servidor_Preferencial = ServidorPreferencial.SOMENTE_REMOTO
        assertEquals(Triple("Local", false, "Replicacao local nao disponivel e servidor local de PDF nao localizado."), local())
        usarServidores(servidorLocal("CAIXA", "local", "PDF Caixa"))
        assertEquals(Triple("Local", true, ""), local())
        // With LOCAL preferred, the registered PDF server still enables Local while replication is
        // down.
        parametros.servidor_Preferencial = ServidorPreferencial.LOCAL
        assertEquals(Triple("Local", true, ""), local())
    }

    // Several local PDF printers: equal descriptions get the server URL, the index picks the right server; then zero printers.
    @Test
    fun escolhaDaImpressoraLocal() {
        pedidoDoServidor(100)
        // The second server repeats the default server's PDF Caixa and adds a printer only it has.
        val segundo = servidorLocal("CAIXA", "local2", "PDF Caixa", "Etiquetas")
        usarServidores(impressaoLocal, segundo)
        imprimirLocal("Mini-Impressora")
        assertEquals(
            listOf("PDF Caixa - CAIXA - ${impressaoLocal.endereco}", "PDF Caixa - CAIXA - ${segundo.endereco}", "Etiquetas - CAIXA"),
            escolherImpressora(1)
        )
        esperarMensagem("Arquivo PDF enviado para impressao.")
        // Index 1 is the second server's PDF Caixa, so only local2 gets the file.
        assertEquals(listOf(File(spool, "local2/PDF Caixa/pedido_100_3.pdf")), arquivosSpool("local") + arquivosSpool("local2"))

        // A replication error (its printer query fails) falls back to a PDF server that has no printers.
        sql("DROP TABLE IMPRESSORA")
        // The new registration leaves only a server with no printers, which the fallback must
        // report.
        usarServidores(servidorLocal("VAZIO", "vazio"))
        imprimirLocal("Pedido")
        esperarMensagem("Nenhuma impressora local disponivel.")
        assertEquals(emptyList<File>(), arquivosSpool("vazio"))
    }
}
