// Stands in for the outside library's e-mail account record, read from the device's database.
package genericFutura.model.geral;

import android.database.Cursor;

import genericFutura.bd.BancoDados;

public class EMail {
	public enum TEmailAutenticacao {
		EmailAut_Nenhuma, EmailAut_TLS, EmailAut_SASL, EmailAut_Oauth2
	}

	public enum TEmailFormato {
		EmailFor_HTML, EmailFor_TEXTO_HTML
	}

	public enum TEmailProvedor {
		EEmailPrv_GMail, EEmailPrv_Outlook
	}

	public String email;
	public String provedor;
	public String senha;
	public TEmailFormato formato;
	public Boolean comAutenticacao;
	public TEmailAutenticacao tipoAutenticacao;
	public String usuario;
	public Integer porta;
	public String assinatura;
	public String accessToken;
	public TEmailProvedor tipoOauth;

	public boolean LoadDB(int pID) {
		try (Cursor lCursor = BancoDados.getInstance().getReadableDatabase().rawQuery(
				"SELECT EMAIL, PROVEDOR, SENHA, FORMATO, COM_AUTENTICACAO, TIPO_AUTENTICACAO, USUARIO, PORTA, ASSINATURA, "
						+ "ACCESS_TOKEN, TIPO_OAUTH FROM EMAIL WHERE ID = ?", new String[]{String.valueOf(pID)})) {
			if (!lCursor.moveToFirst()) {
				return false;
			}
			email = lCursor.getString(0);
			provedor = lCursor.getString(1);
			senha = lCursor.getString(2);
			formato = lCursor.isNull(3) ? null : TEmailFormato.valueOf(lCursor.getString(3));
			comAutenticacao = lCursor.isNull(4) ? null : lCursor.getInt(4) != 0;
			tipoAutenticacao = lCursor.isNull(5) ? null : TEmailAutenticacao.valueOf(lCursor.getString(5));
			usuario = lCursor.getString(6);
			porta = lCursor.isNull(7) ? null : lCursor.getInt(7);
			assinatura = lCursor.getString(8);
			accessToken = lCursor.getString(9);
			tipoOauth = lCursor.isNull(10) ? null : TEmailProvedor.valueOf(lCursor.getString(10));
			return true;
		}
	}
}
