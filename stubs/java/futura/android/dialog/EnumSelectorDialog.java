// Stands in for the maker's futura.android.dialog.EnumSelectorDialog: a single-choice list of an
// enum's constants (by name) under a title; when optional, an extra "Nenhum" choice deselects.
package futura.android.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class EnumSelectorDialog<T extends Enum<T>> {

    public interface OnSingleChoiceSelectionListener {
        void onEnumSelected(Object item);

        void onEnumDeselected(Object item);
    }

    private final Context context;
    private final String titulo;
    private final Class<T> classe;
    private boolean opcional;

    // pMensagem is kept out of the dialog: an AlertDialog message would hide the list.
    public EnumSelectorDialog(Context pContext, String pTitulo, String pMensagem, Class<T> pClasse) {
        context = pContext;
        titulo = pTitulo;
        classe = pClasse;
    }

    public void setOpcional(boolean pOpcional) {
        opcional = pOpcional;
    }

    public void openSingleChoiceSelection(final T pSelecionado, final OnSingleChoiceSelectionListener pListener) {
        final T[] lConstantes = classe.getEnumConstants();
        final int lInicio = opcional ? 1 : 0;
        String[] lNomes = new String[lConstantes.length + lInicio];
        if (opcional) {
            lNomes[0] = "Nenhum";
        }
        for (int i = 0; i < lConstantes.length; i++) {
            lNomes[i + lInicio] = lConstantes[i].name();
        }
        int lMarcado = pSelecionado != null ? pSelecionado.ordinal() + lInicio : (opcional ? 0 : -1);

        new AlertDialog.Builder(context)
                .setTitle(titulo)
                .setSingleChoiceItems(lNomes, lMarcado, (pDialog, pIndice) -> {
                    pDialog.dismiss();
                    if (pIndice < lInicio) {
                        pListener.onEnumDeselected(pSelecionado);
                    } else {
                        pListener.onEnumSelected(lConstantes[pIndice - lInicio]);
                    }
                })
                .show();
    }
}
