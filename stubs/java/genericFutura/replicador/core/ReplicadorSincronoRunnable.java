// Stands in for the outside library's replication call: a progress dialog while one JSON request goes over HTTP to
// the replication server (address from ReplicadorConfig), then OnSucesso or OnErro on the UI thread.
package genericFutura.replicador.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import futura.android.replicador.br.controle.ReplicadorConfig;

public abstract class ReplicadorSincronoRunnable {
	public interface ReplicacaoFinalizada {
		void OnSucesso();

		void OnErro(String pErro);
	}

	private ReplicacaoFinalizada onFinalizada;
	private String mensagem = "Comunicando com o servidor...";
	protected Activity activity;

	/** Resource of the call on the server: POST {endereco}/{recurso}. */
	protected abstract String getRecurso();

	protected abstract JSONObject getRequisicao() throws Exception;

	/** Reads the server's answer; runs off the UI thread. */
	protected abstract void onResposta(JSONObject pResposta) throws Exception;

	public ReplicacaoFinalizada getOnFinalizada() {
		return onFinalizada;
	}

	public void setOnFinalizada(ReplicacaoFinalizada pOnFinalizada) {
		onFinalizada = pOnFinalizada;
	}

	public void setMensagem(String pMensagem) {
		mensagem = pMensagem;
	}

	public void execute(Activity pActivity) {
		execute(pActivity, false);
	}

	/**
	 * pCancelavel: whether the user may cancel the progress dialog. A cancel ends in OnErro at once and the answer
	 * that arrives later is dropped.
	 */
	public void execute(Activity pActivity, boolean pCancelavel) {
		activity = pActivity;
		final boolean[] lFinalizado = {false};
		final ProgressDialog lDialog = new ProgressDialog(pActivity);
		lDialog.setMessage(mensagem);
		lDialog.setCancelable(pCancelavel);
		lDialog.setOnCancelListener(pDialog -> finalizar(lFinalizado, "Operação cancelada."));
		lDialog.show();

		new Thread(() -> {
			String lErro = null;
			try {
				executarChamada();
			} catch (Exception e) {
				lErro = e.getMessage() == null ? e.toString() : e.getMessage();
				if (e instanceof IOException) {
					lErro = "Servidor de replicação indisponível: " + lErro;
				}
			}
			final String lErroFinal = lErro;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (lDialog.isShowing()) {
					lDialog.dismiss();
				}
				finalizar(lFinalizado, lErroFinal);
			});
		}).start();
	}

	/** The call itself, off the UI thread; a subclass that can answer from a cache overrides it. */
	protected void executarChamada() throws Exception {
		onResposta(enviar());
	}

	private void finalizar(boolean[] pFinalizado, String pErro) {
		if (pFinalizado[0]) {
			return;
		}
		pFinalizado[0] = true;
		if (onFinalizada == null) {
			return;
		}
		if (pErro == null) {
			onFinalizada.OnSucesso();
		} else {
			onFinalizada.OnErro(pErro);
		}
	}

	/** POSTs the request; an HTTP error status carries {"erro": "message"}. */
	private JSONObject enviar() throws Exception {
		final String lEndereco = ReplicadorConfig.getEnderecoServidor();
		if (lEndereco == null || lEndereco.trim().isEmpty()) {
			throw new Exception("Endereço do servidor de replicação não configurado.");
		}
		final byte[] lRequisicao = getRequisicao().toString().getBytes(StandardCharsets.UTF_8);
		final HttpURLConnection lConexao = (HttpURLConnection) new URL(lEndereco.trim().replaceAll("/+$", "") + "/" + getRecurso()).openConnection();
		try {
			lConexao.setConnectTimeout(10000);
			lConexao.setReadTimeout(60000);
			lConexao.setRequestMethod("POST");
			lConexao.setDoOutput(true);
			lConexao.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream lSaida = lConexao.getOutputStream()) {
				lSaida.write(lRequisicao);
			}
			final int lStatus = lConexao.getResponseCode();
			final String lTexto = ler(lStatus >= 400 ? lConexao.getErrorStream() : lConexao.getInputStream());
			final JSONObject lResposta = lTexto.trim().isEmpty() ? new JSONObject() : new JSONObject(lTexto);
			if (lStatus >= 400) {
				throw new Exception(lResposta.optString("erro", "Servidor de replicação respondeu HTTP " + lStatus + "."));
			}
			return lResposta;
		} finally {
			lConexao.disconnect();
		}
	}

	private static String ler(InputStream pEntrada) throws IOException {
		if (pEntrada == null) {
			return "";
		}
		try (InputStream lEntrada = pEntrada) {
			final ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
			final byte[] lBuffer = new byte[8192];
			for (int n; (n = lEntrada.read(lBuffer)) > 0; ) {
				lBytes.write(lBuffer, 0, n);
			}
			return new String(lBytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
