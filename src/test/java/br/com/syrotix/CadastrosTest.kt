/*
 * Robolectric tests of the checkout screen. They cover the e-mail lookup dialog's filters and
 * selection, its error on an empty table, the mobile order numbers that onCreate assigns, and
 * whether each generated view binding finds its views. The tests drive the screen through clicks
 * and wait on its dialogs with TesteBase's helpers.
 */
package br.com.syrotix

import android.app.Dialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import br.com.syrotix.databinding.*
import br.com.syrotix.view.CheckoutActivity
import genericFutura.bd.pedido.PedidoDB
import genericFutura.model.pedido.Pedido
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

class CadastrosTest : TesteBase() {
    private fun consultaEmail(activity: CheckoutActivity) =
        activity.findViewById<View>(R.id.activity_checkout_options_button).performClick()

    /**
     * MensagemView's dialog is read as the latest AlertDialog, and its title tells success from
     * error.
     */
    private fun tituloMensagem() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()

    private val Dialog.lista get() = findViewById<ListView>(R.id.ConsultaDinamica_listResultado)

    /** The IDs the list rows show. */
    private fun Dialog.ids() = (0 until lista.adapter.count).map {
        // Builds every row through the adapter, since a ListView only holds children for rows on
        // screen.
        lista.adapter.getView(it, null, lista).findViewById<TextView>(R.id.LinhaCadastro_tvID).text.toString()
    }

    /** Criterion by spinner position (0 name, 1 e-mail, 2 ID), the text, the search button. */
    private fun Dialog.filtrar(tipo: Int, texto: String): List<String> {
        findViewById<Spinner>(R.id.ConsultaDinamica_spTipo).setSelection(tipo)
        // Switching to ID (position 2) changes the field to numeric input. Waiting for that type
        // ensures the switch has happened before the text is typed.
        esperar { findViewById<EditText>(R.id.ConsultaDinamica_edConsulta).inputType == if (tipo == 2) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT }
        findViewById<EditText>(R.id.ConsultaDinamica_edConsulta).setText(texto)
        findViewById<View>(R.id.ConsultaDinamica_btnPesquisar).performClick()
        return ids()
    }

    @Test
    fun consultaDeEmailFiltraEEntregaORegistro() {
        val activity = abrirCheckout(0)
        consultaEmail(activity)
        esperar { dialogoAberto()?.findViewById<View>(R.id.ConsultaDinamica_listResultado) != null }
        val consulta = dialogoAberto()!!
        // The records the lookup lists by default, in list order.
        val todos = listOf("4", "7", "2", "14")
        assertEquals(todos, consulta.ids())
        // Name and e-mail match as case-insensitive substrings, while ID is an exact text match: 4
        // matches only 4, not 14, and 04 matches nothing. Empty text lists every record again.
        assertEquals(listOf("14"), consulta.filtrar(0, "lOjA"))
        assertEquals(listOf("7"), consulta.filtrar(1, "GMAIL.example"))
        assertEquals(listOf("4", "2"), consulta.filtrar(1, "@syrotix"))
        assertEquals(listOf("4"), consulta.filtrar(2, "4"))
        assertEquals(emptyList<String>(), consulta.filtrar(2, "04"))
        assertEquals(todos, consulta.filtrar(0, ""))
        assertEquals(listOf("14"), consulta.filtrar(2, "14"))
        // After filtering to ID 14, its row sits at position 0. Picking it shows the name and
        // address as a success message and closes the dialog.
        consulta.lista.performItemClick(consulta.lista.adapter.getView(0, null, consulta.lista), 0, 14)
        esperarMensagem("Vendas Loja <vendas@loja.example.com>")
        assertEquals("Sucesso" to false, tituloMensagem() to consulta.isShowing)
    }

    @Test
    fun consultaDeEmailSemRegistrosAvisaNenhumResultado() {
        // Empties EMAIL through the replicador connection, so the lookup answers with no rows.
        replicador.conexao.createStatement().use { it.execute("DELETE FROM EMAIL") }
        val activity = abrirCheckout(0)
        consultaEmail(activity)
        esperarMensagem(activity.getString(R.string.consulta_email_nenhum_resultado))
        assertEquals("Erro", tituloMensagem())
    }

    @Test
    fun numeroMobileSobeMantemOInformadoETrocaOEmBranco() {
        // Opens the checkout for the order, which may number it, then reads the number back from
        // the device database.
        fun numero(pedido: Pedido): String? {
            abrirCheckout(pedido.id)
            return Pedido().also { PedidoDB.getInstance().getPedido(pedido.id, it) }.seuNroPedido
        }
        fun comNumero(valor: String) = pedidoLocal().apply { seuNroPedido = valor; PedidoDB.getInstance().Save(this) }
        val primeiro = pedidoLocal()
        assertEquals("1M", abrirCheckout(primeiro.id).findViewById<TextView>(R.id.activity_checkout_nro_pedido_text_view).text.toString())
        // Numbers count up per local order: 1M, then 2M. X-9 is kept and uses no number, so the
        // blank one gets 3M. Reopening the first keeps 1M, and order 100 from the server gets
        // none.
        assertEquals("2M", numero(pedidoLocal()))
        assertEquals("X-9", numero(comNumero("X-9")))
        assertEquals("3M", numero(comNumero("  ")))
        assertEquals("1M", numero(primeiro))
        assertNull(numero(pedidoDoServidor(100)))
    }

    @Test
    fun asQuatorzeBindingsAchamSuasViews() {
        val inflater = abrirCheckout(0).layoutInflater
        // Each binding is inflated without a parent and checked in turn. Its root must be of the
        // declared type and detached, and every public instance field must be a view of its type
        // inside the tree. bind(root) must find the same instances, and bind on an empty
        // FrameLayout must fail.
        val classes = listOf(
            ActivityCheckoutBinding::class, ActivitySemInternetInadimplenteBinding::class, DialogAcrescimosDescontosBinding::class,
            DialogConsultaEmailBinding::class, DialogDigitarCnpjCpfBinding::class, DialogPedidoEnvioEmailBinding::class,
            DialogSelecionarVendedorBinding::class, FragmentConfiguracaoImpressaoCertificadoBinding::class,
            FragmentConfiguracaoImpressaoEmailBinding::class, FragmentConfiguracaoImpressaoLayoutBinding::class,
            FragmentConfiguracaoImpressaoMiniBinding::class, FragmentConfiguracaoImpressaoNfeBinding::class,
            ItemPagamentoBinding::class, ViewNumericInputBinding::class
        ).map { it.java }
        for (c in classes) {
            val binding = c.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val raiz = binding.root
            assertTrue(c.simpleName, c.getMethod("getRoot").returnType.isInstance(raiz) && raiz.parent == null)
            val campos = c.fields.filter { !Modifier.isStatic(it.modifiers) }
            assertTrue(c.simpleName, campos.isNotEmpty())
            val arvore = views(raiz)
            val outro = c.getMethod("bind", View::class.java).invoke(null, raiz) as ViewBinding
            for (campo in campos) {
                val view = campo.get(binding) as View
                assertTrue("${c.simpleName}.${campo.name}", view in arvore && campo.type.isInstance(view))
                assertSame(view, campo.get(outro))
            }
            // Reflection wraps the binding's exception, so the message is read from its cause.
            val erro = assertThrows(InvocationTargetException::class.java) { c.getMethod("bind", View::class.java).invoke(null, FrameLayout(inflater.context)) }
            assertTrue(c.simpleName, erro.cause!!.message!!.startsWith("Missing required view with ID: br.com.syrotix:id/"))
        }
    }
}
