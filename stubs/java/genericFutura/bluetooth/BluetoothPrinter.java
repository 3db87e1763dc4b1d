// Stands in for the outside library's Bluetooth printer: the paired device configured in Parametros, reached over an
// RFCOMM (serial port profile) socket through android.bluetooth; the layouts write plain UTF-8 text lines to it.
package genericFutura.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import br.com.syrotix.controle.ImpressoraBluetoothCacheControle;
import br.com.syrotix.controle.PedidoImpressao;
import futura.android.replicador.br.controle.ReplicadorConfig;
import genericFutura.model.geral.Parametros;

public class BluetoothPrinter {
	static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public interface BluetoothPrinterListener {
		void onSucesso();

		void onBluetoothFail(String pMsg);
	}

	private final String deviceName;
	private final BluetoothPrinterListener listener;
	private final boolean impressoraPadrao;
	private BluetoothSocket socket;
	private OutputStream saida;

	BluetoothPrinter(String pDeviceName, BluetoothPrinterListener pListener, boolean pImpressoraPadrao) {
		deviceName = pDeviceName == null ? "" : pDeviceName.trim();
		listener = pListener;
		impressoraPadrao = pImpressoraPadrao;
	}

	/** The printers registered on the device: the one configured in Parametros, the default; slot 0 null when none. */
	public static BluetoothPrinter[] getPrintersBD() {
		final String lNome = Parametros.getInstace().getImpressoraBluetoothNome();
		final BluetoothPrinter[] lPrinters = new BluetoothPrinter[1];
		if (lNome != null && !lNome.trim().isEmpty()) {
			lPrinters[0] = new BluetoothPrinter(lNome, null, true);
		}
		return lPrinters;
	}

	public boolean isImpressoraPadrao() {
		return impressoraPadrao;
	}

	public boolean conectar() {
		desconectar();
		try {
			final BluetoothDevice lDevice = getDevice();
			if (lDevice == null) {
				return false;
			}
			socket = lDevice.createRfcommSocketToServiceRecord(SPP);
			socket.connect();
			saida = socket.getOutputStream();
			return true;
		} catch (IOException | SecurityException e) {
			desconectar();
			return false;
		}
	}

	public void imprimir(PedidoImpressao pPedido) {
		new BluetoothPrinterLayoutVenda(this, pPedido.getLayoutID(), pPedido.getPedidoID()).print();
	}

	/** Prints the note of the XML in the NFe or NFCe layout (model 65 is NFCe) of the paper width. */
	public void imprimir(String pXml, ReplicadorConfig.ReplicadorTipoPapel pPapel) {
		final boolean lEstreito = pPapel == ReplicadorConfig.ReplicadorTipoPapel.ESTREITO;
		if (BluetoothPrinterLayoutNFe.isNFCe(pXml)) {
			(lEstreito ? new BluetoothPrinterLayoutNFCeEstreito(this, pXml) : new BluetoothPrinterLayoutNFCe(this, pXml)).print();
		} else {
			(lEstreito ? new BluetoothPrinterLayoutNFeEstreito(this, pXml) : new BluetoothPrinterLayoutNFe(this, pXml)).print();
		}
	}

	/** The paired device of this printer, for the cache; null when it is not paired. */
	public ImpressoraBluetoothCacheControle.Impressora getImpressora() {
		try {
			final BluetoothDevice lDevice = getDevice();
			if (lDevice == null) {
				return null;
			}
			return new ImpressoraBluetoothCacheControle.Impressora(lDevice.getName() == null ? deviceName : lDevice.getName(),
					lDevice.getAddress());
		} catch (SecurityException e) {
			return null;
		}
	}

	/** Closes the output (the device sees the end of the text) and the socket. */
	public void desconectar() {
		try {
			if (saida != null) {
				saida.flush();
				saida.close();
			}
		} catch (IOException ignorada) {
			// closing anyway
		}
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException ignorada) {
			// already closed
		}
		saida = null;
		socket = null;
	}

	/**
	 * Writes the text the layout builds. Connects first when not connected, and then disconnects at the end. A failure
	 * disconnects and goes to the listener's onBluetoothFail, or is thrown when the printer has no listener.
	 */
	void imprimirTexto(Callable<String> pLayout) {
		final boolean lConectou = saida == null;
		try {
			final String lTexto = pLayout.call();
			if (lConectou && !conectar()) {
				throw new IOException("Impressora Bluetooth '" + deviceName + "' nao conectada.");
			}
			saida.write(lTexto.getBytes(StandardCharsets.UTF_8));
			saida.flush();
		} catch (Exception e) {
			desconectar();
			final String lMensagem = e.getMessage() == null ? e.toString() : e.getMessage();
			if (listener == null) {
				throw new RuntimeException(lMensagem, e);
			}
			listener.onBluetoothFail(lMensagem);
			return;
		}
		if (lConectou) {
			desconectar();
		}
		if (listener != null) {
			listener.onSucesso();
		}
	}

	private BluetoothDevice getDevice() {
		final BluetoothAdapter lAdapter = BluetoothAdapter.getDefaultAdapter();
		if (lAdapter == null || !lAdapter.isEnabled() || deviceName.isEmpty()) {
			return null;
		}
		final Set<BluetoothDevice> lPareados = lAdapter.getBondedDevices();
		if (lPareados == null) {
			return null;
		}
		for (BluetoothDevice lDevice : lPareados) {
			if (deviceName.equalsIgnoreCase(lDevice.getName()) || deviceName.equalsIgnoreCase(lDevice.getAddress())) {
				return lDevice;
			}
		}
		return null;
	}
}
