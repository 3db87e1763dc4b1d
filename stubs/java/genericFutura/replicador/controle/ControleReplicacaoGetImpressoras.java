// Stands in for the outside library's printer query: the replication server's printers, optionally kept on the device.
package genericFutura.replicador.controle;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import futura.android.application.br.MobileApp;
import genericFutura.replicador.core.ReplicadorSincronoRunnable;

public class ControleReplicacaoGetImpressoras extends ReplicadorSincronoRunnable {
	private static final String CACHE = "replicador_impressoras_cache";

	public static class Resultado {
		public String impressora;
	}

	private final List<Resultado> resultados = new ArrayList<>();
	private boolean usarCache;
	private boolean forcarAtualizacaoCache;

	/** Keeps the last list on the device and answers from it (without the server) unless forced. */
	public void setUsarCache(boolean pUsarCache) {
		usarCache = pUsarCache;
	}

	public void setForcarAtualizacaoCache(boolean pForcar) {
		forcarAtualizacaoCache = pForcar;
	}

	public List<Resultado> getResultados() {
		return resultados;
	}

	public List<String> getImpressoras() {
		final List<String> lNomes = new ArrayList<>();
		for (Resultado lResultado : resultados) {
			lNomes.add(lResultado.impressora);
		}
		return lNomes;
	}

	@Override
	protected String getRecurso() {
		return "impressoras";
	}

	@Override
	protected JSONObject getRequisicao() {
		return new JSONObject();
	}

	@Override
	protected void executarChamada() throws Exception {
		final SharedPreferences lPreferencias = MobileApp.getInstance().getPreferencias();
		final String lCache = usarCache && !forcarAtualizacaoCache ? lPreferencias.getString(CACHE, null) : null;
		if (lCache == null) {
			super.executarChamada();
			return;
		}
		onResposta(new JSONObject().put("impressoras", new JSONArray(lCache)));
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		final JSONArray lImpressoras = pResposta.getJSONArray("impressoras");
		resultados.clear();
		for (int i = 0; i < lImpressoras.length(); i++) {
			final Resultado lResultado = new Resultado();
			lResultado.impressora = lImpressoras.getJSONObject(i).optString("impressora", null);
			resultados.add(lResultado);
		}
		if (usarCache) {
			MobileApp.getInstance().getPreferencias().edit().putString(CACHE, lImpressoras.toString()).apply();
		}
	}
}
