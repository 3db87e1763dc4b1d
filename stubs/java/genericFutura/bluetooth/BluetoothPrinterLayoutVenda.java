// Stands in for the outside library's Bluetooth layout of an order: its number, company, items and total as text.
// The Mini-Impressora layout (Parametros layoutCompInteger) prints 32 columns, any other 48.
package genericFutura.bluetooth;

import genericFutura.bd.pedido.PedidoDB;
import genericFutura.model.geral.Parametros;
import genericFutura.model.pedido.Pedido;
import genericFutura.model.pedido.PedidoItem;

public class BluetoothPrinterLayoutVenda {
	private final BluetoothPrinter printer;
	private final int layoutId;
	private final int pedidoId;

	public BluetoothPrinterLayoutVenda(BluetoothPrinter pPrinter, int pLayoutId, int pPedidoId) {
		printer = pPrinter;
		layoutId = pLayoutId;
		pedidoId = pPedidoId;
	}

	public void print() {
		printer.imprimirTexto(this::montar);
	}

	private String montar() throws Exception {
		final Pedido lPedido = new Pedido();
		if (!PedidoDB.getInstance().getPedido(pedidoId, lPedido)) {
			throw new Exception("Pedido " + pedidoId + " nao encontrado.");
		}
		final Integer lMini = Parametros.getInstace().getLayoutCompInteger();
		final BluetoothPrinterTexto lTexto = new BluetoothPrinterTexto(lMini != null && lMini == layoutId ? 32 : 48);
		lTexto.centro("PEDIDO " + (vazio(lPedido.getNroPedido()) ? lPedido.getId() : lPedido.getNroPedido()));
		if (!vazio(lPedido.getSeuNroPedido())) {
			lTexto.linha("Seu numero: " + lPedido.getSeuNroPedido());
		}
		if (!vazio(lPedido.getEmpresaFantasia())) {
			lTexto.linha("Empresa: " + lPedido.getEmpresaFantasia());
		}
		if (!vazio(lPedido.getECFCNPJCPFCliente())) {
			lTexto.linha("CPF/CNPJ: " + lPedido.getECFCNPJCPFCliente());
		}
		lTexto.separador();
		for (PedidoItem lItem : lPedido.getItens()) {
			lTexto.linha(lItem.getDescricao()).colunas("  " + BluetoothPrinterTexto.quantidade(numero(lItem.getQuantidade())) + " x "
					+ BluetoothPrinterTexto.valor(numero(lItem.getValorUnitario())), BluetoothPrinterTexto.valor(numero(lItem.getValorTotal())));
		}
		lTexto.separador();
		if (numero(lPedido.getTotalIpi()) > 0) {
			lTexto.colunas("IPI", BluetoothPrinterTexto.valor(lPedido.getTotalIpi()));
		}
		return lTexto.colunas("TOTAL", BluetoothPrinterTexto.valor(numero(lPedido.getTotalPedido()))).toString();
	}

	private static boolean vazio(String pTexto) {
		return pTexto == null || pTexto.trim().isEmpty();
	}

	private static double numero(Float pValor) {
		return pValor == null ? 0 : pValor;
	}
}
