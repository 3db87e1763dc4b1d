/*
 * Sends one email over SMTP with JavaMail, built from an EMail configuration: a text or HTML body
 * followed by one or more file attachments. enviar first validates the configuration and the
 * attachments, then registers content handlers in the default mailcap map, then builds a Session
 * from SMTP properties and an optional Authenticator, and sends a multipart MimeMessage. Every
 * setting is read through private computed properties, so each read looks at the current
 * configuration again. Host, port, sender, user and password fall back to defaults or to each
 * other when blank.
 */
package br.com.syrotix.controle

import futura.android.util.br.FuncoesUteis
import genericFutura.model.geral.EMail
import java.io.File
import java.util.Date
import java.util.Properties
import javax.activation.CommandMap
import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.activation.MailcapCommandMap
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Multipart
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

class PedidoEnvioEmailSmtpControle(
    private val configuracao: EMail
) {
    data class Anexo(val arquivo: File, val nomeArquivo: String)

    /**
     * Both validation steps throw before any Session is built, so a bad configuration or a missing
     * file fails without opening a connection.
     */
    fun enviar(destinatario: String, titulo: String, corpo: String, anexos: List<Anexo>) {
        validarConfiguracao()
        validarAnexos(anexos)
        configurarMailcap()

        val sessao = Session.getInstance(criarPropriedadesSmtp(), criarAuthenticator())
        val mensagem = MimeMessage(sessao).apply {
            setFrom(InternetAddress(remetente))
            setSender(InternetAddress(remetente))
            setRecipients(
                Message.RecipientType.TO,
                InternetAddress.parse(destinatario.replace(";", ","), false)
            )
            subject = titulo
            sentDate = Date()
            setContent(criarConteudo(corpo, anexos))
        }

        /**
         * Transport.send connects, sends and closes in one call, and any MessagingException
         * reaches the caller unchanged.
         */
        Transport.send(mensagem)
    }

    private fun validarConfiguracao() {
        if (host.isBlank()) throw Exception("Servidor SMTP nao configurado.")
        if (remetente.isBlank()) throw Exception("E-mail remetente nao configurado.")
        // OAuth2 needs a user and a token and never checks the password. The other types check
        // user and password only when authentication is on.
        if (isOauth2) {
            if (usuarioOauth2.isBlank()) throw Exception("Usuario OAuth2 nao configurado.")
            if (accessToken.isBlank()) throw Exception("Token OAuth2 nao configurado.")
        } else {
            if (isAutenticacaoHabilitada && usuario.isBlank()) throw Exception("Usuario SMTP nao configurado.")
            if (isAutenticacaoHabilitada && senha.isBlank()) throw Exception("Senha SMTP nao configurada.")
        }
    }

    private fun validarArquivo(arquivo: File) {
        if (!arquivo.exists() || !arquivo.isFile) {
            throw Exception("Arquivo para envio nao foi gerado.")
        }
    }

    private fun validarAnexos(anexos: List<Anexo>) {
        // An empty list is rejected, so every email sent here carries at least one attachment.
        if (anexos.isEmpty()) throw Exception("Nenhum arquivo para envio foi gerado.")
        anexos.forEach { validarArquivo(it.arquivo) }
    }

    private fun criarPropriedadesSmtp(): Properties {
        // Read once because the porta getter recomputes its value on each access.
        val portaSmtp = porta

        return Properties().apply {
            put("mail.transport.protocol", "smtp")
            put("mail.smtp.host", host)
            put("mail.smtp.port", portaSmtp.toString())
            put("mail.smtp.auth", isAutenticacaoHabilitada.toString())
            put("mail.smtp.connectiontimeout", "30000")
            put("mail.smtp.timeout", "30000")
            put("mail.smtp.writetimeout", "30000")
            put("mail.smtp.ssl.checkserveridentity", "true")
            // Port 465 uses SSL from the moment of connecting. Other ports upgrade with STARTTLS
            // only when isTlsHabilitado is true, and otherwise the connection stays plain.
            if (portaSmtp == 465) {
                put("mail.smtp.ssl.enable", "true")
                put("mail.smtp.socketFactory.port", portaSmtp.toString())
                put("mail.smtp.socketFactory.fallback", "false")
            } else if (isTlsHabilitado) {
                put("mail.smtp.starttls.enable", "true")
                // STARTTLS is required: sending fails when the server does not offer it, so no
                // login or message goes in the clear.
                put("mail.smtp.starttls.required", "true")
            }

            if (configuracao.tipoAutenticacao == EMail.TEmailAutenticacao.EmailAut_SASL) {
                put("mail.smtp.sasl.enable", "true")
            }

            // Written after the SASL block, so for OAuth2 this turns SASL back off and leaves
            // XOAUTH2 as the only mechanism, with the access token passed as the password.
            if (isOauth2) {
                put("mail.smtp.auth.mechanisms", "XOAUTH2")
                put("mail.smtp.auth.login.disable", "true")
                put("mail.smtp.auth.plain.disable", "true")
                put("mail.smtp.auth.xoauth2.disable", "false")
                put("mail.smtp.sasl.enable", "false")
            }
        }
    }

    private fun criarAuthenticator(): Authenticator? {
        // Session.getInstance accepts a null Authenticator. OAuth2 always gets one, because its
        // type is neither null nor EmailAut_Nenhuma.
        if (!isAutenticacaoHabilitada) return null
        val usuarioAutenticacao = if (isOauth2) usuarioOauth2 else usuario
        val senhaAutenticacao = if (isOauth2) accessToken else senha
        return object : Authenticator() {
            override fun getPasswordAuthentication(): PasswordAuthentication =
                PasswordAuthentication(usuarioAutenticacao, senhaAutenticacao)
        }
    }

    private fun criarConteudo(corpo: String, anexos: List<Anexo>): Multipart {
        val multipart = MimeMultipart()

        val texto = MimeBodyPart().apply {
            setContent(getCorpoComAssinatura(corpo), contentTypeCorpo)
        }
        multipart.addBodyPart(texto)

        // Each attachment becomes its own part after the body, in list order. FileDataSource reads
        // the file only when the message is written.
        anexos.forEach { anexo ->
            val parteAnexo = MimeBodyPart().apply {
                dataHandler = DataHandler(FileDataSource(anexo.arquivo))
                fileName = anexo.nomeArquivo.ifBlank { anexo.arquivo.name }
            }
            multipart.addBodyPart(parteAnexo)
        }

        return multipart
    }

    private fun getCorpoComAssinatura(corpo: String): String {
        val assinatura = configuracao.assinatura?.trim().orEmpty()
        // A signature that is blank after trimming leaves the body unchanged.
        if (assinatura.isBlank()) return corpo

        // HTML formats join with tags, so body "Ola" and signature "Att" give "Ola<br><br>Att".
        // Any other format uses two newlines.
        return when (configuracao.formato) {
            EMail.TEmailFormato.EmailFor_HTML,
            EMail.TEmailFormato.EmailFor_TEXTO_HTML -> "$corpo<br><br>$assinatura"
            else -> "$corpo\n\n$assinatura"
        }
    }

    private val contentTypeCorpo: String
        get() = when (configuracao.formato) {
            EMail.TEmailFormato.EmailFor_HTML,
            EMail.TEmailFormato.EmailFor_TEXTO_HTML -> "text/html; charset=utf-8"
            else -> "text/plain; charset=utf-8"
        }

    /**
     * Authentication is on when comAutenticacao is true, or when any type other than
     * EmailAut_Nenhuma is set. So TLS, SASL and OAuth2 turn it on even when comAutenticacao is
     * false or null.
     */
    private val isAutenticacaoHabilitada: Boolean
        get() = configuracao.comAutenticacao == true ||
            configuracao.tipoAutenticacao != null &&
            configuracao.tipoAutenticacao != EMail.TEmailAutenticacao.EmailAut_Nenhuma

    /**
     * The default port is 587, so a missing port also turns on STARTTLS.
     */
    private val isTlsHabilitado: Boolean
        get() = isOauth2 ||
            configuracao.tipoAutenticacao == EMail.TEmailAutenticacao.EmailAut_TLS ||
            porta == 587

    /**
     * A blank provider falls back to the OAuth2 default host. Outside OAuth2 that default is "",
     * which validarConfiguracao rejects.
     */
    private val host: String
        get() = configuracao.provedor?.trim().orEmpty().ifBlank {
            hostPadraoOauth2
        }

    /**
     * A null, zero or negative port becomes 587.
     */
    private val porta: Int
        get() = (configuracao.porta ?: 0).takeIf { it > 0 } ?: 587

    /**
     * A blank email falls back to the SMTP user as the From address.
     */
    private val remetente: String
        get() = configuracao.email?.trim().orEmpty().ifBlank { usuario }

    private val usuario: String
        get() = configuracao.usuario?.trim().orEmpty()

    private val isOauth2: Boolean
        get() = configuracao.tipoAutenticacao == EMail.TEmailAutenticacao.EmailAut_Oauth2

    /**
     * The reverse of remetente: a blank user falls back to the email address.
     */
    private val usuarioOauth2: String
        get() = usuario.ifBlank { configuracao.email?.trim().orEmpty() }

    private val accessToken: String
        get() = configuracao.accessToken?.trim().orEmpty()

    private val hostPadraoOauth2: String
        get() {
            if (!isOauth2) return ""
            return when (configuracao.tipoOauth) {
                EMail.TEmailProvedor.EEmailPrv_GMail -> "smtp.gmail.com"
                EMail.TEmailProvedor.EEmailPrv_Outlook -> "smtp.office365.com"
                else -> ""
            }
        }

    /**
     * The stored value is decrypted when possible. If decryption throws or returns blank, the
     * stored text is used as it is.
     */
    private val senha: String
        get() {
            val senhaConfigurada = configuracao.senha?.trim().orEmpty()
            if (senhaConfigurada.isBlank()) return ""
            return try {
                FuncoesUteis.Descriptografar(senhaConfigurada).ifBlank { senhaConfigurada }
            } catch (_: Exception) {
                senhaConfigurada
            }
        }

    /**
     * Runs on every enviar call and adds the handler entries each time. It does so only when the
     * default map is a MailcapCommandMap, and otherwise does nothing.
     */
    private fun configurarMailcap() {
        CommandMap.getDefaultCommandMap()?.let { commandMap ->
            if (commandMap is MailcapCommandMap) {
                commandMap.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html")
                commandMap.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml")
                commandMap.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain")
                commandMap.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed")
                commandMap.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822")
                CommandMap.setDefaultCommandMap(commandMap)
            }
        }
    }
}
