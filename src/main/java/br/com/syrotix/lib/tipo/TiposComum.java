/*
 * Holds shared enums: order statuses and the one fiscal XML type.
 */
package br.com.syrotix.lib.tipo;

public final class TiposComum {
	private TiposComum() {
	}

	public enum PedidoStatus {
		ABERTO, DIGITACAO, BAIXADO, FATURADO
	}

	public enum NfeXmlTipo {
		EMISSAO_PROPRIA_NORMAL
	}
}
