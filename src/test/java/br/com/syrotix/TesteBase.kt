/*
 * Base for Robolectric tests that run the app's checkout against two local servers, one for
 * replication and one for printing, each given its own subfolder of a new temporary spool folder.
 * iniciarStandIns starts them before every test, writes their addresses into the app's settings
 * and resets the print flags on the shared Parametros; pararStandIns stops them afterwards.
 * pedidoDoServidor copies a row from the replication server's database, so it only works once that
 * server is running. A test saves an order on the device with pedidoDoServidor or pedidoLocal,
 * opens it with abrirCheckout or abrirFluxo, then steers the option dialogs with opcoes and
 * escolher. esperar is the one wait all of them use, and printed output is read back through
 * arquivosSpool or the reader that impressoraBluetooth returns.
 */
package br.com.syrotix

import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.syrotix.lib.tipo.TiposComum
import br.com.syrotix.view.CheckoutActivity
import futura.android.application.br.MobileApp
import futura.android.replicador.br.controle.ReplicadorConfig
import futura.android.util.br.customizacoes.CheckableCardView
import genericFutura.bd.pedido.PedidoDB
import genericFutura.geral.ImpressaoLocalServidorControle
import genericFutura.model.geral.Parametros
import genericFutura.model.pedido.Pedido
import genericFutura.model.pedido.PedidoItem
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import standin.ImpressaoLocalServidor
import standin.ReplicadorServidor
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Starts the stand-ins on loopback for each test, points the device's settings at them and drives the app as a person
 * would: through CheckoutActivity and the dialogs it opens.
 */
@RunWith(RobolectricTestRunner::class)
abstract class TesteBase {
    /**
     * New for each test; arquivosSpool reads files back from the subfolder named "replicador" or
     * "local".
     */
    lateinit var spool: File
    lateinit var replicador: ReplicadorServidor
    lateinit var impressaoLocal: ImpressaoLocalServidor
    /**
     * A getter rather than a stored value, so each use asks Parametros.getInstace() again.
     */
    val parametros: Parametros get() = Parametros.getInstace()

    @Before
    fun iniciarStandIns() {
        spool = Files.createTempDirectory("spool").toFile()
        replicador = ReplicadorServidor(0, File(spool, "replicador")).apply { start() }
        // The app's settings are set only after start(), from each server's own endereco, so the
        // app uses whatever address that server reports.
        ReplicadorConfig.setEnderecoServidor(replicador.endereco)
        impressaoLocal = ImpressaoLocalServidor(0, "CAIXA", listOf("PDF Caixa"), File(spool, "local")).apply { start() }
        ImpressaoLocalServidorControle.setServidores(MobileApp.getInstance(), impressaoLocal.endereco)
        // Every kind of printing is switched on in the shared Parametros before each test, so a
        // test starts from these values whatever the one before it left.
        parametros.utilizaImpressaoMiniImpressora = true
        parametros.utilizaImpressaoPedido = true
        parametros.utilizaImpressaoNfe = true
        parametros.utilizaImpressaoNfce = true
        parametros.layoutCompInteger = 3
        parametros.layoutFuturaMobileInteger = 5
    }

    @After
    fun pararStandIns() {
        replicador.stop()
        impressaoLocal.stop()
    }

    /** Puts on the device an order of the server's seed data (100, 101, 102, 103), as replication would. */
    fun pedidoDoServidor(id: Int): Pedido {
        val pedido = Pedido()
        // r.next()'s result is not checked, so an id with no row makes the reads below fail
        // instead of returning an empty order.
        replicador.conexao.prepareStatement("SELECT NRO_PEDIDO, STATUS, FK_CADASTRO, EMPRESA_FANTASIA, ECF_CNPJ_CPF_CLIENTE, TOTAL_PEDIDO, TOTAL_IPI FROM PEDIDO WHERE ID = ?").use { sql ->
            sql.setInt(1, id)
            sql.executeQuery().use { r ->
                r.next()
                // The server's positive id is kept, so PedidoDB.Save stores the order under it
                // instead of giving it a new negative id; pedidoDoServidor(101) saves row ID 101.
                pedido.id = id
                pedido.nroPedido = r.getString(1)
                // The stored status text must be the exact name of a PedidoStatus constant, or
                // valueOf throws.
                pedido.status = TiposComum.PedidoStatus.valueOf(r.getString(2))
                pedido.cadastroInteger = r.getInt(3)
                pedido.empresaFantasia = r.getString(4)
                pedido.ecfcnpjcpfCliente = r.getString(5)
                pedido.totalPedido = r.getFloat(6)
                pedido.totalIpi = r.getFloat(7)
            }
        }
        // A single item worth the whole total keeps items and order in agreement: a total of 40
        // gives one item of 1 × 40 = 40.
        pedido.itens.add(PedidoItem().apply { descricao = "Item"; quantidade = 1f; valorUnitario = pedido.totalPedido; valorTotal = pedido.totalPedido })
        PedidoDB.getInstance().Save(pedido)
        return pedido
    }

