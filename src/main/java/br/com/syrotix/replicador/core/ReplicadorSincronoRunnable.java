/*
 * Adds two static converters to the library's replication base for the app's calls. getLinha turns
 * the cursor's current row into JSON for sending, and getValores turns a received JSON row into
 * ContentValues for insert.
 */
package br.com.syrotix.replicador.core;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's replication calls: the library's mechanism, plus the conversion between device rows and the JSON rows
 * the server sends and receives (keyed by column name, as on the device).
 */
public abstract class ReplicadorSincronoRunnable extends genericFutura.replicador.core.ReplicadorSincronoRunnable {
	public interface ReplicacaoFinalizada extends genericFutura.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada {
	}

	/**
	 * Reads only the row the cursor is on: integers become long, floats become double, NULL
	 * becomes JSONObject.NULL, and every other type becomes its string.
	 */
	protected static JSONObject getLinha(Cursor pCursor) throws Exception {
		final JSONObject lLinha = new JSONObject();
		for (int i = 0; i < pCursor.getColumnCount(); i++) {
			switch (pCursor.getType(i)) {
				case Cursor.FIELD_TYPE_NULL:
					lLinha.put(pCursor.getColumnName(i), JSONObject.NULL);
					break;
				case Cursor.FIELD_TYPE_INTEGER:
					lLinha.put(pCursor.getColumnName(i), pCursor.getLong(i));
					break;
				case Cursor.FIELD_TYPE_FLOAT:
					lLinha.put(pCursor.getColumnName(i), pCursor.getDouble(i));
					break;
				default:
					lLinha.put(pCursor.getColumnName(i), pCursor.getString(i));
			}
		}
		return lLinha;
	}

	protected static ContentValues getValores(JSONObject pLinha) {
		final ContentValues lValores = new ContentValues();
		// Example: {"ID":7,"TOTAL":12.5,"OBS":null} gives ID 7 as a long, TOTAL 12.5 as a double
		// and OBS as null; a boolean or a nested object goes in as its toString text.
		for (Iterator<String> lColunas = pLinha.keys(); lColunas.hasNext(); ) {
			final String lColuna = lColunas.next();
			final Object lValor = pLinha.opt(lColuna);
			if (lValor == null || JSONObject.NULL.equals(lValor)) {
				lValores.putNull(lColuna);
			} else if (lValor instanceof Integer || lValor instanceof Long) {
				lValores.put(lColuna, ((Number) lValor).longValue());
			} else if (lValor instanceof Number) {
				lValores.put(lColuna, ((Number) lValor).doubleValue());
			} else {
				lValores.put(lColuna, lValor.toString());
			}
		}
		return lValores;
	}
}
