// Stands in for the maker's CheckableCardView (futura.android.util.br.customizacoes): a CardView
// that can be checked; checked it shows the colour given by setColorOriginal, unchecked a white card.
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.cardview.widget.CardView;

public class CheckableCardView extends CardView implements Checkable {

    private boolean checked;
    private int colorOriginal = Color.WHITE;

    public CheckableCardView(Context pContext) {
        super(pContext);
    }

    public CheckableCardView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setColorOriginal(int pColor) {
        colorOriginal = pColor;
        atualizarCor();
    }

    @Override
    public void setChecked(boolean pChecked) {
        checked = pChecked;
        atualizarCor();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void atualizarCor() {
        setCardBackgroundColor(checked ? colorOriginal : Color.WHITE);
    }
}
