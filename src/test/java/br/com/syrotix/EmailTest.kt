/*
 * Robolectric tests of e-mailing an order's PDF and a fiscal note's PDF and XML. With a usable
 * SMTP account, the flow opens a form and sends through a GreenMail server on a local port;
 * otherwise it starts a share chooser with FileProvider URIs. regrasDoEnvioSmtp calls
 * PedidoEnvioEmailSmtpControle directly, some private methods through reflection, to check its
 * mail properties, errors and signature joining. Each test starts and stops its own server, so
 * received messages start empty.
 */
package br.com.syrotix

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import br.com.syrotix.controle.PedidoEnvioEmailSmtpControle
import br.com.syrotix.view.CheckoutActivity
import com.google.android.material.textfield.TextInputLayout
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import genericFutura.bd.BancoDados
import genericFutura.model.geral.EMail
import genericFutura.model.geral.EMail.TEmailAutenticacao.*
import genericFutura.model.geral.ParametrosTipos
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Properties
import javax.mail.internet.MimeMultipart

class EmailTest : TesteBase() {
    /**
     * dynamicPort picks a free port when the server starts; conta reads it from smtp.smtp.port, so
     * it runs after iniciarSmtp.
     */
    private val smtp = GreenMail(ServerSetup(0, "127.0.0.1", "smtp").dynamicPort())

    @Before fun iniciarSmtp() {
        // As on a device, Downloads inside external storage; FileProvider's static cache of roots emptied of former tests'.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        smtp.start()
    }

    @After fun pararSmtp() = smtp.stop()

    /** The device's SMTP account (id 9) on GreenMail, chosen for direct sending. */
    private fun conta(email: String? = "loja@syrotix.example.com", provedor: String? = "127.0.0.1", comAut: Int = 0,
                      tipoAut: String = "EmailAut_Nenhuma", usuario: String? = null, token: String? = null, oauth: String? = null) {
        // INSERT OR REPLACE on ID 9 lets each call overwrite the account, and each parameter fills
        // one column, so a case can spoil a single field.
        BancoDados.getInstance().writableDatabase.execSQL(
            "INSERT OR REPLACE INTO EMAIL (ID, NOME, EMAIL, PROVEDOR, FORMATO, COM_AUTENTICACAO, TIPO_AUTENTICACAO, USUARIO, PORTA, " +
                "ASSINATURA, ACCESS_TOKEN, TIPO_OAUTH) VALUES (9, 'Loja', ?, ?, 'EmailFor_HTML', ?, ?, ?, ?, 'Loja Centro - Vendas', ?, ?)",
            arrayOf<Any?>(email, provedor, comAut, tipoAut, usuario, smtp.smtp.port, token, oauth)
        )
        // Points the app at account 9 and at direct sending; the last routes of contaInutilizavel
        // break these two parameters.
        parametros.emailInteger = 9
        parametros.tipoEnvioEmail = ParametrosTipos.TipoEnvioEmail.ENVIO_DIRETO
    }

    /** E-mail -> the document, on a new flow; a note's CPF/CNPJ confirmed as it is. */
    private fun enviar(activity: CheckoutActivity, documento: String) {
        activity.findViewById<View>(R.id.activity_checkout_imprimir_pedido).performClick()
        escolher("E-mail")
        escolher(documento)
        // Only the note asks for a CPF/CNPJ; the order goes straight to the form or the chooser.
        if (documento != "NFe") return
        // The tag is the one DigitarCNPJCPFDialogFragment.show uses; confirming its pre-filled
        // value continues the flow.
        val cpf = { activity.supportFragmentManager.findFragmentByTag("DigitarCNPJCPFDialogFragment")?.view }
        esperar { cpf() != null }
        cpf()!!.findViewById<View>(R.id.dialog_selecionar_cliente_confirmar_button).performClick()
    }

    private fun formulario(): Dialog {
        // Waits until an open dialog holds the e-mail field, which marks the SMTP form.
        esperar { dialogoAberto()?.findViewById<View>(R.id.PedidoEnvioEmail_edEmail) != null }
        return dialogoAberto()!!
    }

