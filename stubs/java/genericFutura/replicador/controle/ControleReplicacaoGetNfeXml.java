// Stands in for the outside library's query of the XML file kept on the replication server for an order's note.
package genericFutura.replicador.controle;

import android.util.Base64;

import com.embarcadero.javaandroid.TStream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.lib.tipo.TiposComum;
import genericFutura.replicador.core.ReplicadorSincronoRunnable;

public class ControleReplicacaoGetNfeXml extends ReplicadorSincronoRunnable {
	public static class Arquivo {
		public TStream blob;
	}

	private final List<Arquivo> resultado = new ArrayList<>();
	private int pedidoId;
	private TiposComum.NfeXmlTipo nfeXmlTipo = TiposComum.NfeXmlTipo.EMISSAO_PROPRIA_NORMAL;

	public int getPedidoId() {
		return pedidoId;
	}

	public void setPedidoId(int pPedidoId) {
		pedidoId = pPedidoId;
	}

	public TiposComum.NfeXmlTipo getNfeXmlTipo() {
		return nfeXmlTipo;
	}

	public void setNfeXmlTipo(TiposComum.NfeXmlTipo pNfeXmlTipo) {
		nfeXmlTipo = pNfeXmlTipo;
	}

	/** The kept XML files, newest first; empty when the order has no note. */
	public List<Arquivo> getResultado() {
		return resultado;
	}

	/** The newest XML as text, or null when there is none. */
	public String getNotaXml() {
		return resultado.isEmpty() ? null : new String(resultado.get(0).blob.asByteArray(), StandardCharsets.UTF_8);
	}

	@Override
	protected String getRecurso() {
		return "nfe-xml";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		return new JSONObject().put("pedidoId", pedidoId).put("nfeXmlTipo", nfeXmlTipo.name());
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		final JSONArray lArquivos = pResposta.getJSONArray("arquivos");
		resultado.clear();
		for (int i = 0; i < lArquivos.length(); i++) {
			final Arquivo lArquivo = new Arquivo();
			lArquivo.blob = new TStream(Base64.decode(lArquivos.getJSONObject(i).getString("blob"), Base64.DEFAULT));
			resultado.add(lArquivo);
		}
	}
}
