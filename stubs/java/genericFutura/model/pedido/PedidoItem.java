// Stands in for the outside library's order item.
package genericFutura.model.pedido;

public class PedidoItem {
	private Integer id;
	private Integer fkPedido;
	private String descricao;
	private Float quantidade;
	private Float valorUnitario;
	private Float valorTotal;

	public Integer getId() { return id; }
	public void setId(Integer pId) { id = pId; }
	public Integer getFkPedido() { return fkPedido; }
	public void setFkPedido(Integer pFkPedido) { fkPedido = pFkPedido; }
	public String getDescricao() { return descricao; }
	public void setDescricao(String pDescricao) { descricao = pDescricao; }
	public Float getQuantidade() { return quantidade; }
	public void setQuantidade(Float pQuantidade) { quantidade = pQuantidade; }
	public Float getValorUnitario() { return valorUnitario; }
	public void setValorUnitario(Float pValorUnitario) { valorUnitario = pValorUnitario; }
	public Float getValorTotal() { return valorTotal; }
	public void setValorTotal(Float pValorTotal) { valorTotal = pValorTotal; }
}