    /** An order that exists only on the device. */
    fun pedidoLocal(status: TiposComum.PedidoStatus = TiposComum.PedidoStatus.BAIXADO, comItens: Boolean = true): Pedido {
        // No id is set, so Save gives the order the next negative id; with -1 already in PEDIDO,
        // this one gets -2.
        val pedido = Pedido().apply {
            this.status = status
            cadastroInteger = 2
            empresaFantasia = "Loja Centro"
            totalPedido = 40f
            totalIpi = 0f
            // With comItens = false the order keeps its total of 40 but has no item rows.
            if (comItens) itens.add(PedidoItem().apply { descricao = "Cafe 500g"; quantidade = 2f; valorUnitario = 20f; valorTotal = 40f })
        }
        PedidoDB.getInstance().Save(pedido)
        return pedido
    }

    /**
     * setup() takes the activity through create, start and resume until it is visible, so its
     * views can be clicked as soon as this returns.
     */
    fun abrirCheckout(pedidoId: Int, posPagamento: Boolean = false): CheckoutActivity =
        Robolectric.buildActivity(
            CheckoutActivity::class.java,
            Intent().putExtra(CheckoutActivity.EXTRA_PEDIDO_ID, pedidoId).putExtra(CheckoutActivity.EXTRA_POS_PAGAMENTO, posPagamento)
        ).setup().get()

    /** Runs the main looper until the condition holds; background steps get the time they need. */
    fun esperar(condicao: () -> Boolean) {
        // One 15-second limit covers the whole wait, however many rounds it takes.
        val limite = System.currentTimeMillis() + 15000
        while (true) {
            // Runs whatever background work has posted to the main looper since the last round, so
            // the condition sees its results.
            shadowOf(Looper.getMainLooper()).idle()
            if (condicao()) return
            // Fails the test with IllegalStateException "Tempo esgotado" when time runs out before
            // the condition holds.
            check(System.currentTimeMillis() < limite) { "Tempo esgotado" }
            // The short sleep lets background threads advance between rounds.
            Thread.sleep(10)
        }
    }

    /**
     * Only a dialog still showing counts; once it is dismissed, cartoes and opcoes come back
     * empty.
     */
    fun dialogoAberto(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The cards of the open option dialog: title, enabled, reason. */
    fun cartoes(): List<CheckableCardView> = dialogoAberto()?.window?.decorView?.let { views(it).filterIsInstance<CheckableCardView>() }.orEmpty()

    /**
     * The title is the card's first TextView. A card counts as enabled only when its alpha is
     * exactly 1f. The reason is the second TextView's text when that view is visible, otherwise
     * "". Every card needs at least two TextViews, or this throws.
     */
    fun opcoes(): List<Triple<String, Boolean, String>> = cartoes().map { cartao ->
        val textos = views(cartao).filterIsInstance<TextView>()
        Triple(textos[0].text.toString(), cartao.alpha == 1f, if (textos[1].visibility == View.VISIBLE) textos[1].text.toString() else "")
    }

    /** Waits for the option dialog whose first card has this title, then taps the card named. */
    fun escolher(titulo: String) {
        // The wait ends once any card carries this title, whatever its position.
        esperar { opcoes().any { it.first == titulo } }
        // The first card with this title is the one tapped; idling afterwards runs what the tap
        // posted.
        cartoes().first { views(it).filterIsInstance<TextView>()[0].text == titulo }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun abrirFluxo(pedidoId: Int): CheckoutActivity {
        val activity = abrirCheckout(pedidoId)
        // The flow starts from the print-order button, and abrirFluxo returns once a dialog with
        // at least one card shows, or fails after 15 seconds.
        activity.findViewById<View>(R.id.activity_checkout_imprimir_pedido).performClick()
        esperar { opcoes().isNotEmpty() }
        return activity
    }

    /** The text of the last MensagemView shown, or null. */
    fun ultimaMensagem(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Matches a substring of the message. Unlike dialogoAberto, ultimaMensagem does not require
     * the dialog to still be showing.
     */
    fun esperarMensagem(texto: String) = esperar { ultimaMensagem()?.contains(texto) == true }

    /**
     * Depth-first and root first: a card holding a layout with two TextViews gives [card, layout,
     * text1, text2], which is why textos[0] in opcoes is the first TextView in layout order.
     */
    fun views(raiz: View): List<View> =
        listOf(raiz) + if (raiz is ViewGroup) (0 until raiz.childCount).flatMap { views(raiz.getChildAt(it)) } else emptyList()

    /** A bonded Bluetooth printer on an enabled adapter, and the reader of what is printed to it. */
    fun impressoraBluetooth(nome: String = "MPT-II"): () -> String {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device: BluetoothDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(device).setName(nome)
        // This device is the only bonded one, and the settings below point the app at it by name.
        shadowOf(adapter).setBondedDevices(setOf(device))
        parametros.utilizaImpressoraBluetooth = true
        parametros.impressoraBluetoothNome = nome
        val sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).outputStreamSink
        val saida = ByteArrayOutputStream()
        // The thread copies bytes into saida as they arrive and ends when the sink's stream ends.
        val leitor = thread { sink.copyTo(saida) }
        // The reader waits at most 10 seconds for that copy to end, then decodes whatever was
        // captured as UTF-8.
        return { leitor.join(10000); saida.toString("UTF-8") }
    }

    /**
     * Files in nested folders are included; a folder not yet created gives an empty list.
     */
    fun arquivosSpool(pasta: String): List<File> = File(spool, pasta).walk().filter { it.isFile }.toList()
}
