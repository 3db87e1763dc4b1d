/*
 * Reads an order and its items from the device's SQLite tables as JSON rows, posts them to the
 * envio-registro resource, and renumbers the device rows from the answer. BuscaPedidos fills
 * registros, getRequisicao sends the list whole, and onResposta fills resultado and rewrites the
 * IDs. The lists only grow until their clear methods run, so a caller gathers, sends and then
 * clears.
 */
package br.com.syrotix.replicador.controle;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;
import futura.android.replicador.br.controle.ReplicadorLogEnvio;
import genericFutura.bd.BancoDados;

/**
 * Sends device rows ({"tabela", "registro"}) to the server, which answers one log entry per row with its new ID; on
 * success the device's rows take the server's IDs.
 */
public class ControleReplicacaoEnvioRegistro extends ReplicadorSincronoRunnable {
	/**
	 * Accumulates across BuscaPedidos calls; gathering the same order twice sends its rows twice.
	 */
	private final List<JSONObject> registros = new ArrayList<>();
	private final List<JSONObject> registrosRecalculo = new ArrayList<>();
	private final List<ReplicadorLogEnvio> resultado = new ArrayList<>();

	public void clearRegistros() {
		registros.clear();
	}

	public void clearRegistrosRecalculo() {
		registrosRecalculo.clear();
	}

	public List<JSONObject> getRegistros() {
		return registros;
	}

	/** Rows whose totals the server must recalculate; an order gathers none. */
	public List<JSONObject> getRegistrosRecalculo() {
		return registrosRecalculo;
	}

	public List<ReplicadorLogEnvio> getResultado() {
		return resultado;
	}

	/** Gathers order pPedidoID and its items from the device's database; an unknown order adds nothing. */
	public void BuscaPedidos(int pPedidoID) throws Exception {
		final SQLiteDatabase lDB = BancoDados.getInstance().getWritableDatabase();
		if (buscar(lDB, "PEDIDO", "SELECT * FROM PEDIDO WHERE ID = ?", pPedidoID)) {
			buscar(lDB, "PEDIDO_ITEM", "SELECT * FROM PEDIDO_ITEM WHERE FK_PEDIDO = ? ORDER BY ID", pPedidoID);
		}
	}

	/**
	 * Adds one {tabela, registro} object per matching row and reports whether any row matched; the
	 * cursor closes even when a row fails to convert.
	 */
	private boolean buscar(SQLiteDatabase pDB, String pTabela, String pSQL, int pID) throws Exception {
		boolean lAchou = false;
		try (Cursor lCursor = pDB.rawQuery(pSQL, new String[]{String.valueOf(pID)})) {
			while (lCursor.moveToNext()) {
				registros.add(new JSONObject().put("tabela", pTabela).put("registro", getLinha(lCursor)));
				lAchou = true;
			}
		}
		return lAchou;
	}

	@Override
	protected String getRecurso() {
		return "envio-registro";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		return new JSONObject().put("registros", new JSONArray(registros));
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		final JSONArray lLog = pResposta.getJSONArray("log");
		// The whole log is parsed before the database is touched, so a malformed entry throws with
		// the device rows unchanged.
		resultado.clear();
		for (int i = 0; i < lLog.length(); i++) {
			final JSONObject lEntrada = lLog.getJSONObject(i);
			resultado.add(new ReplicadorLogEnvio(lEntrada.getString("tabela"), lEntrada.getInt("idOld"), lEntrada.getInt("idNew")));
		}

		final SQLiteDatabase lDB = BancoDados.getInstance().getWritableDatabase();
		lDB.beginTransaction();
		try {
			for (ReplicadorLogEnvio lEnvio : resultado) {
				if (lEnvio.getIDOld() == lEnvio.getIDNew()) {
					continue;
				}
				// Example: a PEDIDO entry with idOld -3 and idNew 120 renumbers the order to 120
				// and moves every item with FK_PEDIDO -3 to 120. Item entries change only their
				// own ID, so the order of entries does not matter. Entries for other tables are
				// ignored.
				final Object[] lIDs = {lEnvio.getIDNew(), lEnvio.getIDOld()};
				if ("PEDIDO".equals(lEnvio.tableName)) {
					lDB.execSQL("UPDATE PEDIDO SET ID = ? WHERE ID = ?", lIDs);
					lDB.execSQL("UPDATE PEDIDO_ITEM SET FK_PEDIDO = ? WHERE FK_PEDIDO = ?", lIDs);
				} else if ("PEDIDO_ITEM".equals(lEnvio.tableName)) {
					lDB.execSQL("UPDATE PEDIDO_ITEM SET ID = ? WHERE ID = ?", lIDs);
				}
			}
			// One transaction: a failing UPDATE rolls back every renumbering from this answer.
			lDB.setTransactionSuccessful();
		} finally {
			lDB.endTransaction();
		}
	}
}
