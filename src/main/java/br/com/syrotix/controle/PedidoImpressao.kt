package br.com.syrotix.controle

/** An order to print on the Bluetooth printer, with the layout to print it in. */
data class PedidoImpressao(val pedidoID: Int, val layoutID: Int)
