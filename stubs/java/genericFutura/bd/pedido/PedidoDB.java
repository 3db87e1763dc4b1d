// Stands in for the outside library's order table access over the device's SQLite database.
package genericFutura.bd.pedido;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.lib.tipo.TiposComum;
import genericFutura.bd.BancoDados;
import genericFutura.model.pedido.Pedido;
import genericFutura.model.pedido.PedidoItem;

public class PedidoDB {
	private static final PedidoDB instance = new PedidoDB();

	public static PedidoDB getInstance() {
		return instance;
	}

	/**
	 * An order or item without an id (null or 0) gets a new negative id: it exists only on the device.
	 */
	public void Save(Pedido pPedido) {
		final SQLiteDatabase lDB = BancoDados.getInstance().getWritableDatabase();
		lDB.beginTransaction();
		try {
			if (pPedido.getId() == null || pPedido.getId() == 0) {
				pPedido.setId(getNovoIdLocal(lDB, "PEDIDO"));
			}
			final ContentValues lValores = new ContentValues();
			lValores.put("ID", pPedido.getId());
			lValores.put("NRO_PEDIDO", pPedido.getNroPedido());
			lValores.put("SEU_NRO_PEDIDO", pPedido.getSeuNroPedido());
			lValores.put("STATUS", pPedido.getStatus() == null ? null : pPedido.getStatus().name());
			lValores.put("FK_CADASTRO", pPedido.getCadastroInteger());
			lValores.put("EMPRESA_FANTASIA", pPedido.getEmpresaFantasia());
			lValores.put("ECF_CNPJ_CPF_CLIENTE", pPedido.getECFCNPJCPFCliente());
			lValores.put("TOTAL_PEDIDO", pPedido.getTotalPedido());
			lValores.put("TOTAL_IPI", pPedido.getTotalIpi());
			lDB.replaceOrThrow("PEDIDO", null, lValores);

			lDB.delete("PEDIDO_ITEM", "FK_PEDIDO = ?", new String[]{String.valueOf(pPedido.getId())});
			for (final PedidoItem lItem : pPedido.getItens()) {
				if (lItem.getId() == null || lItem.getId() == 0) {
					lItem.setId(getNovoIdLocal(lDB, "PEDIDO_ITEM"));
				}
				lItem.setFkPedido(pPedido.getId());
				final ContentValues lItemValores = new ContentValues();
				lItemValores.put("ID", lItem.getId());
				lItemValores.put("FK_PEDIDO", lItem.getFkPedido());
				lItemValores.put("DESCRICAO", lItem.getDescricao());
				lItemValores.put("QUANTIDADE", lItem.getQuantidade());
				lItemValores.put("VALOR_UNITARIO", lItem.getValorUnitario());
				lItemValores.put("VALOR_TOTAL", lItem.getValorTotal());
				lDB.replaceOrThrow("PEDIDO_ITEM", null, lItemValores);
			}
			lDB.setTransactionSuccessful();
		} finally {
			lDB.endTransaction();
		}
	}

	public boolean getPedido(int pID, Pedido pPedido) {
		try (Cursor lCursor = BancoDados.getInstance().getReadableDatabase().rawQuery(
				"SELECT ID, NRO_PEDIDO, SEU_NRO_PEDIDO, STATUS, FK_CADASTRO, EMPRESA_FANTASIA, ECF_CNPJ_CPF_CLIENTE, TOTAL_PEDIDO, TOTAL_IPI "
						+ "FROM PEDIDO WHERE ID = ?", new String[]{String.valueOf(pID)})) {
			if (!lCursor.moveToFirst()) {
				return false;
			}
			pPedido.setId(lCursor.getInt(0));
			pPedido.setNroPedido(lCursor.getString(1));
			pPedido.setSeuNroPedido(lCursor.getString(2));
			pPedido.setStatus(lCursor.isNull(3) ? null : TiposComum.PedidoStatus.valueOf(lCursor.getString(3)));
			pPedido.setCadastroInteger(lCursor.isNull(4) ? null : lCursor.getInt(4));
			pPedido.setEmpresaFantasia(lCursor.getString(5));
			pPedido.setECFCNPJCPFCliente(lCursor.getString(6));
			pPedido.setTotalPedido(lCursor.isNull(7) ? null : lCursor.getFloat(7));
			pPedido.setTotalIpi(lCursor.isNull(8) ? null : lCursor.getFloat(8));
		}
		pPedido.SetListItens();
		return true;
	}

	public List<PedidoItem> getItens(int pPedidoID) {
		final List<PedidoItem> lItens = new ArrayList<>();
		try (Cursor lCursor = BancoDados.getInstance().getReadableDatabase().rawQuery(
				"SELECT ID, FK_PEDIDO, DESCRICAO, QUANTIDADE, VALOR_UNITARIO, VALOR_TOTAL FROM PEDIDO_ITEM WHERE FK_PEDIDO = ? ORDER BY ABS(ID)",
				new String[]{String.valueOf(pPedidoID)})) {
			while (lCursor.moveToNext()) {
				final PedidoItem lItem = new PedidoItem();
				lItem.setId(lCursor.getInt(0));
				lItem.setFkPedido(lCursor.getInt(1));
				lItem.setDescricao(lCursor.getString(2));
				lItem.setQuantidade(lCursor.getFloat(3));
				lItem.setValorUnitario(lCursor.getFloat(4));
				lItem.setValorTotal(lCursor.getFloat(5));
				lItens.add(lItem);
			}
		}
		return lItens;
	}

	public void Close() {
		BancoDados.getInstance().close();
	}

	private int getNovoIdLocal(SQLiteDatabase pDB, String pTabela) {
		try (Cursor lCursor = pDB.rawQuery("SELECT MIN(ID) FROM " + pTabela + " WHERE ID < 0", null)) {
			return lCursor.moveToFirst() && !lCursor.isNull(0) ? lCursor.getInt(0) - 1 : -1;
		}
	}
}
