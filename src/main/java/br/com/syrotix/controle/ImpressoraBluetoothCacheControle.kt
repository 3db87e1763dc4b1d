package br.com.syrotix.controle

import android.content.Context

/** Keeps on the device the Bluetooth printers last seen by a print, one "nome|endereco" entry each. */
object ImpressoraBluetoothCacheControle {
    const val PREFERENCIAS = "br.com.syrotix_preferences"
    const val CHAVE = "impressoras_bluetooth_cache"

    data class Impressora(val nome: String, val endereco: String)

    /** The set replaces the one saved before. */
    fun salvar(context: Context, impressoras: Set<Impressora>) {
        context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit()
            .putStringSet(CHAVE, impressoras.map { "${it.nome}|${it.endereco}" }.toSet())
            .commit()
    }
}
