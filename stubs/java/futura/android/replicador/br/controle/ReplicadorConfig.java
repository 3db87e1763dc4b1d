// Stands in for the outside library's replication settings: its enums and the server address.
package futura.android.replicador.br.controle;

import futura.android.application.br.MobileApp;

public final class ReplicadorConfig {
	private static final String ENDERECO_SERVIDOR = "replicador_endereco_servidor";

	private ReplicadorConfig() {
	}

	public enum ServidorPreferencial {
		LOCAL, SOMENTE_REMOTO
	}

	public enum ReplicadorTipoImpressao {
		LASER
	}

	public enum ReplicadorTipoPapel {
		LARGO, ESTREITO
	}

	public static String getEnderecoServidor() {
		return MobileApp.getInstance().getPreferencias().getString(ENDERECO_SERVIDOR, "");
	}

	public static void setEnderecoServidor(String pEndereco) {
		MobileApp.getInstance().getPreferencias().edit().putString(ENDERECO_SERVIDOR, pEndereco).apply();
	}
}
