// Stands in for the maker's Getlookup view (futura.android.util.br.customizacoes), a lookup field
// the settings layouts place; here only the layout itself, since no caller uses its members.
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Getlookup extends LinearLayout {

    public Getlookup(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }
}
