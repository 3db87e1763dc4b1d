// Stands in for the maker's CheckableCardView (futura.android.util.br.customizacoes): a CardView
// that can be checked; checked it shows the colour given by setColorOriginal, unchecked a white card.
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.graphics.Color;

import androidx.cardview.widget.CardView;

public class CheckableCardView extends CardView {

    private boolean checked;
    private int colorOriginal = Color.WHITE;

    public CheckableCardView(Context pContext) {
        super(pContext);
    }

    public void setColorOriginal(int pColor) {
        colorOriginal = pColor;
        atualizarCor();
    }

    public void setChecked(boolean pChecked) {
        checked = pChecked;
        atualizarCor();
    }

    public boolean isChecked() {
        return checked;
    }

    private void atualizarCor() {
        setCardBackgroundColor(checked ? colorOriginal : Color.WHITE);
    }
}
