// Stands in for the replication server (the back office the app replicates with): the JDK's HttpServer on loopback
// over an in-memory H2 database made at start from stubs/server/replicador.sql. Each resource takes a JSON POST and
// answers JSON computed from its data; a refusal is an HTTP 4xx with {"erro": "..."}. No fiscal authority is reached:
// the notes it emits are its own.
package standin;

import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.Normalizer;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class ReplicadorServidor {
	private static final String SCRIPT = "stubs/server/replicador.sql";
	private static final String CNPJ_EMITENTE = "11222333000181";

	private interface Recurso {
		JSONObject responder(JSONObject pRequisicao) throws Exception;
	}

	private static final class Recusa extends Exception {
		private final int status;

		private Recusa(int pStatus, String pMensagem) {
			super(pMensagem);
			status = pStatus;
		}
	}

	private final HttpServer servidor;
	private final File spool;
	private final Connection conexao;

	/** pPorta 0 takes a free port; pSpool gets one folder per printer with the print jobs. */
	public ReplicadorServidor(int pPorta, File pSpool) throws Exception {
		spool = pSpool;
		conexao = new org.h2.Driver().connect("jdbc:h2:mem:replicador-" + UUID.randomUUID(), new Properties());
		try (PreparedStatement lScript = conexao.prepareStatement("RUNSCRIPT FROM ? CHARSET 'UTF-8'")) {
			lScript.setString(1, SCRIPT);
			lScript.execute();
		}
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPorta), 0);
		registrar("impressoras", this::impressoras);
		registrar("envio-registro", this::envioRegistro);
		registrar("impressao", this::impressao);
		registrar("impressao-texto", this::impressaoTexto);
		registrar("nota-fiscal-imediata", this::notaFiscalImediata);
		registrar("pedido", this::pedido);
		registrar("nfe-xml", this::nfeXml);
		registrar("registros-sql", this::registrosSQL);
	}

	public void start() {
		servidor.start();
	}

	public void stop() throws SQLException {
		servidor.stop(0);
		conexao.close();
	}

	public int getPorta() {
		return servidor.getAddress().getPort();
	}

	/** The base address to put in ReplicadorConfig.setEnderecoServidor, e.g. http://127.0.0.1:PORT. */
	public String getEndereco() {
		final InetAddress lHost = servidor.getAddress().getAddress();
		final String lTexto = lHost.getHostAddress();
		return "http://" + (lHost instanceof Inet6Address ? "[" + lTexto + "]" : lTexto) + ":" + getPorta();
	}

	/** The server's database, for tests to read or change its data. */
	public Connection getConexao() {
		return conexao;
	}

	private void registrar(String pRecurso, Recurso pRecursoImpl) {
		servidor.createContext("/" + pRecurso, pTroca -> {
			int lStatus = 200;
			JSONObject lResposta;
			try {
				if (!pTroca.getRequestURI().getPath().equals("/" + pRecurso) || !"POST".equals(pTroca.getRequestMethod())) {
					throw new Recusa(404, "Recurso inexistente: " + pTroca.getRequestMethod() + " " + pTroca.getRequestURI().getPath());
				}
				final String lTexto = new String(pTroca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				synchronized (conexao) {
					lResposta = pRecursoImpl.responder(lTexto.isBlank() ? new JSONObject() : new JSONObject(lTexto));
				}
			} catch (Recusa e) {
				lStatus = e.status;
				lResposta = erro(e.getMessage());
			} catch (Exception e) {
				lStatus = 500;
				lResposta = erro(e.getMessage() == null ? e.toString() : e.getMessage());
			}
			final byte[] lBytes = lResposta.toString().getBytes(StandardCharsets.UTF_8);
			pTroca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			pTroca.sendResponseHeaders(lStatus, lBytes.length);
			try (OutputStream lSaida = pTroca.getResponseBody()) {
				lSaida.write(lBytes);
			}
		});
	}

	private static JSONObject erro(String pMensagem) {
		try {
			return new JSONObject().put("erro", pMensagem);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// {} -> {"impressoras": [{"impressora": NOME}]}
	private JSONObject impressoras(JSONObject pRequisicao) throws Exception {
		final JSONArray lImpressoras = new JSONArray();
		final JSONArray lLinhas = consultar("SELECT NOME FROM IMPRESSORA ORDER BY NOME");
		for (int i = 0; i < lLinhas.length(); i++) {
			lImpressoras.put(new JSONObject().put("impressora", lLinhas.getJSONObject(i).getString("NOME")));
		}
		return new JSONObject().put("impressoras", lImpressoras);
	}

	// {"registros": [{"tabela": PEDIDO|PEDIDO_ITEM, "registro": {COLUNA: valor}}]} -> {"log": [{"tabela", "idOld", "idNew"}]}
	// A row with ID <= 0 gets a new ID from SEQ_ID; items follow their order's new ID.
	private JSONObject envioRegistro(JSONObject pRequisicao) throws Exception {
		final JSONArray lRegistros = pRequisicao.getJSONArray("registros");
		final Map<Integer, Integer> lPedidos = new HashMap<>();
		final JSONArray lLog = new JSONArray();
		conexao.setAutoCommit(false);
		try {
			for (int i = 0; i < lRegistros.length(); i++) {
				final String lTabela = lRegistros.getJSONObject(i).getString("tabela");
				final JSONObject lRegistro = lRegistros.getJSONObject(i).getJSONObject("registro");
				if (!lTabela.equals("PEDIDO") && !lTabela.equals("PEDIDO_ITEM")) {
					throw new Recusa(400, "Tabela não replicada: " + lTabela);
				}
				final int lIDOld = lRegistro.getInt("ID");
				final int lIDNew = lIDOld > 0 ? lIDOld : consultar("SELECT NEXT VALUE FOR SEQ_ID AS ID").getJSONObject(0).getInt("ID");
				lRegistro.put("ID", lIDNew);
				if (lTabela.equals("PEDIDO")) {
					lPedidos.put(lIDOld, lIDNew);
				} else {
					lRegistro.put("FK_PEDIDO", lPedidos.getOrDefault(lRegistro.getInt("FK_PEDIDO"), lRegistro.getInt("FK_PEDIDO")));
				}
				gravar(lTabela, lRegistro);
				lLog.put(new JSONObject().put("tabela", lTabela).put("idOld", lIDOld).put("idNew", lIDNew));
			}
			conexao.commit();
		} catch (Exception e) {
			conexao.rollback();
			throw e;
		} finally {
			conexao.setAutoCommit(true);
		}
		return new JSONObject().put("log", lLog);
	}

	/** MERGE of the row by ID, with the table's own columns only. */
	private void gravar(String pTabela, JSONObject pRegistro) throws Exception {
		final List<String> lColunas = new ArrayList<>();
		try (PreparedStatement lMeta = conexao.prepareStatement("SELECT * FROM " + pTabela + " WHERE 1 = 0")) {
			final ResultSetMetaData lDados = lMeta.getMetaData();
			for (int i = 1; i <= lDados.getColumnCount(); i++) {
				if (pRegistro.has(lDados.getColumnLabel(i))) {
					lColunas.add(lDados.getColumnLabel(i));
				}
			}
		}
		final String lSQL = "MERGE INTO " + pTabela + " (" + String.join(", ", lColunas) + ") KEY (ID) VALUES ("
				+ String.join(", ", java.util.Collections.nCopies(lColunas.size(), "?")) + ")";
		try (PreparedStatement lMerge = conexao.prepareStatement(lSQL)) {
			for (int i = 0; i < lColunas.size(); i++) {
				final Object lValor = pRegistro.get(lColunas.get(i));
				lMerge.setObject(i + 1, JSONObject.NULL.equals(lValor) ? null : lValor);
			}
			lMerge.executeUpdate();
		}
	}

	// {"pedido", "impressora", "nroVias", "impressaoTipo"} -> {"arquivo": job file name}: a text job in spool/<impressora>/
	private JSONObject impressao(JSONObject pRequisicao) throws Exception {
		final String lImpressora = pRequisicao.getString("impressora");
		if (consultar("SELECT ID FROM IMPRESSORA WHERE NOME = ?", lImpressora).length() == 0) {
			throw new Recusa(404, "Impressora não encontrada: " + lImpressora);
		}
		final JSONObject lPedido = getPedido(pRequisicao.getInt("pedido"));
		final int lVias = Math.max(1, pRequisicao.optInt("nroVias", 1));
		final StringBuilder lTexto = new StringBuilder("Impressora: " + lImpressora + "\nTipo: " + pRequisicao.optString("impressaoTipo")
				+ "\nVias: " + lVias + "\n");
		for (int i = 0; i < lVias; i++) {
			lTexto.append('\f').append(String.join("\n", getLinhas(lPedido))).append('\n');
		}
		final File lPasta = new File(spool, lImpressora);
		Files.createDirectories(lPasta.toPath());
		final File lTrabalho = File.createTempFile("pedido_" + lPedido.getInt("ID") + "_", ".txt", lPasta);
		Files.write(lTrabalho.toPath(), lTexto.toString().getBytes(StandardCharsets.UTF_8));
		return new JSONObject().put("arquivo", lTrabalho.getName());
	}

	// {"pedido", "layoutID"} -> {"pdf": base64}: the order on one PDF page headed by its layout
	private JSONObject impressaoTexto(JSONObject pRequisicao) throws Exception {
		final List<String> lLinhas = new ArrayList<>();
		lLinhas.add("Layout " + pRequisicao.getInt("layoutID"));
		lLinhas.addAll(getLinhas(getPedido(pRequisicao.getInt("pedido"))));
		return new JSONObject().put("pdf", getPdf(lLinhas));
	}

	// {"pedidoID", "modelo" (24 NFe, 33 NFCe), "cpfCnpj", "email", "incluirEmailMesmoVazio", "pedidoStatus", "tipoEmissao",
	// "somenteGerar"} -> {"xml", "pdf": base64}. A BAIXADO or FATURADO order only; a note already kept for the order and
	// model is answered again. Unless somenteGerar, the XML is kept in NFE_XML and the order becomes FATURADO with the note's CPF/CNPJ.
	private JSONObject notaFiscalImediata(JSONObject pRequisicao) throws Exception {
		final int lModelo = pRequisicao.getInt("modelo");
		if (lModelo != 24 && lModelo != 33) {
			throw new Recusa(400, "Modelo de documento fiscal inválido: " + lModelo);
		}
		final JSONObject lPedido = getPedido(pRequisicao.getInt("pedidoID"));
		final int lPedidoID = lPedido.getInt("ID");
		final String lStatus = getTexto(lPedido, "STATUS");
		if (!lStatus.equals("BAIXADO") && !lStatus.equals("FATURADO")) {
			throw new Recusa(409, "Pedido " + lPedidoID + " não está baixado (status " + lStatus + ").");
		}
		final String lDocumento = lModelo == 24 ? "NFe" : "NFCe";

		final JSONArray lGuardada = consultar("SELECT NUMERO, CHAVE, XML FROM NFE_XML WHERE FK_PEDIDO = ? AND MODELO = ? ORDER BY ID DESC",
				lPedidoID, lModelo);
		if (lGuardada.length() > 0) {
			final JSONObject lNota = lGuardada.getJSONObject(0);
			return new JSONObject().put("xml", lNota.getString("XML"))
					.put("pdf", getPdfNota(lDocumento, lNota.getInt("NUMERO"), lNota.getString("CHAVE"), lPedido));
		}

		// One sequence numbers both models here, while under the NF-e standard each model and
		// series of an emitter keeps its own numbering, so NFe and NFCe numbers taken from this
		// server interleave.
		final int lNumero = consultar("SELECT NEXT VALUE FOR SEQ_NFE AS N").getJSONObject(0).getInt("N");
		final String lChave = getChave(lModelo == 24 ? "55" : "65", lNumero, lPedidoID);
		final String lXml = getXml(pRequisicao, lPedido, lModelo == 24 ? "55" : "65", lNumero, lChave);
		if (!pRequisicao.optBoolean("somenteGerar")) {
			executar("INSERT INTO NFE_XML (ID, FK_PEDIDO, TIPO, MODELO, NUMERO, CHAVE, XML) VALUES (NEXT VALUE FOR SEQ_ID, ?, ?, ?, ?, ?, ?)",
					lPedidoID, "EMISSAO_PROPRIA_NORMAL", lModelo, lNumero, lChave, lXml);
			executar("UPDATE PEDIDO SET STATUS = 'FATURADO', ECF_CNPJ_CPF_CLIENTE = ? WHERE ID = ?",
					pRequisicao.optString("cpfCnpj").replaceAll("\\D", ""), lPedidoID);
		}
		return new JSONObject().put("xml", lXml).put("pdf", getPdfNota(lDocumento, lNumero, lChave, lPedido));
	}

	/** 44 digits: UF, AAMM, emitter CNPJ, model, series, number, emission type, code and the modulo 11 check digit. */
	private static String getChave(String pModelo, int pNumero, int pPedidoID) {
		// The NF-e standard fills the eight-digit code of the key with a random number; here it is
		// the order ID modulo 100000000, and the state code 35, series 001, emission type 1 and
		// emitter CNPJ are fixed, so the key depends only on the model, the month, the note number
		// and the order.
		final String lChave = "35" + OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyMM")) + CNPJ_EMITENTE + pModelo
				+ "001" + String.format("%09d", pNumero) + "1" + String.format("%08d", pPedidoID % 100000000);
		int lSoma = 0;
		for (int i = lChave.length() - 1, lPeso = 2; i >= 0; i--, lPeso = lPeso == 9 ? 2 : lPeso + 1) {
			lSoma += (lChave.charAt(i) - '0') * lPeso;
		}
		final int lResto = lSoma % 11;
		return lChave + (lResto < 2 ? 0 : 11 - lResto);
	}

	/** A subset of the NF-e layout (nfeProc / NFe / infNFe, protNFe) with the order's data. */
	private String getXml(JSONObject pRequisicao, JSONObject pPedido, String pModelo, int pNumero, String pChave) throws Exception {
		final String lDocumento = pRequisicao.optString("cpfCnpj").replaceAll("\\D", "");
		final String lEmail = pRequisicao.optString("email");
		final JSONArray lItens = getItens(pPedido.getInt("ID"));
		final StringBuilder lXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><nfeProc versao=\"4.00\"><NFe>")
				.append("<infNFe Id=\"NFe").append(pChave).append("\" versao=\"4.00\"><ide><mod>").append(pModelo)
				.append("</mod><serie>1</serie><nNF>").append(pNumero).append("</nNF><dhEmi>")
				.append(OffsetDateTime.now().withNano(0)).append("</dhEmi><tpImp>").append(pRequisicao.optInt("tipoEmissao"))
				.append("</tpImp><tpEmis>1</tpEmis></ide><emit><CNPJ>").append(CNPJ_EMITENTE).append("</CNPJ><xNome>")
				.append(esc(getTexto(pPedido, "EMPRESA_FANTASIA"))).append("</xNome></emit><dest>");
		if (!lDocumento.isEmpty()) {
			final String lTag = lDocumento.length() == 11 ? "CPF" : "CNPJ";
			lXml.append('<').append(lTag).append('>').append(lDocumento).append("</").append(lTag).append('>');
		}
		lXml.append("<xNome>").append(esc(getCliente(pPedido))).append("</xNome>");
		if (!lEmail.isEmpty() || pRequisicao.optBoolean("incluirEmailMesmoVazio")) {
			lXml.append("<email>").append(esc(lEmail)).append("</email>");
		}
		lXml.append("</dest>");
		BigDecimal lTotalProdutos = BigDecimal.ZERO;
		for (int i = 0; i < lItens.length(); i++) {
			final JSONObject lItem = lItens.getJSONObject(i);
			lTotalProdutos = lTotalProdutos.add(new BigDecimal(getDecimal(lItem, "VALOR_TOTAL", 2)));
			lXml.append("<det nItem=\"").append(i + 1).append("\"><prod><cProd>").append(lItem.getInt("ID")).append("</cProd><xProd>")
					.append(esc(getTexto(lItem, "DESCRICAO"))).append("</xProd><qCom>").append(getDecimal(lItem, "QUANTIDADE", 3))
					.append("</qCom><vUnCom>").append(getDecimal(lItem, "VALOR_UNITARIO", 2)).append("</vUnCom><vProd>")
					.append(getDecimal(lItem, "VALOR_TOTAL", 2)).append("</vProd></prod></det>");
		}
		// The protNFe block with cStat 100 is written by this server itself, with no protocol
		// number or receipt time, and the document carries no XML digital signature, unlike a note
		// authorized by the fiscal authority under the NF-e standard.
		return lXml.append("<total><ICMSTot><vProd>").append(lTotalProdutos.setScale(2, RoundingMode.HALF_UP).toPlainString())
				.append("</vProd><vIPI>").append(getDecimal(pPedido, "TOTAL_IPI", 2)).append("</vIPI><vNF>")
				.append(getDecimal(pPedido, "TOTAL_PEDIDO", 2)).append("</vNF></ICMSTot></total></infNFe></NFe>")
				.append("<protNFe versao=\"4.00\"><infProt><chNFe>").append(pChave)
				.append("</chNFe><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e (servidor substituto)</xMotivo></infProt></protNFe>")
				.append("</nfeProc>").toString();
	}

	private String getPdfNota(String pDocumento, int pNumero, String pChave, JSONObject pPedido) throws Exception {
		final List<String> lLinhas = new ArrayList<>();
		lLinhas.add(pDocumento + " " + pNumero + " serie 1 - emitida pelo servidor substituto");
		lLinhas.add("Chave de acesso: " + pChave);
		lLinhas.addAll(getLinhas(pPedido));
		return getPdf(lLinhas);
	}

	// {"pedidoID"} -> {"pedido": {COLUNA: valor}, "itens": [...]}
	private JSONObject pedido(JSONObject pRequisicao) throws Exception {
		final JSONObject lPedido = getPedido(pRequisicao.getInt("pedidoID"));
		return new JSONObject().put("pedido", lPedido).put("itens", getItens(lPedido.getInt("ID")));
	}

	// {"pedidoId", "nfeXmlTipo"} -> {"arquivos": [{"blob": base64 XML}]}, newest first
	private JSONObject nfeXml(JSONObject pRequisicao) throws Exception {
		final int lPedidoID = getPedido(pRequisicao.getInt("pedidoId")).getInt("ID");
		final JSONArray lXmls = consultar("SELECT XML FROM NFE_XML WHERE FK_PEDIDO = ? AND TIPO = ? ORDER BY ID DESC",
				lPedidoID, pRequisicao.getString("nfeXmlTipo"));
		final JSONArray lArquivos = new JSONArray();
		for (int i = 0; i < lXmls.length(); i++) {
			lArquivos.put(new JSONObject().put("blob",
					Base64.getEncoder().encodeToString(lXmls.getJSONObject(i).getString("XML").getBytes(StandardCharsets.UTF_8))));
		}
		return new JSONObject().put("arquivos", lArquivos);
	}

	// {"sqls": [...]} -> {"result": [{"resultado": [rows of each SQL]}]}
	private JSONObject registrosSQL(JSONObject pRequisicao) throws Exception {
		final JSONArray lSQLs = pRequisicao.getJSONArray("sqls");
		final JSONArray lResult = new JSONArray();
		for (int i = 0; i < lSQLs.length(); i++) {
			try {
				lResult.put(new JSONObject().put("resultado", consultar(lSQLs.getString(i))));
			} catch (SQLException e) {
				throw new Recusa(400, e.getMessage());
			}
		}
		return new JSONObject().put("result", lResult);
	}

	private JSONObject getPedido(int pPedidoID) throws Exception {
		final JSONArray lPedido = consultar("SELECT * FROM PEDIDO WHERE ID = ?", pPedidoID);
		if (lPedido.length() == 0) {
			throw new Recusa(404, "Pedido " + pPedidoID + " não encontrado no servidor.");
		}
		return lPedido.getJSONObject(0);
	}

	private JSONArray getItens(int pPedidoID) throws Exception {
		return consultar("SELECT * FROM PEDIDO_ITEM WHERE FK_PEDIDO = ? ORDER BY ID", pPedidoID);
	}

	private String getCliente(JSONObject pPedido) throws Exception {
		final JSONArray lCliente = consultar("SELECT NOME FROM CADASTRO WHERE ID = ?", pPedido.get("FK_CADASTRO"));
		return lCliente.length() == 0 ? "" : getTexto(lCliente.getJSONObject(0), "NOME");
	}

	/** The order as text lines: header, client, one line per item, totals. */
	private List<String> getLinhas(JSONObject pPedido) throws Exception {
		final List<String> lLinhas = new ArrayList<>();
		lLinhas.add("Pedido " + getTexto(pPedido, "NRO_PEDIDO") + " (ID " + pPedido.getInt("ID") + ") - " + getTexto(pPedido, "EMPRESA_FANTASIA"));
		lLinhas.add("Cliente: " + getCliente(pPedido) + " " + getTexto(pPedido, "ECF_CNPJ_CPF_CLIENTE"));
		final JSONArray lItens = getItens(pPedido.getInt("ID"));
		for (int i = 0; i < lItens.length(); i++) {
			final JSONObject lItem = lItens.getJSONObject(i);
			lLinhas.add(getDecimal(lItem, "QUANTIDADE", 3) + " x " + getTexto(lItem, "DESCRICAO") + " a "
					+ getDecimal(lItem, "VALOR_UNITARIO", 2) + " = " + getDecimal(lItem, "VALOR_TOTAL", 2));
		}
		lLinhas.add("Total: " + getDecimal(pPedido, "TOTAL_PEDIDO", 2) + "  IPI: " + getDecimal(pPedido, "TOTAL_IPI", 2));
		return lLinhas;
	}

	/** One A4 page with the lines (as many as fit), Base64. */
	private static String getPdf(List<String> pLinhas) throws Exception {
		try (PDDocument lDocumento = new PDDocument(); ByteArrayOutputStream lSaida = new ByteArrayOutputStream()) {
			final PDPage lPagina = new PDPage(PDRectangle.A4);
			lDocumento.addPage(lPagina);
			try (PDPageContentStream lConteudo = new PDPageContentStream(lDocumento, lPagina)) {
				lConteudo.beginText();
				lConteudo.setFont(PDType1Font.HELVETICA, 11);
				lConteudo.setLeading(15);
				lConteudo.newLineAtOffset(50, 790);
				for (String lLinha : pLinhas.subList(0, Math.min(pLinhas.size(), 50))) {
					// Helvetica's encoding lacks most of Unicode: accents are dropped, other characters removed.
					lConteudo.showText(Normalizer.normalize(lLinha, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", ""));
					lConteudo.newLine();
				}
				lConteudo.endText();
			}
			lDocumento.save(lSaida);
			return Base64.getEncoder().encodeToString(lSaida.toByteArray());
		}
	}

	/** Rows keyed by column label: numbers and booleans as such, the rest as text, NULL as JSON null. */
	private JSONArray consultar(String pSQL, Object... pParametros) throws Exception {
		try (PreparedStatement lConsulta = preparar(pSQL, pParametros); ResultSet lRegistros = lConsulta.executeQuery()) {
			final ResultSetMetaData lDados = lRegistros.getMetaData();
			final JSONArray lLinhas = new JSONArray();
			while (lRegistros.next()) {
				final JSONObject lLinha = new JSONObject();
				for (int i = 1; i <= lDados.getColumnCount(); i++) {
					final Object lValor = lRegistros.getObject(i);
					lLinha.put(lDados.getColumnLabel(i), lValor == null ? JSONObject.NULL
							: lValor instanceof Number || lValor instanceof Boolean ? lValor : lRegistros.getString(i));
				}
				lLinhas.put(lLinha);
			}
			return lLinhas;
		}
	}

	private void executar(String pSQL, Object... pParametros) throws Exception {
		try (PreparedStatement lComando = preparar(pSQL, pParametros)) {
			lComando.executeUpdate();
		}
	}

	private PreparedStatement preparar(String pSQL, Object... pParametros) throws SQLException {
		final PreparedStatement lComando = conexao.prepareStatement(pSQL);
		for (int i = 0; i < pParametros.length; i++) {
			lComando.setObject(i + 1, JSONObject.NULL.equals(pParametros[i]) ? null : pParametros[i]);
		}
		return lComando;
	}

	private static String getTexto(JSONObject pLinha, String pColuna) {
		final Object lValor = pLinha.opt(pColuna);
		return lValor == null || JSONObject.NULL.equals(lValor) ? "" : lValor.toString();
	}

	private static String getDecimal(JSONObject pLinha, String pColuna, int pCasas) {
		final String lValor = getTexto(pLinha, pColuna);
		return (lValor.isEmpty() ? BigDecimal.ZERO : new BigDecimal(lValor)).setScale(pCasas, RoundingMode.HALF_UP).toPlainString();
	}

	private static String esc(String pTexto) {
		return pTexto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
