// Stands in for the outside library's client record, read from the device's database.
package genericFutura.model.geral;

import android.database.Cursor;

import genericFutura.bd.BancoDados;

public class Cadastro {
	public String e_mail;

	public boolean LoadDB(int pID) {
		try (Cursor lCursor = BancoDados.getInstance().getReadableDatabase().rawQuery(
				"SELECT E_MAIL FROM CADASTRO WHERE ID = ?", new String[]{String.valueOf(pID)})) {
			if (!lCursor.moveToFirst()) {
				return false;
			}
			e_mail = lCursor.getString(0);
			return true;
		}
	}
}
