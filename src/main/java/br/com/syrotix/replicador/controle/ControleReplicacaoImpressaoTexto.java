/*
 * Sends order and layout to the impressao-texto resource, decodes the Base64 PDF in the answer
 * into the cache folder, and passes the file's absolute path to the listener set by setInterface.
 * The setters must run before the call, because the request and the file name read the fields
 * then.
 */
package br.com.syrotix.replicador.controle;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

/**
 * Order N rendered by the server with layout L as a PDF, saved in the app's cache folder (pedido_N_L.pdf); its path
 * goes to IOnDownloadCompleted (off the UI thread) before OnSucesso.
 */
public class ControleReplicacaoImpressaoTexto extends ReplicadorSincronoRunnable {
	public interface IOnDownloadCompleted {
		void onDownloadCompleted(String pFilePath);
	}

	private int pedido;
	private int layoutID;
	private IOnDownloadCompleted onDownloadCompleted;

	public int getPedido() {
		return pedido;
	}

	public void setPedido(int pPedido) {
		pedido = pPedido;
	}

	public int getLayoutID() {
		return layoutID;
	}

	public void setLayoutID(int pLayoutID) {
		layoutID = pLayoutID;
	}

	public void setInterface(IOnDownloadCompleted pInterface) {
		onDownloadCompleted = pInterface;
	}

	@Override
	protected String getRecurso() {
		return "impressao-texto";
	}

	@Override
	protected JSONObject getRequisicao() throws Exception {
		return new JSONObject().put("pedido", pedido).put("layoutID", layoutID);
	}

	@Override
	protected void onResposta(JSONObject pResposta) throws Exception {
		// Example: order 100 with layout 5 writes pedido_100_5.pdf; printing the same pair again
		// overwrites that file.
		final File lArquivo = new File(activity.getCacheDir(), "pedido_" + pedido + "_" + layoutID + ".pdf");
		try (FileOutputStream lSaida = new FileOutputStream(lArquivo)) {
			lSaida.write(Base64.decode(pResposta.getString("pdf"), Base64.DEFAULT));
		}
		// The stream is closed before this point, so the listener sees the whole file; with no
		// listener the file is still saved.
		if (onDownloadCompleted != null) {
			onDownloadCompleted.onDownloadCompleted(lArquivo.getAbsolutePath());
		}
	}
}
