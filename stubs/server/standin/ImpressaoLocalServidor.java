// Stand-in for the local print server (a PC on the network that prints the files the app sends): tells its machine
// name and printers, and writes each file it gets into <spool>/<printer>/<file> instead of printing it.
// GET /impressoras -> {"nomeMaquina": "...", "impressoras": ["..."]}; POST /imprimir?impressora=..&arquivo=.. (body =
// the file) -> 200, or 404/400 with a text message. Runs on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImpressaoLocalServidor {
	private final int porta;
	private final String nomeMaquina;
	private final List<String> impressoras;
	private final File spool;
	private HttpServer servidor;

	public ImpressaoLocalServidor(int pPorta, String pNomeMaquina, List<String> pImpressoras, File pSpool) {
		porta = pPorta;
		nomeMaquina = pNomeMaquina;
		impressoras = new ArrayList<>(pImpressoras);
		spool = pSpool;
	}

	public void start() throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/impressoras", this::impressoras);
		servidor.createContext("/imprimir", this::imprimir);
		servidor.start();
	}

	public void stop() {
		servidor.stop(0);
	}

	public int getPorta() {
		return servidor.getAddress().getPort();
	}

	/** Base URL for the app's setting, e.g. http://127.0.0.1:8090. */
	public String getEndereco() {
		return "http://127.0.0.1:" + getPorta();
	}

	private void impressoras(HttpExchange pTroca) throws IOException {
		final StringBuilder lJson = new StringBuilder("{\"nomeMaquina\":").append(json(nomeMaquina)).append(",\"impressoras\":[");
		for (int i = 0; i < impressoras.size(); i++) {
			lJson.append(i == 0 ? "" : ",").append(json(impressoras.get(i)));
		}
		responder(pTroca, 200, "application/json", lJson.append("]}").toString());
	}

	private void imprimir(HttpExchange pTroca) throws IOException {
		final Map<String, String> lParametros = new HashMap<>();
		final String lConsulta = pTroca.getRequestURI().getRawQuery();
		for (String lPar : lConsulta == null ? new String[0] : lConsulta.split("&")) {
			final int lIgual = lPar.indexOf('=');
			if (lIgual > 0) {
				lParametros.put(lPar.substring(0, lIgual), URLDecoder.decode(lPar.substring(lIgual + 1), StandardCharsets.UTF_8));
			}
		}
		final byte[] lCorpo = pTroca.getRequestBody().readAllBytes();
		final String lImpressora = lParametros.get("impressora");
		final String lArquivo = lParametros.get("arquivo") == null ? "" : new File(lParametros.get("arquivo")).getName();
		if (!"POST".equals(pTroca.getRequestMethod()) || lArquivo.isEmpty()) {
			responder(pTroca, 400, "text/plain", "Envie o arquivo por POST com os parametros impressora e arquivo.");
		} else if (!impressoras.contains(lImpressora)) {
			responder(pTroca, 404, "text/plain", "Impressora '" + lImpressora + "' nao encontrada em " + nomeMaquina + ".");
		} else {
			final File lPasta = new File(spool, lImpressora);
			lPasta.mkdirs();
			Files.write(new File(lPasta, lArquivo).toPath(), lCorpo);
			responder(pTroca, 200, "text/plain", "Arquivo " + lArquivo + " enviado para " + lImpressora + ".");
		}
	}

	private static String json(String pTexto) {
		return "\"" + pTexto.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void responder(HttpExchange pTroca, int pCodigo, String pTipo, String pTexto) throws IOException {
		final byte[] lBytes = pTexto.getBytes(StandardCharsets.UTF_8);
		pTroca.getResponseHeaders().set("Content-Type", pTipo + "; charset=UTF-8");
		pTroca.sendResponseHeaders(pCodigo, lBytes.length);
		try (OutputStream lSaida = pTroca.getResponseBody()) {
			lSaida.write(lBytes);
		}
	}
}
