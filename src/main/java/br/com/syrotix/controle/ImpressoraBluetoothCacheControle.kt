/*
 * Turns each Impressora into one string and stores the whole set under CHAVE in the
 * MobileApp.PREFERENCIAS file. Equal printers collapse into one entry. commit writes
 * synchronously, so the set is on disk when salvar returns.
 */
package br.com.syrotix.controle

import android.content.Context
import futura.android.application.br.MobileApp

/** Keeps on the device the Bluetooth printers last seen by a print, one "nome|endereco" entry each. */
object ImpressoraBluetoothCacheControle {
    const val CHAVE = "impressoras_bluetooth_cache"

    data class Impressora(val nome: String, val endereco: String)

    /** The set replaces the one saved before. */
    fun salvar(context: Context, impressoras: Set<Impressora>) {
        context.getSharedPreferences(MobileApp.PREFERENCIAS, Context.MODE_PRIVATE).edit()
            .putStringSet(CHAVE, impressoras.map { "${it.nome}|${it.endereco}" }.toSet())
            .commit()
    }
}
