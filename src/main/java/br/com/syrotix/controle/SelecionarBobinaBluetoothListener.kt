/*
 * Adapts the enum dialog's single-choice callback to a typed paper-type handler. A selection is
 * cast and passed to onSelecionar, and deselection does nothing.
 */
package br.com.syrotix.controle

import futura.android.dialog.EnumSelectorDialog
import futura.android.replicador.br.controle.ReplicadorConfig

class SelecionarBobinaBluetoothListener(
    private val onSelecionar: (ReplicadorConfig.ReplicadorTipoPapel) -> Unit
) : EnumSelectorDialog.OnSingleChoiceSelectionListener {

    override fun onEnumSelected(pSelectedItem: Any?) {
        onSelecionar(pSelectedItem as ReplicadorConfig.ReplicadorTipoPapel)
    }

    override fun onEnumDeselected(pSelectedItem: Any?) {
    }
}
