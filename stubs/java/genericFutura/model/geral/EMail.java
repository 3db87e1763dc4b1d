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

	public Integer id;
	public String nome;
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
				"SELECT ID, NOME, EMAIL, PROVEDOR, SENHA, FORMATO, COM_AUTENTICACAO, TIPO_AUTENTICACAO, USUARIO, PORTA, ASSINATURA, "
						+ "ACCESS_TOKEN, TIPO_OAUTH FROM EMAIL WHERE ID = ?", new String[]{String.valueOf(pID)})) {
			if (!lCursor.moveToFirst()) {
				return false;
			}
			id = lCursor.getInt(0);
			nome = lCursor.getString(1);
			email = lCursor.getString(2);
			provedor = lCursor.getString(3);
			senha = lCursor.getString(4);
			formato = lCursor.isNull(5) ? null : TEmailFormato.valueOf(lCursor.getString(5));
			comAutenticacao = lCursor.isNull(6) ? null : lCursor.getInt(6) != 0;
			tipoAutenticacao = lCursor.isNull(7) ? null : TEmailAutenticacao.valueOf(lCursor.getString(7));
			usuario = lCursor.getString(8);
			porta = lCursor.isNull(9) ? null : lCursor.getInt(9);
			assinatura = lCursor.getString(10);
			accessToken = lCursor.getString(11);
			tipoOauth = lCursor.isNull(12) ? null : TEmailProvedor.valueOf(lCursor.getString(12));
			return true;
		}
	}
}