    private fun Dialog.enviar(email: String? = null, titulo: String? = null) {
        // A null argument leaves that field as typed before, so a later call can change the title
        // alone.
        email?.let { findViewById<EditText>(R.id.PedidoEnvioEmail_edEmail).setText(it) }
        titulo?.let { findViewById<EditText>(R.id.PedidoEnvioEmail_edTitulo).setText(it) }
        findViewById<View>(R.id.PedidoEnvioEmail_btnEnviar).performClick()
    }

    /** The intent inside the chooser the flow started. */
    private fun compartilhado(activity: CheckoutActivity): Intent {
        var chooser: Intent? = null
        // nextStartedActivity hands out each started intent once, so polling it consumes the
        // chooser.
        esperar { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    /** The shared file's name, as the provider resolves it (a missing file has no size). */
    private fun CheckoutActivity.arquivo(uri: Uri): String {
        assertEquals("content://br.com.syrotix.provider", "${uri.scheme}://${uri.authority}")
        // With a null projection, FileProvider answers the display name and size columns, in that
        // order.
        return contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); assertTrue(it.getLong(1) > 0); it.getString(0) }
    }

    /**
     * Part 0 is the body, and the attachments follow it.
     */
    private fun anexos(i: Int) = (smtp.receivedMessages[i].content as MimeMultipart).let { m -> (0 until m.count).map { m.getBodyPart(it) } }

    @Test
    fun smtpEnviaPdfDoPedidoEPdfComXmlDaNota() {
        conta()
        // A customer record with an address; the note's recipient and the e-mail element in its
        // XML come from it.
        BancoDados.getInstance().writableDatabase.execSQL("INSERT INTO CADASTRO (ID, NOME, E_MAIL) VALUES (2, 'Boa Vista', ?)", arrayOf("compras@boavista.example.com"))
        val activity = abrirCheckout(pedidoDoServidor(100).id)
        enviar(activity, "Pedido")
        val form = formulario()
        val (tilEmail, tilTitulo) = listOf(R.id.PedidoEnvioEmail_tilEmail, R.id.PedidoEnvioEmail_tilTitulo).map { form.findViewById<TextInputLayout>(it) }
        // An incomplete address marks only the e-mail field. A valid address with a blank title
        // then marks only the title, and the form stays open.
        form.enviar("cliente@")
        assertEquals(activity.getString(R.string.pedido_envio_email_erro_email), tilEmail.error?.toString())
        form.enviar("cliente@example.com", " ")
        assertEquals(null to activity.getString(R.string.pedido_envio_email_erro_titulo), tilEmail.error?.toString() to tilTitulo.error?.toString())
        assertTrue(form.isShowing)
        // Only the title changes; the address typed before is kept.
        form.enviar(titulo = "Pedido 100")
        esperarMensagem("E-mail enviado com sucesso.")
        val pedido = smtp.receivedMessages.single()
        assertEquals("cliente@example.com" to "Pedido 100", pedido.allRecipients.single().toString() to pedido.subject)
        assertEquals("loja@syrotix.example.com", pedido.from.single().toString())
        val (corpo, pdf) = anexos(0)
        assertTrue(corpo.contentType.startsWith("text/html"))
        // The body is the default text with the account's signature after two HTML breaks, since
        // the account's format is HTML.
        assertEquals("Segue documento em anexo.<br><br>Loja Centro - Vendas", corpo.content)
        // The order's PDF is named by order and layout, the pattern
        // ControleReplicacaoImpressaoTexto writes.
        assertEquals("pedido_100_5.pdf", pdf.fileName)
        assertTrue(pdf.inputStream.readBytes().toString(Charsets.ISO_8859_1).startsWith("%PDF"))

        enviar(activity, "NFe")
        // The note's form comes pre-filled with the recipient and a subject built from the
        // signature and the order number, so it is sent untouched.
        formulario().enviar()
        esperar { smtp.receivedMessages.size == 2 }
        val nota = smtp.receivedMessages[1]
        assertEquals("compras@boavista.example.com" to "Loja Centro - NF-e do Pedido Nro: 100", nota.allRecipients.single().toString() to nota.subject)
        // drop(1) skips the body, leaving the note's PDF and then its XML.
        val partes = anexos(1).drop(1)
        assertEquals(listOf("NFe_100.pdf", "NFe_100.xml"), partes.map { it.fileName })
        assertTrue(partes[0].inputStream.readBytes().toString(Charsets.ISO_8859_1).startsWith("%PDF"))
        assertTrue(partes[1].inputStream.readBytes().toString(Charsets.UTF_8).contains("<email>compras@boavista.example.com</email>"))
    }

