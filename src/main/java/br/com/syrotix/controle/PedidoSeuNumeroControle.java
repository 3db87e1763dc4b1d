package br.com.syrotix.controle;

import futura.android.util.br.FuncoesUteis;

import genericFutura.model.pedido.Pedido;

/**
 * Controle centralizado para geração do número "Seu Número" do pedido.
 */
public final class PedidoSeuNumeroControle {

    /**
     * Key under which the last number handed out is stored; every order numbered through this
     * class draws from this one counter.
     */
    private static final String SHARED_PEDIDO_SEU_NRO_CONTADOR = "pedido_seu_nro_contador_mobile";
    private static final String SUFIXO_MOBILE = "M";

    private PedidoSeuNumeroControle() {
    }

    /**
     * Aplica o próximo número mobile (sequencial + M) no pedido quando o campo estiver vazio.
     */
    public static synchronized void aplicarProximoNumeroMobile(Pedido pedido) {
        // A null order, or one that already has a number, keeps its value and does not advance the
        // counter. A blank or whitespace-only value counts as empty.
        if (pedido == null || !isNullOrEmpty(pedido.getSeuNroPedido())) {
            return;
        }

        // The read, increment and save all run inside the synchronized method, so two calls here
        // cannot take the same number. Example: a stored 41 saves 42 and sets "42M".
        int ultimoNumero = FuncoesUteis.getIntegerSharedPreferences(SHARED_PEDIDO_SEU_NRO_CONTADOR);
        int proximoNumero = ultimoNumero + 1;
        FuncoesUteis.setIntegerSharedPreferences(SHARED_PEDIDO_SEU_NRO_CONTADOR, proximoNumero);
        pedido.setSeuNroPedido(proximoNumero + SUFIXO_MOBILE);
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
