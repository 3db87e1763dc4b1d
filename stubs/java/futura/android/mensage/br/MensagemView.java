// Stands in for the maker's futura.android.mensage.br.MensagemView (its message box library):
// shows a text to the user in an AlertDialog titled by the message type, with one OK button.
package futura.android.mensage.br;

import android.app.Activity;
import android.app.AlertDialog;

public class MensagemView {

    public enum MensageTipo { AVISO, ERRO, OK }

    // Callers run on background threads too, so the dialog is always built on the UI thread.
    public static void show(final Activity pActivity, final String pMensagem, final MensageTipo pTipo) {
        pActivity.runOnUiThread(() -> {
            new AlertDialog.Builder(pActivity)
                    .setTitle(getTitulo(pTipo))
                    .setMessage(pMensagem)
                    .setPositiveButton("OK", null)
                    .show();
        });
    }

    private static String getTitulo(MensageTipo pTipo) {
        if (pTipo == MensageTipo.ERRO) {
            return "Erro";
        }
        return pTipo == MensageTipo.OK ? "Sucesso" : "Aviso";
    }
}
