/*
 * Prints an NF-e from its XML on a Bluetooth printer as an async task, building the printer from
 * the saved Bluetooth device name and type before printing. Any task error triggers only the
 * controller's Bluetooth error message, and the exception itself is not displayed.
 */
package br.com.syrotix.controle

import futura.android.replicador.br.controle.ReplicadorConfig

import genericFutura.bluetooth.BluetoothPrinter
import genericFutura.bluetooth.BluetoothPrinterBuilder
import genericFutura.bluetooth.BluetoothPrinterLayoutNFe
import genericFutura.bluetooth.BluetoothPrinterLayoutNFeEstreito
import genericFutura.model.geral.Parametros
import genericFutura.utils.CustomAsyncTask

class ImprimirNfeBluetoothListener(
    private val printers: Array<BluetoothPrinter?>,
    private val controle: PedidoImpressaoFluxoControle,
    private val bobina: ReplicadorConfig.ReplicadorTipoPapel,
    private val xml: String
) : CustomAsyncTask.CustomAsyncTaskListener {
    override fun doInBackground() {
        // Slot 0 of the shared array receives the printer so the caller holding the array can use
        // it later, and the !! reads below throw if build() stored null.
        printers[0] = BluetoothPrinterBuilder.getInstance()
            .setActivity(controle.activity)
            .setDeviceName(Parametros.getInstace().impressoraBluetoothNome)
            .setPrinterDeviceType(Parametros.getInstace().impressoraBluetoothTipo)
            .setPrinterDeviceListener(ImprimirNfeBluetoothPrinterListener(controle))
            .build()

        when (bobina) {
            // The paper roll width picks the layout: LARGO uses the full NF-e layout and ESTREITO
            // uses the narrow one.
            ReplicadorConfig.ReplicadorTipoPapel.LARGO -> BluetoothPrinterLayoutNFe(printers[0]!!, xml).print()
            ReplicadorConfig.ReplicadorTipoPapel.ESTREITO -> BluetoothPrinterLayoutNFeEstreito(printers[0]!!, xml).print()
        }
    }

    override fun onPreExecute() = Unit

    override fun onSucesso() = Unit

    override fun onErro(pException: Exception) {
        controle.showBluetoothError()
    }

    override fun onPostExecute() = Unit
}
