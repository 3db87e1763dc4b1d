/*
 * Posts pedidoID to the pedido resource. Then, in one transaction, it deletes the device's order
 * and items under the answered ID and inserts the server's rows through getValores. Any failing
 * insert rolls everything back and leaves the old copy in place.
 */
package br.com.syrotix.replicador.controle;

import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;
import genericFutura.bd.BancoDados;

/** Fetches order N and its items from the server and writes them into the device's database, replacing its copy. */
public class ControleReplicacaoPedido extends ReplicadorSincronoRunnable {
	private Integer pedidoID;

	/** The order asked for; after the call, the ID the server answered. */
	public Integer getPedidoID() {
		return pedidoID;
	}

	public void setPedidoID(Integer pPedidoID) {
		pedidoID = pPedidoID;
	}

	@Override
	protected String getRecurso() {
		return "pedido";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		return new JSONObject().put("pedidoID", pedidoID);
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		final JSONObject lPedido = pResposta.getJSONObject("pedido");
		final JSONArray lItens = pResposta.getJSONArray("itens");
		// The rows are keyed by the ID in the answer, not by the ID that was asked for.
		final String[] lID = {String.valueOf(lPedido.getInt("ID"))};

		final SQLiteDatabase lDB = BancoDados.getInstance().getWritableDatabase();
		lDB.beginTransaction();
		try {
			// Items are deleted before the order, and the order is inserted before its items.
			lDB.delete("PEDIDO_ITEM", "FK_PEDIDO = ?", lID);
			lDB.delete("PEDIDO", "ID = ?", lID);
			lDB.insertOrThrow("PEDIDO", null, getValores(lPedido));
			for (int i = 0; i < lItens.length(); i++) {
				lDB.insertOrThrow("PEDIDO_ITEM", null, getValores(lItens.getJSONObject(i)));
			}
			lDB.setTransactionSuccessful();
		} finally {
			lDB.endTransaction();
		}
		// Updated only after the commit; on an exception it keeps the requested value.
		pedidoID = lPedido.getInt("ID");
	}
}
