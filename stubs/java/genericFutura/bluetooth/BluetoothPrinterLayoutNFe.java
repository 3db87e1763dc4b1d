// Stands in for the outside library's Bluetooth layout of an NF-e on wide paper (48 columns); the NFC-e and narrow
// layouts extend it. Reads the note's XML: emit/xNome, nNF, serie, dhEmi (or dEmi), each det/prod (xProd, qCom, uCom,
// vUnCom, vProd), ICMSTot (vProd, vDesc, vNF), dest (xNome, CPF or CNPJ), the key (chNFe, else infNFe's Id) and mod.
package genericFutura.bluetooth;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class BluetoothPrinterLayoutNFe {
	private final BluetoothPrinter printer;
	private final String xml;
	private final int largura;
	private final boolean nfce;

	public BluetoothPrinterLayoutNFe(BluetoothPrinter pPrinter, String pXml) {
		this(pPrinter, pXml, 48, false);
	}

	BluetoothPrinterLayoutNFe(BluetoothPrinter pPrinter, String pXml, int pLargura, boolean pNfce) {
		printer = pPrinter;
		xml = pXml;
		largura = pLargura;
		nfce = pNfce;
	}

	public void print() {
		printer.imprimirTexto(this::montar);
	}

	/** Model 65 (from mod, else from the access key) is an NFC-e. */
	static boolean isNFCe(String pXml) {
		try {
			final Document lXml = ler(pXml);
			final String lChave = chave(lXml);
			final String lModelo = texto(lXml.getDocumentElement(), "mod");
			return "65".equals(lModelo.isEmpty() && lChave.length() == 44 ? lChave.substring(20, 22) : lModelo);
		} catch (Exception e) {
			return false;
		}
	}

	private String montar() throws Exception {
		final Element lNota = ler(xml).getDocumentElement();
		final BluetoothPrinterTexto lTexto = new BluetoothPrinterTexto(largura);
		final Element lEmitente = elemento(lNota, "emit");
		if (lEmitente != null) {
			lTexto.linha(texto(lEmitente, "xNome"));
		}
		lTexto.linha(nfce ? "DANFE NFC-e" : "DANFE NF-e").linha((nfce ? "NFC-e " : "NF-e ") + texto(lNota, "nNF")
				+ " Serie " + texto(lNota, "serie"));
		final String lEmissao = texto(lNota, "dhEmi").isEmpty() ? texto(lNota, "dEmi") : texto(lNota, "dhEmi");
		// 2024-01-10T10:00:00-03:00 is printed as 2024-01-10 10:00
		lTexto.linha("Emissao: " + (lEmissao.length() >= 16 ? lEmissao.substring(0, 16).replace('T', ' ') : lEmissao)).separador();
		final NodeList lItens = lNota.getElementsByTagNameNS("*", "det");
		for (int i = 0; i < lItens.getLength(); i++) {
			final Element lProduto = elemento((Element) lItens.item(i), "prod");
			if (lProduto == null) {
				continue;
			}
			lTexto.linha((i + 1) + " " + texto(lProduto, "xProd")).colunas("  " + BluetoothPrinterTexto.quantidade(numero(lProduto, "qCom"))
					+ " " + texto(lProduto, "uCom") + " x " + BluetoothPrinterTexto.valor(numero(lProduto, "vUnCom")),
					BluetoothPrinterTexto.valor(numero(lProduto, "vProd")));
		}
		lTexto.separador();
		final Element lTotal = elemento(lNota, "ICMSTot") != null ? elemento(lNota, "ICMSTot") : lNota;
		if (elemento(lNota, "ICMSTot") != null) {
			lTexto.colunas("Valor dos produtos", BluetoothPrinterTexto.valor(numero(lTotal, "vProd")));
		}
		if (numero(lTotal, "vDesc") > 0) {
			lTexto.colunas("Desconto", BluetoothPrinterTexto.valor(numero(lTotal, "vDesc")));
		}
		lTexto.colunas("VALOR TOTAL", BluetoothPrinterTexto.valor(numero(lTotal, "vNF"))).separador();
		final Element lDestinatario = elemento(lNota, "dest");
		final String lDocumento = lDestinatario == null ? "" : !texto(lDestinatario, "CPF").isEmpty()
				? "CPF: " + texto(lDestinatario, "CPF") : !texto(lDestinatario, "CNPJ").isEmpty() ? "CNPJ: " + texto(lDestinatario, "CNPJ") : "";
		if (lDestinatario == null || (texto(lDestinatario, "xNome").isEmpty() && lDocumento.isEmpty())) {
			lTexto.linha(nfce ? "CONSUMIDOR NAO IDENTIFICADO" : "DESTINATARIO NAO IDENTIFICADO");
		} else {
			lTexto.linha((nfce ? "CONSUMIDOR: " : "DESTINATARIO: ") + texto(lDestinatario, "xNome"));
			if (!lDocumento.isEmpty()) {
				lTexto.linha(lDocumento);
			}
		}
		return lTexto.separador().linha("Chave de acesso").linha(chave(lNota.getOwnerDocument())).toString();
	}

	private static Document ler(String pXml) throws Exception {
		final DocumentBuilderFactory lFabrica = DocumentBuilderFactory.newInstance();
		lFabrica.setNamespaceAware(true);
		return lFabrica.newDocumentBuilder().parse(new InputSource(new StringReader(pXml)));
	}

	private static String chave(Document pXml) {
		final String lChave = texto(pXml.getDocumentElement(), "chNFe");
		if (!lChave.isEmpty()) {
			return lChave;
		}
		final Element lInfNFe = elemento(pXml.getDocumentElement(), "infNFe");
		return lInfNFe == null ? "" : lInfNFe.getAttribute("Id").replaceFirst("^NFe", "");
	}

	/** The first element of that name at or under pPai (any namespace), or null. */
	private static Element elemento(Element pPai, String pNome) {
		if (pNome.equals(pPai.getLocalName())) {
			return pPai;
		}
		final NodeList lLista = pPai.getElementsByTagNameNS("*", pNome);
		return lLista.getLength() == 0 ? null : (Element) lLista.item(0);
	}

	private static String texto(Element pPai, String pNome) {
		final Element lElemento = elemento(pPai, pNome);
		return lElemento == null ? "" : lElemento.getTextContent().trim();
	}

	private static double numero(Element pPai, String pNome) {
		final String lTexto = texto(pPai, pNome);
		return lTexto.isEmpty() ? 0 : Double.parseDouble(lTexto);
	}
}
