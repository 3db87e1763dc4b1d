// Stands in for the outside library's SQL query on the replication server: one result object per SQL, its rows
// under "resultado" keyed by column name.
package genericFutura.replicador.controle;

import com.embarcadero.javaandroid.TJSONArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import genericFutura.replicador.core.ReplicadorSincronoRunnable;

public class ControleReplicacaoGetRegistrosSQL extends ReplicadorSincronoRunnable {
	private ArrayList<String> sQLs = new ArrayList<>();
	private TJSONArray result;

	public void setSQLs(ArrayList<String> pSQLs) {
		sQLs = pSQLs;
	}

	/** [{"resultado": [rows of the first SQL]}, ...], or null before a successful call. */
	public TJSONArray getResult() {
		return result;
	}

	@Override
	protected String getRecurso() {
		return "registros-sql";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		return new JSONObject().put("sqls", new JSONArray(sQLs));
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		result = new TJSONArray(pResposta.getJSONArray("result"));
	}
}
