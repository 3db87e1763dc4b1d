// Stands in for the outside library's order: the fields the app reads and writes, and its items.
package genericFutura.model.pedido;

import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.lib.tipo.TiposComum;
import genericFutura.bd.pedido.PedidoDB;

public class Pedido {
	private Integer id;
	private String nroPedido;
	private String seuNroPedido;
	private TiposComum.PedidoStatus status;
	private Integer cadastroInteger;
	private String empresaFantasia;
	private String eCFCNPJCPFCliente;
	private Float totalPedido;
	private Float totalIpi;
	private List<PedidoItem> itens = new ArrayList<>();

	public Integer getId() { return id; }
	public void setId(Integer pId) { id = pId; }
	public String getNroPedido() { return nroPedido; }
	public void setNroPedido(String pNroPedido) { nroPedido = pNroPedido; }
	public String getSeuNroPedido() { return seuNroPedido; }
	public void setSeuNroPedido(String pSeuNroPedido) { seuNroPedido = pSeuNroPedido; }
	public TiposComum.PedidoStatus getStatus() { return status; }
	public void setStatus(TiposComum.PedidoStatus pStatus) { status = pStatus; }
	public Integer getCadastroInteger() { return cadastroInteger; }
	public void setCadastroInteger(Integer pCadastro) { cadastroInteger = pCadastro; }
	public String getEmpresaFantasia() { return empresaFantasia; }
	public void setEmpresaFantasia(String pEmpresaFantasia) { empresaFantasia = pEmpresaFantasia; }
	public String getECFCNPJCPFCliente() { return eCFCNPJCPFCliente; }
	public void setECFCNPJCPFCliente(String pCNPJCPF) { eCFCNPJCPFCliente = pCNPJCPF; }
	public Float getTotalPedido() { return totalPedido; }
	public void setTotalPedido(Float pTotalPedido) { totalPedido = pTotalPedido; }
	public Float getTotalIpi() { return totalIpi; }
	public void setTotalIpi(Float pTotalIpi) { totalIpi = pTotalIpi; }
	public List<PedidoItem> getItens() { return itens; }

	public void Validar() throws Exception {
		if (itens.isEmpty()) {
			throw new Exception("Pedido sem itens.");
		}
	}

	public void SetListItens() {
		itens = id == null ? new ArrayList<>() : PedidoDB.getInstance().getItens(id);
	}
}
