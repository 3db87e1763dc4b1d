// Stands in for the outside library's Bluetooth layout of an NFC-e on narrow paper (32 columns); the text is built by BluetoothPrinterLayoutNFe.
package genericFutura.bluetooth;

public class BluetoothPrinterLayoutNFCeEstreito extends BluetoothPrinterLayoutNFe {
	public BluetoothPrinterLayoutNFCeEstreito(BluetoothPrinter pPrinter, String pXml) {
		super(pPrinter, pXml, 32, true);
	}
}
