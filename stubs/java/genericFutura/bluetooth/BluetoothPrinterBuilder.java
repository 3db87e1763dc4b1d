// Stands in for the outside library's builder of the Bluetooth printer the listeners print on.
package genericFutura.bluetooth;

import android.app.Activity;

public class BluetoothPrinterBuilder {
	private String deviceName;
	private BluetoothPrinter.BluetoothPrinterListener listener;

	public static BluetoothPrinterBuilder getInstance() {
		return new BluetoothPrinterBuilder();
	}

	/** The plain text printer needs neither the activity nor the device type: both are accepted and not used. */
	public BluetoothPrinterBuilder setActivity(Activity pActivity) {
		return this;
	}

	public BluetoothPrinterBuilder setPrinterDeviceType(Integer pTipo) {
		return this;
	}

	/** Name or address of the paired device. */
	public BluetoothPrinterBuilder setDeviceName(String pDeviceName) {
		deviceName = pDeviceName;
		return this;
	}

	public BluetoothPrinterBuilder setPrinterDeviceListener(BluetoothPrinter.BluetoothPrinterListener pListener) {
		listener = pListener;
		return this;
	}

	/** The printer of the configured device, the default one. */
	public BluetoothPrinter build() {
		return new BluetoothPrinter(deviceName, listener, true);
	}
}
