/*
 * Drives the checkout print flow through its dialogs. It checks each option's enabled flag and
 * reason, the CPF/CNPJ prompt before NFe, and how an order kept only on the device is sent to the
 * server before printing. Helpers open the print menu, pick a type and wait for the document list.
 * Options are read as (title, enabled, reason) triples. Results are compared against the device
 * database (PedidoDB), the server connection of replicador and the spool folders where jobs land.
 * Tests change the shared parametros between menu openings, so every menu call reopens the dialog
 * to pick up the new settings.
 */
package br.com.syrotix

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import br.com.syrotix.view.CheckoutActivity
import br.com.syrotix.view.DigitarCNPJCPFDialogFragment
import br.com.syrotix.widget.NumericInput
import genericFutura.bd.BancoDados
import genericFutura.bd.pedido.PedidoDB
import genericFutura.model.pedido.Pedido
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class FluxoImpressaoTest : TesteBase() {
    /**
     * Expected for both fiscal documents of order 102, so NFe and NFCe are asserted against the
     * same text.
     */
    private val fiscalStatus = "Documento fiscal disponivel somente para pedidos baixados ou faturados."

    private fun menu(a: CheckoutActivity): List<Triple<String, Boolean, String>> {
        // Closes whatever dialog is open before the click, so the menu is rebuilt from the current
        // parametros. Otherwise opcoes() could read the stale dialog and the wait would pass at
        // once.
        dialogoAberto()?.dismiss()
        a.findViewById<View>(R.id.activity_checkout_imprimir_pedido).performClick()
        esperar { opcoes().isNotEmpty() }
        return opcoes()
    }

    private fun documentos(a: CheckoutActivity, tipo: String): List<Triple<String, Boolean, String>> {
        menu(a)
        escolher(tipo)
        // Waits for Mini-Impressora itself, because the type menu is also non-empty and waiting on
        // isNotEmpty would return the previous list.
        esperar { opcoes().any { it.first == "Mini-Impressora" } }
        return opcoes()
    }

    private fun aviso(texto: String) {
        esperarMensagem(texto)
        // Besides the text, requires the newest AlertDialog to be titled Aviso, so the refusal is
        // shown as a warning.
        assertEquals("Aviso", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    private fun cpfDialog(a: CheckoutActivity): DigitarCNPJCPFDialogFragment? =
        a.supportFragmentManager.fragments.filterIsInstance<DigitarCNPJCPFDialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    /** Opens NFe for the order and returns the CPF/CNPJ input, its dialog and its confirm button. */
    private fun abrirCpf(id: Int): Triple<NumericInput, DigitarCNPJCPFDialogFragment, View> {
        val a = abrirFluxo(id)
        escolher("Local")
        escolher("NFe")
        // The prompt appears asynchronously after NFe is chosen, hence the wait before the
        // non-null assertion.
        esperar { cpfDialog(a) != null }
        val f = cpfDialog(a)!!
        return Triple(f.requireView().findViewById(R.id.dialog_selecionar_cliente_cpf_numeric_input_cell), f,
            f.requireView().findViewById(R.id.dialog_selecionar_cliente_confirmar_button))
    }

    /**
     * Null when getPedido reports false, which lets tests assert that an order is gone from the
     * device.
     */
    private fun noAparelho(id: Int): Pedido? = Pedido().takeIf { PedidoDB.getInstance().getPedido(id, it) }

    private fun pedidoDe(a: CheckoutActivity) =
        CheckoutActivity::class.java.getDeclaredField("pedido").apply { isAccessible = true }.get(a) as Pedido

    private fun servidor(sql: String): String =
        replicador.conexao.createStatement().use { s -> s.executeQuery(sql).use { it.next(); it.getString(1) } }

    @Test
    fun menuDeImpressaoOfereceLocalBluetoothEmail() {
        // With default settings for order 100, Bluetooth is off in the configuration while Local
        // and E-mail are enabled.
        abrirFluxo(pedidoDoServidor(100).id)
        assertEquals(
            listOf(
                Triple("Local", true, ""),
                Triple("Bluetooth", false, "Impressao Bluetooth desabilitada nas configuracoes."),
                Triple("E-mail", true, "")
            ), opcoes()
        )
    }

    @Test
    fun menuConfereStatusPosPagamentoNao() {
        // A null status makes the checkout refuse printing before any menu opens, so the warning
        // is the only dialog shown.
        PedidoDB.getInstance().Save(pedidoDoServidor(100).apply { status = null })
        abrirCheckout(100).findViewById<View>(R.id.activity_checkout_imprimir_pedido).performClick()
        aviso("Status do pedido nao permite impressao.")
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // Opened with posPagamento, the same order gets the full menu, so the status refusal does
        // not apply after payment.
        abrirCheckout(100, posPagamento = true)
        esperar { opcoes().isNotEmpty() }
        assertEquals(listOf("Local", "Bluetooth", "E-mail"), opcoes().map { it.first })
    }

    @Test
    fun bluetoothMotivosNaOrdem() {
        impressoraBluetooth()
        val a = abrirCheckout(pedidoDoServidor(100).id)
        // Each step mends one reason while the later ones still fail.
        parametros.utilizaImpressoraBluetooth = false
        parametros.impressoraBluetoothNome = "Outra"
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // With all three problems present, the settings reason is the one reported.
        assertEquals(Triple("Bluetooth", false, "Impressao Bluetooth desabilitada nas configuracoes."), menu(a)[1])
        parametros.utilizaImpressoraBluetooth = true
        // The adapter being off is reported before the printer name is checked.
        assertEquals(Triple("Bluetooth", false, "Bluetooth do aparelho esta desligado."), menu(a)[1])
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        assertEquals(Triple("Bluetooth", false, "Impressora Bluetooth configurada nao localizada."), menu(a)[1])
        // Written in lower case, yet the assertion expects it to count as the configured printer.
        parametros.impressoraBluetoothNome = "mpt-ii"
        assertEquals(Triple("Bluetooth", true, ""), menu(a)[1])
    }

    @Test
    fun documentosComMotivos() {
        val a = abrirCheckout(pedidoDoServidor(102).id)
        // NFe is disabled in settings, but the status reason is still what it shows, so the status
        // check wins over the settings check.
        parametros.utilizaImpressaoNfe = false
        assertEquals(
            listOf(Triple("Mini-Impressora", true, ""), Triple("Pedido", true, ""),
                Triple("NFe", false, fiscalStatus), Triple("NFCe", false, fiscalStatus)), documentos(a, "Local")
        )
        val dialogo = dialogoAberto()!!
        // Choosing a disabled entry only warns: the document list stays open and the CPF/CNPJ
        // prompt never opens.
        escolher("NFe")
        aviso(fiscalStatus)
        assertTrue(dialogo.isShowing)
        assertNull(cpfDialog(a))

        impressoraBluetooth()
        val b = abrirCheckout(pedidoDoServidor(100).id)
        // For order 100, which passes the status check, each disabled document shows its own
        // settings reason instead.
        parametros.utilizaImpressaoMiniImpressora = false
        parametros.utilizaImpressaoPedido = false
        parametros.utilizaImpressaoNfce = false
        assertEquals(
            listOf(Triple("Mini-Impressora", false, "Mini-Impressora desabilitada nas configuracoes."),
                Triple("Pedido", false, "Pedido desabilitado nas configuracoes."),
                Triple("NFe", false, "NFe desabilitada nas configuracoes."),
                Triple("NFCe", false, "NFCe desabilitada nas configuracoes.")), documentos(b, "Bluetooth")
        )
        parametros.utilizaImpressaoMiniImpressora = true
        parametros.utilizaImpressaoPedido = true
        parametros.utilizaImpressaoNfe = true
        parametros.utilizaImpressaoNfce = true
        // After re-enabling, Mini-Impressora stays off for the Bluetooth type alone.
        assertEquals(
            listOf(Triple("Mini-Impressora", false, "Mini-Impressora nao esta disponivel para impressao Bluetooth."),
                Triple("Pedido", true, ""), Triple("NFe", true, ""), Triple("NFCe", true, "")), documentos(b, "Bluetooth")
        )
    }

    @Test
    fun cpfCnpjConfirmado() {
        // Unchanged: no save, so a change made behind the flow's back stays; 5 digits refused first.
        val (input, dialogo, confirmar) = abrirCpf(pedidoDoServidor(103).id)
        // The prompt comes prefilled with the 14-digit value of order 103.
        assertEquals("12345678000195", input.value)
        PedidoDB.getInstance().Save(noAparelho(103)!!.apply { ecfcnpjcpfCliente = "98765432100" })
        input.value = "12345"
        confirmar.performClick()
        aviso("Informe um CPF com 11 digitos ou um CNPJ com 14 digitos.")
        // After a refusal the prompt stays open so the value can be corrected.
        assertTrue(dialogo.dialog!!.isShowing)
        input.value = "12345678000195"
        confirmar.performClick()
        // The device row keeps the value written behind the flow's back, not the confirmed CNPJ.
        assertEquals("98765432100", noAparelho(103)!!.ecfcnpjcpfCliente)
        // One job reaches the local spool even though nothing was saved.
        esperar { arquivosSpool("local").size == 1 }

        // Changed: typed on the keys, saved on the order, and the note goes on with it.
        val (input2, _, confirmar2) = abrirCpf(pedidoDoServidor(100).id)
        input2.performClick()
        // The click focuses the field. Fourteen deletes clear even a full CNPJ. Each digit is then
        // sent as KEYCODE_0 plus its offset, e.g. '9' -> KEYCODE_0 + 9.
        repeat(14) { input2.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        "12345678909".forEach { input2.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
        assertEquals("12345678909", input2.value)
        confirmar2.performClick()
        assertEquals("12345678909", noAparelho(100)!!.ecfcnpjcpfCliente)
        esperar { arquivosSpool("local").size == 2 }
        // The XML stored on the server carries the typed 11 digits as a CPF element.
        assertTrue(servidor("SELECT XML FROM NFE_XML WHERE FK_PEDIDO = 100").contains("<CPF>12345678909</CPF>"))
    }

    @Test
    fun pedidoSoNoAparelhoImpressoComIdDoServidor() {
        // With printer 2 gone, the wait below expects the job to finish without any printer choice
        // being handled.
        replicador.conexao.createStatement().use { it.execute("DELETE FROM IMPRESSORA WHERE ID = 2") }
        val local = pedidoLocal().id
        val a = abrirFluxo(local)
        // The flow saves its own copy before sending: a change behind its back is overwritten.
        BancoDados.getInstance().writableDatabase.execSQL("UPDATE PEDIDO SET EMPRESA_FANTASIA = 'Outra'")
        escolher("Local")
        escolher("Pedido")
        // Both the job file and the closing of every dialog are awaited before the order is
        // inspected.
        esperar { arquivosSpool("replicador").isNotEmpty() && dialogoAberto() == null }
        val pedido = pedidoDe(a)
        val id = pedido.id
        // The order now has a positive server id, shared by its single item, and the row under the
        // local id is gone from the device.
        assertTrue(id > 0)
        assertEquals(id, pedido.itens.single().fkPedido)
        assertTrue(pedido.itens.single().id > 0)
        assertNull(noAparelho(local))
        // The new row holds the flow's own copy, so the direct UPDATE made above was overwritten.
        assertEquals("Loja Centro", noAparelho(id)!!.empresaFantasia)
        val trabalho = arquivosSpool("replicador").single()
        // The job name and text use the server id, so printing happened after the send.
        assertTrue(trabalho.name.startsWith("pedido_${id}_"))
        assertTrue(trabalho.readText().let { it.contains("(ID $id) - Loja Centro") && it.contains("Cafe 500g") })
    }

    @Test
    fun pedidoSoNoAparelhoRecusado() {
        abrirFluxo(pedidoLocal(comItens = false).id)
        escolher("Local")
        escolher("Pedido")
        esperarMensagem("Pedido sem itens.")
        // The order without items is refused before any send, so the server's PEDIDO count stays
        // at 4.
        assertEquals("4", servidor("SELECT COUNT(*) FROM PEDIDO"))

        // The check constraint makes the server insert fail, and its name SO_SEED is what the
        // shown error is expected to contain.
        replicador.conexao.createStatement().use { it.execute("ALTER TABLE PEDIDO ADD CONSTRAINT SO_SEED CHECK (ID < 1000)") }
        val local = pedidoLocal().id
        val a = abrirFluxo(local)
        escolher("Local")
        escolher("Pedido")
        esperarMensagem("SO_SEED")
        // After the failed send, the activity keeps the local id, the device row survives and no
        // job is written.
        assertEquals(local, pedidoDe(a).id)
        assertFalse(noAparelho(local) == null)
        assertTrue(arquivosSpool("replicador").isEmpty())
    }
}
