// Part of the Bluetooth printer stand-in (genericFutura.bluetooth): the plain text lines of a layout, at a line width.
package genericFutura.bluetooth;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class BluetoothPrinterTexto {
	private static final Locale BR = new Locale("pt", "BR");
	private final int largura;
	private final StringBuilder texto = new StringBuilder();

	BluetoothPrinterTexto(int pLargura) {
		largura = pLargura;
	}

	BluetoothPrinterTexto centro(String pTexto) {
		final String lTexto = pTexto.length() > largura ? pTexto.substring(0, largura) : pTexto;
		return adicionar(espacos((largura - lTexto.length()) / 2) + lTexto);
	}

	/** Long text goes on as many lines as it takes, broken at a space when there is one. */
	BluetoothPrinterTexto linha(String pTexto) {
		String lResto = pTexto == null ? "" : pTexto.trim();
		while (lResto.length() > largura) {
			final int lCorte = lResto.lastIndexOf(' ', largura) > 0 ? lResto.lastIndexOf(' ', largura) : largura;
			adicionar(lResto.substring(0, lCorte));
			lResto = lResto.substring(lCorte).trim();
		}
		return adicionar(lResto);
	}

	/** Left text (cut when it does not fit) and right text aligned to the end of the line. */
	BluetoothPrinterTexto colunas(String pEsquerda, String pDireita) {
		final int lEspaco = Math.max(0, largura - pDireita.length() - 1);
		final String lEsquerda = pEsquerda.length() > lEspaco ? pEsquerda.substring(0, lEspaco) : pEsquerda;
		return adicionar(lEsquerda + espacos(largura - lEsquerda.length() - pDireita.length()) + pDireita);
	}

	BluetoothPrinterTexto separador() {
		return adicionar(espacos(largura).replace(' ', '-'));
	}

	static String valor(double pValor) {
		return String.format(BR, "%,.2f", pValor);
	}

	static String quantidade(double pQuantidade) {
		return new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(BR)).format(pQuantidade);
	}

	/** The lines, then three blank lines to feed the paper out of the printer. */
	@Override
	public String toString() {
		return texto + "\n\n\n";
	}

	private static String espacos(int pQuantidade) {
		return new String(new char[Math.max(0, pQuantidade)]).replace('\0', ' ');
	}

	private BluetoothPrinterTexto adicionar(String pLinha) {
		texto.append(pLinha).append('\n');
		return this;
	}
}
