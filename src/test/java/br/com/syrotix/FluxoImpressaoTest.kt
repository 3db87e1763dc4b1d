package br.com.syrotix

import org.junit.Assert.assertEquals
import org.junit.Test

class FluxoImpressaoTest : TesteBase() {
    @Test
    fun menuDeImpressaoOfereceLocalBluetoothEmail() {
        abrirFluxo(pedidoDoServidor(100).id)
        assertEquals(
            listOf(
                Triple("Local", true, ""),
                Triple("Bluetooth", false, "Impressao Bluetooth desabilitada nas configuracoes."),
                Triple("E-mail", true, "")
            ), opcoes()
        )
    }
}
