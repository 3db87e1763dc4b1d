// Stands in for the outside library's replication log entry: one row sent, its table, its ID before and the server's ID.
package futura.android.replicador.br.controle;

public class ReplicadorLogEnvio {
	public final String tableName;
	private final int iDOld;
	private final int iDNew;

	public ReplicadorLogEnvio(String pTableName, int pIDOld, int pIDNew) {
		tableName = pTableName;
		iDOld = pIDOld;
		iDNew = pIDNew;
	}

	public int getIDOld() {
		return iDOld;
	}

	public int getIDNew() {
		return iDNew;
	}
}
