/*
 * Packs the note options into the nota-fiscal-imediata request, then keeps the answer's XML text
 * and decoded PDF for getXml and getPdf. Both stay null until a call succeeds, so read them only
 * after the response.
 */
package br.com.syrotix.replicador.controle;

import android.util.Base64;

import com.embarcadero.javaandroid.TStream;

import org.json.JSONObject;

import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

/** Asks the server to emit the fiscal note (modelo 24 NFe, 33 NFCe) of an order; answers its XML and PDF. */
public class ControleReplicacaoNotaFiscalImediata extends ReplicadorSincronoRunnable {
	private int pedidoID;
	private int modelo;
	/**
	 * The CPF/CNPJ and e-mail start empty, so the request carries strings for them even when their
	 * setters never run.
	 */
	private String cPFCNPJ = "";
	private String email = "";
	private boolean incluirEmailMesmoVazio;
	/**
	 * When unset, it goes out as an explicit JSON null rather than as a missing key.
	 */
	private TiposComum.PedidoStatus pedidoStatus;
	private int tipoEmissao;
	private boolean somenteGerar;
	private String xml;
	private TStream pdf;

	public int getPedidoID() {
		return pedidoID;
	}

	public void setPedidoID(int pPedidoID) {
		pedidoID = pPedidoID;
	}

	public int getModelo() {
		return modelo;
	}

	public void setModelo(int pModelo) {
		modelo = pModelo;
	}

	public void setCPFCNPJ(String pCPFCNPJ) {
		cPFCNPJ = pCPFCNPJ;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String pEmail) {
		email = pEmail;
	}

	/** Whether the note carries the consumer's e-mail element even when the e-mail is empty. */
	public void setIncluirEmailMesmoVazio(boolean pIncluir) {
		incluirEmailMesmoVazio = pIncluir;
	}

	public TiposComum.PedidoStatus getPedidoStatus() {
		return pedidoStatus;
	}

	public void setPedidoStatus(TiposComum.PedidoStatus pPedidoStatus) {
		pedidoStatus = pPedidoStatus;
	}

	public int getTipoEmissao() {
		return tipoEmissao;
	}

	public void setTipoEmissao(int pTipoEmissao) {
		tipoEmissao = pTipoEmissao;
	}

	public boolean getSomenteGerar() {
		return somenteGerar;
	}

	/** Only generate the note: the server neither marks the order FATURADO nor keeps the XML. */
	public void setSomenteGerar(boolean pSomenteGerar) {
		somenteGerar = pSomenteGerar;
	}

	public String getXml() {
		return xml;
	}

	public TStream getPdf() {
		return pdf;
	}

	@Override
	protected String getRecurso() {
		return "nota-fiscal-imediata";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		// Every field is sent on each call, so an instance reused for another order keeps the
		// earlier values of any setters not called again.
		return new JSONObject().put("pedidoID", pedidoID).put("modelo", modelo).put("cpfCnpj", cPFCNPJ)
				.put("email", email).put("incluirEmailMesmoVazio", incluirEmailMesmoVazio)
				.put("pedidoStatus", pedidoStatus == null ? JSONObject.NULL : pedidoStatus.name())
				.put("tipoEmissao", tipoEmissao).put("somenteGerar", somenteGerar);
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		// Both keys are required: getString throws when the answer lacks xml or pdf. The pdf text
		// is Base64-decoded into bytes for the TStream.
		xml = pResposta.getString("xml");
		pdf = new TStream(Base64.decode(pResposta.getString("pdf"), Base64.DEFAULT));
	}
}