    @Test
    fun semSmtpCompartilhaPdfEPdfComXml() {
        // No account is created, so both documents go to the chooser.
        val activity = abrirCheckout(pedidoDoServidor(100).id)
        enviar(activity, "Pedido")
        val pdf = compartilhado(activity)
        // The order's single PDF goes by ACTION_SEND with its MIME type.
        assertEquals(Intent.ACTION_SEND to "application/pdf", pdf.action to pdf.type)
        assertEquals("pedido_100_5.pdf", activity.arquivo(pdf.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!))

        enviar(activity, "NFe")
        val nota = compartilhado(activity)
        // The note's two files go as a list under EXTRA_STREAM, PDF first.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, nota.action)
        val uris = nota.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf("NFe_100.pdf", "NFe_100.xml"), uris.map { activity.arquivo(it) })
    }

    @Test
    fun contaInutilizavelLevaAoCompartilhamento() {
        val activity = abrirCheckout(pedidoDoServidor(100).id)
        // Applies one setup, starts an order e-mail, and waits for either a started activity,
        // meaning the chooser, or the SMTP form. An open form is closed with Voltar, so the next
        // route starts from the screen.
        fun rota(prepara: () -> Unit): String {
            prepara()
            enviar(activity, "Pedido")
            var rota = ""
            esperar {
                rota = if (shadowOf(activity).nextStartedActivity != null) "compartilhar"
                else if (dialogoAberto()?.findViewById<View>(R.id.PedidoEnvioEmail_edEmail) != null) "smtp" else ""
                rota != ""
            }
            dialogoAberto()?.findViewById<View>(R.id.PedidoEnvioEmail_btnVoltar)?.performClick()
            return rota
        }
        // The account gone while the form is open: the PDF is shared instead.
        conta()
        enviar(activity, "Pedido")
        val form = formulario()
        BancoDados.getInstance().writableDatabase.execSQL("DELETE FROM EMAIL")
        form.enviar("cliente@example.com")
        assertEquals(Intent.ACTION_SEND, compartilhado(activity).action)
        val oauth = "EmailAut_Oauth2"
        // Expected route per setup, in order. No address shares, but a blank address with a user
        // name still uses SMTP. A blank provider shares, and so does authentication flagged or TLS
        // chosen without a user. SASL with a user uses SMTP. OAuth2 with no host uses SMTP only
        // with both a token and an OAuth provider. No sending mode, an unknown account ID or no
        // active network all share.
        assertEquals(
            listOf("compartilhar", "smtp", "compartilhar", "compartilhar", "compartilhar", "smtp", "compartilhar", "smtp", "compartilhar",
                "compartilhar", "compartilhar", "compartilhar"),
            listOf(
                rota { conta(email = null) },
                rota { conta(email = " ", usuario = "vendas") },
                rota { conta(provedor = " ") },
                rota { conta(comAut = 1) },
                rota { conta(tipoAut = "EmailAut_TLS") },
                rota { conta(comAut = 1, tipoAut = "EmailAut_SASL", usuario = "vendas") },
                rota { conta(provedor = null, tipoAut = oauth, oauth = "EEmailPrv_GMail") },
                rota { conta(provedor = null, tipoAut = oauth, token = "tk", oauth = "EEmailPrv_GMail") },
                rota { conta(provedor = null, tipoAut = oauth, token = "tk") },
                rota { conta(); parametros.tipoEnvioEmail = null },
                rota { conta(); parametros.emailInteger = 99 },
                rota { conta(); shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null) }
            )
        )
    }

    @Test
    fun regrasDoEnvioSmtp() {
        // This local conta, shadowing the class's, builds an EMail in memory where port,
        // authentication, user and format vary.
        fun conta(porta: Int? = 25, aut: EMail.TEmailAutenticacao? = null, usuario: String? = "u", formato: EMail.TEmailFormato? = null) = EMail().apply {
            email = "loja@syrotix.example.com"; provedor = "127.0.0.1"; this.porta = porta; tipoAutenticacao = aut; this.usuario = usuario
            senha = "s"; this.formato = formato; assinatura = " Loja "; accessToken = "tk"; tipoOauth = EMail.TEmailProvedor.EEmailPrv_GMail
        }
        // Invokes a private method by name on a controller for that account; the first method with
        // that name is taken.
        fun <T> privado(e: EMail, nome: String, vararg args: Any): T = PedidoEnvioEmailSmtpControle::class.java.declaredMethods
            .first { it.name == nome }.apply { isAccessible = true }.invoke(PedidoEnvioEmailSmtpControle(e), *args) as T
        fun props(e: EMail) = privado<Properties>(e, "criarPropriedadesSmtp")
            .let { p -> listOf("ssl.enable", "starttls.enable", "auth", "auth.mechanisms", "sasl.enable").map { p.getProperty("mail.smtp.$it") } }
        // Port 465 with TLS uses implicit SSL, and any other TLS port uses STARTTLS. No port and
        // no authentication type still enable STARTTLS but turn auth off. SASL enables it without
        // STARTTLS, and OAuth2 uses STARTTLS with the XOAUTH2 mechanism and SASL off.
        assertEquals(listOf("true", null, "true", null, null), props(conta(465, EmailAut_TLS)))
        assertEquals(listOf(null, "true", "true", null, null), props(conta(25, EmailAut_TLS)))
        assertEquals(listOf(null, "true", "false", null, null), props(conta(null)))
        assertEquals(listOf(null, null, "true", null, "true"), props(conta(25, EmailAut_SASL)))
        assertEquals(listOf(null, "true", "true", "XOAUTH2", "false"), props(conta(25, EmailAut_Oauth2)))
        // OAuth2 with no host takes the host of its OAuth provider.
        assertEquals("smtp.gmail.com", privado<Properties>(conta(aut = EmailAut_Oauth2).apply { provedor = null }, "criarPropriedadesSmtp")["mail.smtp.host"])

        // A single empty temp file, enough for the cases that must fail on something other than
        // the attachment list.
        val anexo = listOf(PedidoEnvioEmailSmtpControle.Anexo(File.createTempFile("anexo", ".pdf"), "a.pdf"))
        fun erro(e: EMail, anexos: List<PedidoEnvioEmailSmtpControle.Anexo>) =
            assertThrows(Exception::class.java) { PedidoEnvioEmailSmtpControle(e).enviar("c@example.com", "t", "c", anexos) }.message
        // A blank user under TLS, a missing token under OAuth2 and an empty attachment list each
        // fail before sending, each with its own message.
        assertEquals("Usuario SMTP nao configurado.", erro(conta(aut = EmailAut_TLS, usuario = " "), anexo))
        assertEquals("Token OAuth2 nao configurado.", erro(conta(aut = EmailAut_Oauth2).apply { accessToken = null }, anexo))
        assertEquals("Nenhum arquivo para envio foi gerado.", erro(conta(), emptyList()))
        // TLS on a port other than 465 and a server that offers no STARTTLS: no login or message in the clear.
        smtp.setUser("u", "s")
        assertTrue(erro(conta(smtp.smtp.port, EmailAut_TLS), anexo)!!.contains("STARTTLS"))
        assertTrue(smtp.receivedMessages.isEmpty())

        // HTML formats join the body and the trimmed signature with two breaks, and other formats
        // with two newlines. The null format of conta() takes the newline path, and a blank
        // signature leaves the body alone.
        assertEquals("Corpo<br><br>Loja", privado<String>(conta(formato = EMail.TEmailFormato.EmailFor_TEXTO_HTML), "getCorpoComAssinatura", "Corpo"))
        assertEquals("Corpo\n\nLoja", privado<String>(conta(), "getCorpoComAssinatura", "Corpo"))
        assertEquals("Corpo", privado<String>(conta().apply { assinatura = " " }, "getCorpoComAssinatura", "Corpo"))
    }
}
