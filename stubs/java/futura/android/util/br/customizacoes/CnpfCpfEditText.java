// Stands in for the maker's CnpfCpfEditText (futura.android.util.br.customizacoes), the CNPJ/CPF
// field of the lookup layouts; here a plain edit text, since no caller uses its own members.
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CnpfCpfEditText extends AppCompatEditText {

    public CnpfCpfEditText(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }
}
