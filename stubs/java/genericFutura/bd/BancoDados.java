// Stands in for the outside library's device database: one SQLiteOpenHelper with the tables the app reads.
package genericFutura.bd;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import futura.android.application.br.MobileApp;

public class BancoDados extends SQLiteOpenHelper {
	private static BancoDados instance;

	private final MobileApp app;

	private BancoDados(MobileApp pApp) {
		super(pApp, "syrotix.db", null, 1);
		app = pApp;
	}

	// One helper for the running Application.
	public static synchronized BancoDados getInstance() {
		if (instance == null || instance.app != MobileApp.getInstance()) {
			instance = new BancoDados(MobileApp.getInstance());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase pDB) {
		pDB.execSQL("CREATE TABLE PEDIDO (ID INTEGER PRIMARY KEY, NRO_PEDIDO TEXT, SEU_NRO_PEDIDO TEXT, STATUS TEXT, FK_CADASTRO INTEGER, "
				+ "EMPRESA_FANTASIA TEXT, ECF_CNPJ_CPF_CLIENTE TEXT, TOTAL_PEDIDO REAL, TOTAL_IPI REAL)");
		pDB.execSQL("CREATE TABLE PEDIDO_ITEM (ID INTEGER PRIMARY KEY, FK_PEDIDO INTEGER, DESCRICAO TEXT, QUANTIDADE REAL, "
				+ "VALOR_UNITARIO REAL, VALOR_TOTAL REAL)");
		pDB.execSQL("CREATE TABLE CADASTRO (ID INTEGER PRIMARY KEY, NOME TEXT, E_MAIL TEXT, CNPJ_CPF TEXT)");
		pDB.execSQL("CREATE TABLE EMAIL (ID INTEGER PRIMARY KEY, NOME TEXT, EMAIL TEXT, PROVEDOR TEXT, SENHA TEXT, FORMATO TEXT, "
				+ "COM_AUTENTICACAO INTEGER, TIPO_AUTENTICACAO TEXT, USUARIO TEXT, PORTA INTEGER, ASSINATURA TEXT, ACCESS_TOKEN TEXT, TIPO_OAUTH TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase pDB, int pOldVersion, int pNewVersion) {
	}
}
