/*
 * Shows a NumericInput pre-filled from the argument, checks the length on confirm, and reports
 * through the callbacks given to newInstance. The arguments survive recreation, so the starting
 * value comes back. Confirm, the close buttons, back and a touch outside each end in exactly one
 * callback.
 */
package br.com.syrotix.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import br.com.syrotix.databinding.DialogDigitarCnpjCpfBinding
import futura.android.mensage.br.MensagemView

/**
 * Asks for the CPF (11 digits) or CNPJ (14 digits) of a fiscal document, starting from the order's
 * value. Confirming hands on the digits (null when none were typed); closing calls onCancelar.
 */
class DigitarCNPJCPFDialogFragment : DialogFragment() {

    // A dialog rebuilt by the system has lost its callbacks; it then just closes.
    private var onConfirmar: (String?) -> Unit = {}
    private var onCancelar: () -> Unit = {}

    companion object {
        private const val TAG = "DigitarCNPJCPFDialogFragment"
        private const val ARG_CNPJ_CPF = "cnpjCpf"

        fun newInstance(
            cnpjCpf: String?,
            onConfirmar: (String?) -> Unit,
            onCancelar: () -> Unit
        ): DigitarCNPJCPFDialogFragment {
            return DigitarCNPJCPFDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_CNPJ_CPF, cnpjCpf) }
                this.onConfirmar = onConfirmar
                this.onCancelar = onCancelar
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogDigitarCnpjCpfBinding.inflate(inflater, container, false)
        val input = binding.dialogSelecionarClienteCpfNumericInputCell

        // The input keeps only digits, so a formatted 123.456.789-01 arrives as 11 digits, and a
        // null argument starts it empty.
        input.value = arguments?.getString(ARG_CNPJ_CPF) ?: ""

        binding.dialogSelecionarClienteConfirmarButton.setOnClickListener {
            val digitos = input.value
            // An empty value passes as no document, and 11 or 14 digits pass. Any other count,
            // such as 10, shows the warning and keeps the dialog open.
            if (digitos.isNotEmpty() && digitos.length != 11 && digitos.length != 14) {
                MensagemView.show(
                    requireActivity(),
                    "Informe um CPF com 11 digitos ou um CNPJ com 14 digitos.",
                    MensagemView.MensageTipo.AVISO
                )
                return@setOnClickListener
            }
            // dismiss() does not trigger onCancel, so confirming never also calls onCancelar.
            dismiss()
            onConfirmar(digitos.ifEmpty { null })
        }

        val fechar = View.OnClickListener {
            // For the same reason, the close buttons call onCancelar themselves.
            dismiss()
            onCancelar()
        }
        binding.cardDialogCloseButton.setOnClickListener(fechar)
        binding.cardDialogCloseIcon.setOnClickListener(fechar)
        return binding.root
    }

    // Back or a touch outside closes it like the close button.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelar()
    }
}
