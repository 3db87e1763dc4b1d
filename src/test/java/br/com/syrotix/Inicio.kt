/*
 * Runs the app's checkout by hand and leaves a screenshot of the first print dialog. The SMTP
 * server is registered on the device as e-mail account 1 with direct sending, so the E-mail option
 * has a working account. The addresses and each option's state and reason go to standard output.
 */
package br.com.syrotix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import genericFutura.bd.BancoDados
import genericFutura.model.geral.ParametrosTipos
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the stand-ins and an SMTP server on loopback, puts
 * the seed order 100 and the settings on the device, opens CheckoutActivity, presses print, prints the options of the
 * first dialog and writes the screen to target/inicio.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Inicio : TesteBase() {
    @Test
    fun iniciar() {
        // The port in use is read back from smtp.smtp.port after start, since 0 is given here.
        val smtp = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP)).apply { start() }
        BancoDados.getInstance().writableDatabase.execSQL(
            "INSERT INTO EMAIL (ID, NOME, EMAIL, PROVEDOR, PORTA, TIPO_AUTENTICACAO) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(1, "Loja Centro", "loja@syrotix.example.com", "127.0.0.1", smtp.smtp.port, "EmailAut_Nenhuma")
        )
        // Points the settings at the account row just inserted.
        parametros.emailInteger = 1
        parametros.tipoEnvioEmail = ParametrosTipos.TipoEnvioEmail.ENVIO_DIRETO
        println("Replicacao: ${replicador.endereco}  Impressao local: ${impressaoLocal.endereco}  SMTP: 127.0.0.1:${smtp.smtp.port}")

        val activity = abrirFluxo(pedidoDoServidor(100).id)
        val dialogo = dialogoAberto()!!
        println(dialogo.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        opcoes().forEach { (titulo, habilitado, motivo) ->
            println("  $titulo: ${if (habilitado) "habilitado" else "desabilitado"}${if (motivo.isEmpty()) "" else " ($motivo)"}")
        }

        val tela = activity.window.decorView
        val janela = dialogo.window!!.decorView
        // The dialog has its own window outside the activity's decor view, so both are drawn. The
        // activity is drawn and dimmed with black at alpha 96 of 255, then the dialog window is
        // drawn centred over it.
        val imagem = Bitmap.createBitmap(tela.width, tela.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(imagem)
        tela.draw(canvas)
        canvas.drawColor(Color.argb(96, 0, 0, 0))
        canvas.translate((tela.width - janela.width) / 2f, (tela.height - janela.height) / 2f)
        janela.draw(canvas)
        File("target/inicio.png").outputStream().use { imagem.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Tela: target/inicio.png")
        // Stopped last so the SMTP port stays open while the screen is built.
        smtp.stop()
    }
}
