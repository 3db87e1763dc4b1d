/*
 * Covers emitting NFe and NFCe from the print flow. The server marks the order FATURADO and stores
 * the note XML, and the device re-syncs the order. The note is then printed as PDF through the
 * local server or on the Bluetooth printer in the chosen paper width. Helpers answer the CPF/CNPJ
 * and paper dialogs and read results from the server connection, PedidoDB, Downloads, the spool
 * folders and the Bluetooth socket text. impresso waits for the printer cache key, written at the
 * end of a Bluetooth print, before reading. Refusals are checked to leave server, device and files
 * untouched.
 */
package br.com.syrotix

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import br.com.syrotix.controle.ImpressoraBluetoothCacheControle
import br.com.syrotix.view.CheckoutActivity
import futura.android.application.br.MobileApp
import genericFutura.bd.pedido.PedidoDB
import genericFutura.model.pedido.Pedido
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class NotaFiscalBluetoothTest : TesteBase() {
    /**
     * Getters, so each access reads the preferences and Downloads folder of the running test.
     */
    private val cache get() = MobileApp.getInstance().getPreferencias()
    private val downloads get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    private fun sql(texto: String) = replicador.conexao.createStatement().use { it.execute(texto) }

    private fun servidor(texto: String): String =
        replicador.conexao.createStatement().use { s -> s.executeQuery(texto).use { it.next(); it.getString(1) } }

    private fun status(a: CheckoutActivity) = a.findViewById<TextView>(R.id.activity_checkout_pedido_status_text_view).text.toString()

    /** Every message shown so far (MensagemView and progress dialogs). */
    private fun mensagens() = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().map { shadowOf(it).message?.toString().orEmpty() }

    /** Opens the flow, takes the type and the document, and confirms the CPF/CNPJ as it comes. */
    private fun emitir(id: Int, tipo: String, documento: String): CheckoutActivity {
        val a = abrirFluxo(id)
        escolher(tipo)
        escolher(documento)
        // Confirms whatever the prompt holds, then idles the main looper so the work posted by the
        // confirm runs before the caller goes on.
        esperar { dialogoAberto()?.findViewById<View>(R.id.dialog_selecionar_cliente_confirmar_button) != null }
        dialogoAberto()!!.findViewById<View>(R.id.dialog_selecionar_cliente_confirmar_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /** Taps the paper in the EnumSelectorDialog; returns its choices. */
    private fun papel(nome: String): List<String> {
        esperar { (dialogoAberto() as? AlertDialog)?.listView != null }
        val lista = (dialogoAberto() as AlertDialog).listView
        val itens = (0 until lista.adapter.count).map { lista.adapter.getItem(it).toString() }
        // The position is found by name, so the click follows the chosen paper whatever its place.
        lista.performItemClick(null, itens.indexOf(nome), itens.indexOf(nome).toLong())
        return itens
    }

    /** Waits for the Bluetooth print to end (the cache is saved last), then reads the socket. */
    private fun impresso(ler: () -> String): String {
        esperar { cache.contains(ImpressoraBluetoothCacheControle.CHAVE) }
        return ler()
    }

    /**
     * Fails at once when the order is missing on the device.
     */
    private fun noAparelho(id: Int) = Pedido().also { assertTrue(PedidoDB.getInstance().getPedido(id, it)) }

    // Local NFe: emitted by the server, the order re-synced on the device, the PDF saved in Downloads and printed.
    @Test
    fun nfeLocalEmitidaSincronizadaSalvaEImpressa() {
        val a = emitir(pedidoDoServidor(100).id, "Local", "NFe")
        esperarMensagem("Arquivo PDF enviado para impressao.")
        assertEquals("FATURADO", servidor("SELECT STATUS FROM PEDIDO WHERE ID = 100"))
        assertEquals("24", servidor("SELECT MODELO FROM NFE_XML WHERE FK_PEDIDO = 100"))
        // The XML carries the CNPJ confirmed unchanged in the prompt.
        assertTrue(servidor("SELECT XML FROM NFE_XML WHERE FK_PEDIDO = 100").contains("<CNPJ>12345678000195</CNPJ><xNome>"))
        // The screen and the device row both show FATURADO, so the re-sync reached the device.
        assertEquals("FATURADO", status(a))
        noAparelho(100).let { p ->
            assertEquals("FATURADO", p.status.name)
            assertEquals(listOf("Arroz 5kg", "Feijao 1kg"), p.itens.map { it.descricao })
        }
        val pdf = File(downloads, "NFe_100.pdf").readBytes()
        assertEquals("%PDF-", pdf.decodeToString(endIndex = 5))
        // The copy in Downloads matches, byte for byte, the file the local print server received.
        assertTrue(pdf.contentEquals(File(spool, "local/PDF Caixa/NFe_100.pdf").readBytes()))
    }

    // Pedido on the bonded printer by its layout (48 columns) and the printers cached; no layout, no print.
    @Test
    fun pedidoBluetoothPorLayoutEImpressorasNoCache() {
        val ler = impressoraBluetooth()
        abrirFluxo(pedidoDoServidor(100).id)
        escolher("Bluetooth")
        escolher("Pedido")
        val texto = impresso(ler)
        assertTrue(texto, listOf("PEDIDO 100", "Empresa: Loja Centro", "CPF/CNPJ: 12345678000195", "Item").all { it in texto })
        // The TOTAL line fills exactly 48 columns, ending with the value.
        assertTrue(texto, texto.lines().any { it.startsWith("TOTAL") && it.endsWith(" 150,00") && it.length == 48 })
        // The cache stores each bonded printer as name|address.
        assertEquals(setOf("MPT-II|00:11:22:33:44:55"), cache.getStringSet(ImpressoraBluetoothCacheControle.CHAVE, null))

        // Layout 0 leaves no Pedido layout, so the Bluetooth print is refused.
        parametros.layoutFuturaMobileInteger = 0
        abrirFluxo(100)
        escolher("Bluetooth")
        escolher("Pedido")
        esperarMensagem("Layout de Pedido nao selecionado.")
    }

    // NFe on Bluetooth after the paper choice, printed from the emitted note's XML on narrow paper.
    @Test
    fun nfeBluetoothNoPapelEscolhido() {
        val ler = impressoraBluetooth()
        val a = emitir(pedidoDoServidor(101).id, "Bluetooth", "NFe")
        // ESTREITO yields 32-column lines, checked below.
        assertEquals(listOf("LARGO", "ESTREITO"), papel("ESTREITO"))
        val texto = impresso(ler)
        assertEquals("Loja Centro", texto.lines().first())
        assertTrue(texto, listOf("DANFE NF-e", "NF-e 1 Serie 1", "1 Cafe 500g", "2 Acucar 1kg", "CPF: 12345678909").all { it in texto })
        assertTrue(texto, texto.lines().any { it.startsWith("VALOR TOTAL") && it.endsWith(" 59,80") && it.length == 32 })
        assertFalse(texto, texto.lines().any { it.length > 32 })
        val xml = servidor("SELECT XML FROM NFE_XML WHERE FK_PEDIDO = 101 AND MODELO = 24")
        assertTrue(xml, "<nNF>1</nNF>" in xml && "<tpImp>0</tpImp>" in xml)
        assertEquals("FATURADO", status(a))
    }

    // Fiscal rules: NFCe over 10,000.00 for the consumer, over 200,000.00 for anyone, with IPI; NFe for the consumer;
    // none reaches the server. Then the server's refusal is shown and nothing is saved or printed.
    @Test
    fun notaFiscalRecusada() {
        fun recusa(id: Int, documento: String, mensagem: String) {
            emitir(id, "Local", documento)
            esperarMensagem(mensagem)
        }
        // With customer 2 the consumer rules apply, as the messages show; customer 3 meets only
        // the general limits.
        parametros.clienteInteger = 2
        // One cent over the consumer limit of 10,000.00.
        sql("UPDATE PEDIDO SET TOTAL_PEDIDO = 10000.01 WHERE ID = 100")
        recusa(pedidoDoServidor(100).id, "NFCe", "NFCe nao permitida para cliente consumidor com total maior que R$ 10.000,00.")
        recusa(100, "NFe", "NFe nao permitida para cliente consumidor.")
        parametros.clienteInteger = 3
        // One cent over the 200,000.00 limit that applies to any customer.
        sql("UPDATE PEDIDO SET TOTAL_PEDIDO = 200000.01 WHERE ID = 100")
        recusa(pedidoDoServidor(100).id, "NFCe", "NFCe nao permitida para pedido com total maior que R$ 200.000,00.")
        recusa(pedidoDoServidor(103).id, "NFCe", "NFCe nao permitida para pedido com IPI.")
        // None of these refusals reached the server's note table.
        assertEquals("0", servidor("SELECT COUNT(*) FROM NFE_XML"))

        // Now the server itself refuses: the order is ABERTO there while the device still holds
        // BAIXADO.
        sql("UPDATE PEDIDO SET STATUS = 'ABERTO' WHERE ID = 100")
        recusa(100, "NFe", "Pedido 100 não está baixado (status ABERTO).")
        assertEquals("0", servidor("SELECT COUNT(*) FROM NFE_XML"))
        // The refused note leaves the device status, Downloads and the local spool unchanged.
        assertEquals("BAIXADO", noAparelho(100).status.name)
        assertFalse(File(downloads, "NFe_100.pdf").exists())
        assertTrue(arquivosSpool("local").isEmpty())
    }

    // The re-sync after the note fails (the device cannot take the server's row): the error is shown, the order
    // stays as it was on the device, and the NFCe is still printed (wide paper).
    @Test
    fun sincronizacaoFalhaENotaAindaImpressa() {
        val ler = impressoraBluetooth()
        pedidoDoServidor(101)
        sql("ALTER TABLE PEDIDO ADD OBSERVACAO VARCHAR(20)")
        val a = emitir(101, "Bluetooth", "NFCe")
        papel("LARGO")
        val texto = impresso(ler)
        // The sync error is among the shown dialogs and names the offending column.
        assertTrue(mensagens().toString(), mensagens().any { "OBSERVACAO" in it })
        assertTrue(texto, listOf("DANFE NFC-e", "NFC-e 1 Serie 1", "CONSUMIDOR: Joao da Silva").all { it in texto })
        assertTrue(texto, texto.lines().any { it.startsWith("VALOR TOTAL") && it.endsWith(" 59,80") && it.length == 48 })
        // The note was still emitted on the server, while the screen and the device keep BAIXADO.
        assertEquals("FATURADO", servidor("SELECT STATUS FROM PEDIDO WHERE ID = 101"))
        assertEquals("BAIXADO", status(a))
        assertEquals("BAIXADO", noAparelho(101).status.name)
    }
}
