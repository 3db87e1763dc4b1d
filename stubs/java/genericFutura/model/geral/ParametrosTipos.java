// Stands in for the outside library's setting types.
package genericFutura.model.geral;

public final class ParametrosTipos {
	private ParametrosTipos() {
	}

	public enum TipoEnvioEmail {
		ENVIO_DIRETO
	}
}
