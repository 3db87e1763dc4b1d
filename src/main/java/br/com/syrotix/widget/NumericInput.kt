/*
 * Keeps the typed digits in value, whose setter strips every non-digit and refreshes the text
 * view. Focusability, onCheckIsTextEditor and the input connection let the soft keyboard attach.
 * Its keys arrive in onKeyDown, which appends or removes one digit.
 */
package br.com.syrotix.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import br.com.syrotix.databinding.ViewNumericInputBinding

/**
 * A digits-only input cell: takes 0..9 and delete from the keyboard and shows the digits typed in
 * view_numeric_input's text view.
 */
class NumericInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // view_numeric_input's root LinearLayout is added below this view.
    private val binding = ViewNumericInputBinding.inflate(LayoutInflater.from(context), this, true)

    var value: String = ""
        set(valor) {
            // Example: setting 123.456-7 stores and shows 1234567.
            field = valor.filter { it in '0'..'9' }
            binding.viewNumericInputValueTextView.text = field
        }

    init {
        // Without focusability, requestFocus fails and showSoftInput has no focused view to serve.
        isFocusable = true
        isFocusableInTouchMode = true
        // A touch focuses the cell and opens the numeric soft keyboard.
        setOnClickListener {
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 0)
        }
    }

    override fun onCheckIsTextEditor(): Boolean = true

    // A non-editor connection turns the keyboard's text into key events, which reach onKeyDown.
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        return BaseInputConnection(this, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> value += (keyCode - KeyEvent.KEYCODE_0).toString()
            // On an empty value, dropLast leaves it empty.
            KeyEvent.KEYCODE_DEL -> value = value.dropLast(1)
            else -> return super.onKeyDown(keyCode, event)
        }
        // Only digit and delete keys are consumed; all others go to the default handling.
        return true
    }
}
