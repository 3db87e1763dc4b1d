// Stands in for the outside library's Bluetooth layout of an NFC-e on wide paper (48 columns); the text is built by BluetoothPrinterLayoutNFe.
package genericFutura.bluetooth;

public class BluetoothPrinterLayoutNFCe extends BluetoothPrinterLayoutNFe {
	public BluetoothPrinterLayoutNFCe(BluetoothPrinter pPrinter, String pXml) {
		super(pPrinter, pXml, 48, true);
	}
}
