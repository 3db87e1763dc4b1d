// Stands in for the outside library's client of the local print server (a PC on the network that prints the files
// it gets): finds the servers named in a device setting, keeps their machine name and printers on the device, and
// posts files to them. Protocol: GET <url>/impressoras -> {"nomeMaquina": "...", "impressoras": ["..."]};
// POST <url>/imprimir?impressora=<nome>&arquivo=<nome do arquivo> with the file as body (refusal: 4xx, text message).
package genericFutura.geral;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import futura.android.application.br.MobileApp;

public final class ImpressaoLocalServidorControle {
	/** Base URLs of the local print servers, one a line. */
	public static final String CHAVE_SERVIDORES = "impressao_local_servidores";
	/** The destinations last found (JSON array), asked again only when forced or when none is kept. */
	public static final String CHAVE_DESTINOS = "impressao_local_destinos";
	private static final int TEMPO_LIMITE = 5000;

	private ImpressaoLocalServidorControle() {
	}

	public static class Destino {
		private final String serverBaseUrl;
		private final String nomeMaquina;
		private final List<String> impressoras;

		public Destino(String pServerBaseUrl, String pNomeMaquina, List<String> pImpressoras) {
			serverBaseUrl = pServerBaseUrl;
			nomeMaquina = pNomeMaquina;
			impressoras = pImpressoras;
		}

		public String getServerBaseUrl() { return serverBaseUrl; }
		public String getNomeMaquina() { return nomeMaquina; }
		public List<String> getImpressoras() { return impressoras; }
	}

	public static class Impressora {
		private final Destino destino;
		private final String nome;

		public Impressora(Destino pDestino, String pNome) {
			destino = pDestino;
			nome = pNome;
		}

		public Destino getDestino() { return destino; }
		public String getNome() { return nome; }
	}

	/** Names the local print servers (base URLs, e.g. http://127.0.0.1:8090); forgets the destinations kept. */
	public static void setServidores(Context pContext, String... pServidores) {
		getPreferencias(pContext).edit().putString(CHAVE_SERVIDORES, TextUtils.join("\n", pServidores))
				.remove(CHAVE_DESTINOS).commit();
	}

	public static List<Destino> localizarDestinos(Context pContext, boolean pForcar) {
		final SharedPreferences lPreferencias = getPreferencias(pContext);
		List<Destino> lDestinos = new ArrayList<>();
		try {
			lDestinos = lerDestinos(new JSONArray(lPreferencias.getString(CHAVE_DESTINOS, "[]")));
		} catch (Exception ignorada) {
			// nothing usable kept: ask the servers
		}
		if (!pForcar && !lDestinos.isEmpty()) {
			return lDestinos;
		}
		lDestinos = new ArrayList<>();
		final JSONArray lGuardar = new JSONArray();
		for (String lServidor : lPreferencias.getString(CHAVE_SERVIDORES, "").split("\n")) {
			lServidor = lServidor.trim().replaceAll("/+$", "");
			if (lServidor.isEmpty()) {
				continue;
			}
			try {
				final HttpURLConnection lConexao = abrir(lServidor + "/impressoras");
				if (lConexao.getResponseCode() != HttpURLConnection.HTTP_OK) {
					continue;
				}
				final JSONObject lResposta = new JSONObject(ler(lConexao.getInputStream())).put("serverBaseUrl", lServidor);
				lDestinos.addAll(lerDestinos(new JSONArray().put(lResposta)));
				lGuardar.put(lResposta);
			} catch (Exception ignorada) {
				// a server that does not answer is skipped
			}
		}
		lPreferencias.edit().putString(CHAVE_DESTINOS, lGuardar.toString()).commit();
		return lDestinos;
	}

	public static Destino localizarDestino(Context pContext, boolean pForcar) {
		final List<Destino> lDestinos = localizarDestinos(pContext, pForcar);
		return lDestinos.isEmpty() ? null : lDestinos.get(0);
	}

	public static List<Impressora> localizarImpressoras(Context pContext, boolean pForcar) {
		final List<Impressora> lImpressoras = new ArrayList<>();
		for (Destino lDestino : localizarDestinos(pContext, pForcar)) {
			for (String lNome : lDestino.getImpressoras()) {
				lImpressoras.add(new Impressora(lDestino, lNome));
			}
		}
		return lImpressoras;
	}

	/** Posts the file to the printer of the destination; throws with the server's message when it refuses. */
	public static void enviarArquivo(Destino pDestino, File pArquivo, String pImpressora, String pMime) throws Exception {
		final HttpURLConnection lConexao = abrir(pDestino.getServerBaseUrl() + "/imprimir?impressora="
				+ URLEncoder.encode(pImpressora, "UTF-8") + "&arquivo=" + URLEncoder.encode(pArquivo.getName(), "UTF-8"));
		lConexao.setRequestMethod("POST");
		lConexao.setDoOutput(true);
		lConexao.setRequestProperty("Content-Type", pMime);
		lConexao.setFixedLengthStreamingMode(pArquivo.length());
		try (InputStream lEntrada = new FileInputStream(pArquivo); OutputStream lSaida = lConexao.getOutputStream()) {
			copiar(lEntrada, lSaida);
		}
		final int lCodigo = lConexao.getResponseCode();
		if (lCodigo / 100 != 2) {
			final InputStream lErro = lConexao.getErrorStream();
			final String lMensagem = lErro == null ? "" : ler(lErro).trim();
			throw new Exception(lMensagem.isEmpty() ? "Servidor de impressao recusou o arquivo (HTTP " + lCodigo + ")." : lMensagem);
		}
		ler(lConexao.getInputStream());
	}

	private static SharedPreferences getPreferencias(Context pContext) {
		return pContext.getSharedPreferences(MobileApp.PREFERENCIAS, Context.MODE_PRIVATE);
	}

	private static List<Destino> lerDestinos(JSONArray pDestinos) throws Exception {
		final List<Destino> lDestinos = new ArrayList<>();
		for (int i = 0; i < pDestinos.length(); i++) {
			final JSONObject lDestino = pDestinos.getJSONObject(i);
			final JSONArray lNomes = lDestino.getJSONArray("impressoras");
			final List<String> lImpressoras = new ArrayList<>();
			for (int j = 0; j < lNomes.length(); j++) {
				lImpressoras.add(lNomes.getString(j));
			}
			lDestinos.add(new Destino(lDestino.getString("serverBaseUrl"), lDestino.getString("nomeMaquina"), lImpressoras));
		}
		return lDestinos;
	}

	private static HttpURLConnection abrir(String pUrl) throws Exception {
		final HttpURLConnection lConexao = (HttpURLConnection) new URL(pUrl).openConnection();
		lConexao.setConnectTimeout(TEMPO_LIMITE);
		lConexao.setReadTimeout(TEMPO_LIMITE);
		return lConexao;
	}

	private static String ler(InputStream pEntrada) throws Exception {
		try (InputStream lEntrada = pEntrada) {
			final ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
			copiar(lEntrada, lBytes);
			return new String(lBytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	private static void copiar(InputStream pEntrada, OutputStream pSaida) throws Exception {
		final byte[] lBuffer = new byte[8192];
		for (int n; (n = pEntrada.read(lBuffer)) != -1; ) {
			pSaida.write(lBuffer, 0, n);
		}
	}
}
