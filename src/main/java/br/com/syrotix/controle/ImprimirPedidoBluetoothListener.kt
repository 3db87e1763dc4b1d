/*
 * Prints a sales order on a Bluetooth printer as an async task, building the printer from the
 * saved device name and type and then printing the order with the given layout. A failure in the
 * task or one reported by the printer listener shows the controller's Bluetooth error.
 */
package br.com.syrotix.controle

import genericFutura.bluetooth.BluetoothPrinter
import genericFutura.bluetooth.BluetoothPrinterBuilder
import genericFutura.bluetooth.BluetoothPrinterLayoutVenda
import genericFutura.model.geral.Parametros
import genericFutura.utils.CustomAsyncTask

class ImprimirPedidoBluetoothListener(
    private val printers: Array<BluetoothPrinter?>,
    private val controle: PedidoImpressaoFluxoControle,
    private val layoutId: Int,
    private val pedidoId: Int
) : CustomAsyncTask.CustomAsyncTaskListener {
    override fun doInBackground() {
        printers[0] = BluetoothPrinterBuilder.getInstance()
            .setActivity(controle.activity)
            .setDeviceName(Parametros.getInstace().impressoraBluetoothNome)
            .setPrinterDeviceType(Parametros.getInstace().impressoraBluetoothTipo)
            .setPrinterDeviceListener(ImprimirPedidoBluetoothPrinterListener(controle))
            .build()

        // There is no paper-width choice here, unlike the fiscal-document listeners, so layoutId
        // and pedidoId go directly to the sales layout.
        BluetoothPrinterLayoutVenda(printers[0]!!, layoutId, pedidoId).print()
    }

    override fun onPreExecute() = Unit

    override fun onSucesso() = Unit

    override fun onErro(pException: Exception) {
        controle.showBluetoothError()
    }

    override fun onPostExecute() = Unit
}
