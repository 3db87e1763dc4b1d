// Stands in for the outside library's Bluetooth layout of an NF-e on narrow paper (32 columns); the text is built by BluetoothPrinterLayoutNFe.
package genericFutura.bluetooth;

public class BluetoothPrinterLayoutNFeEstreito extends BluetoothPrinterLayoutNFe {
	public BluetoothPrinterLayoutNFeEstreito(BluetoothPrinter pPrinter, String pXml) {
		super(pPrinter, pXml, 32, false);
	}
}
