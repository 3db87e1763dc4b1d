// Stands in for the outside library's client record, read from the device's database.
package genericFutura.model.geral;

import android.database.Cursor;

import genericFutura.bd.BancoDados;

public class Cadastro {
	public Integer id;
	public String nome;
	public String e_mail;

	public boolean LoadDB(int pID) {
		try (Cursor lCursor = BancoDados.getInstance().getReadableDatabase().rawQuery(
				"SELECT ID, NOME, E_MAIL FROM CADASTRO WHERE ID = ?", new String[]{String.valueOf(pID)})) {
			if (!lCursor.moveToFirst()) {
				return false;
			}
			id = lCursor.getInt(0);
			nome = lCursor.getString(1);
			e_mail = lCursor.getString(2);
			return true;
		}
	}
}
