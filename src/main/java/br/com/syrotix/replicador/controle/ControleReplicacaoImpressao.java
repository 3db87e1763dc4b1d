/*
 * Builds the impressao request from its setters and ignores the answer, so a call that completes
 * only means the server accepted the print. Fields that are never set fall back to one copy and
 * LASER.
 */
package br.com.syrotix.replicador.controle;

import org.json.JSONObject;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;
import futura.android.replicador.br.controle.ReplicadorConfig;

/** Asks the server to print order N on its printer P (a job in that printer's spool). */
public class ControleReplicacaoImpressao extends ReplicadorSincronoRunnable {
	private int pedido;
	/**
	 * Left null, put drops the key, so the request then carries no impressora at all.
	 */
	private String impressora;
	private int nroVias = 1;
	private ReplicadorConfig.ReplicadorTipoImpressao impressaoTipo = ReplicadorConfig.ReplicadorTipoImpressao.LASER;

	public void setPedido(int pPedido) {
		pedido = pPedido;
	}

	public void setImpressora(String pImpressora) {
		impressora = pImpressora;
	}

	public void setNroVias(int pNroVias) {
		nroVias = pNroVias;
	}

	public void setImpressaoTipo(ReplicadorConfig.ReplicadorTipoImpressao pImpressaoTipo) {
		impressaoTipo = pImpressaoTipo;
	}

	@Override
	protected String getRecurso() {
		return "impressao";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		return new JSONObject().put("pedido", pedido).put("impressora", impressora).put("nroVias", nroVias)
				.put("impressaoTipo", impressaoTipo.name());
	}

	@Override
	protected void onResposta(JSONObject pResposta) {
	}
}
