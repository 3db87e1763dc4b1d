/*
 * Turns a Bluetooth printer failure during NF-e printing into the controller's Bluetooth error
 * message, ignoring the failure text and the success callback.
 */
package br.com.syrotix.controle

import genericFutura.bluetooth.BluetoothPrinter

class ImprimirNfeBluetoothPrinterListener(
    private val controle: PedidoImpressaoFluxoControle
) : BluetoothPrinter.BluetoothPrinterListener {
    override fun onSucesso() = Unit

    override fun onBluetoothFail(pMsg: String) {
        controle.showBluetoothError()
    }
}
