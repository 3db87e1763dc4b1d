/*
 * Lets the user pick an email record in two queries. show sends a query for ID, NOME and EMAIL
 * through ControleReplicacaoGetRegistrosSQL; on success it takes the "resultado" array from the
 * first result element and opens a full-screen dialog with a filterable list. Tapping a row closes
 * the dialog and runs a second query for every column of that ID, passing the first returned row
 * to Listener.onGetEmail. Query errors, empty results and exceptions thrown while handling a
 * result go to Listener.onErro. The JSON helpers read fields and tolerate missing values, JSON
 * null, and numbers sent as strings.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.syrotix.R;

import com.embarcadero.javaandroid.JSONValueType;
import com.embarcadero.javaandroid.TJSONArray;
import com.embarcadero.javaandroid.TJSONNumber;
import com.embarcadero.javaandroid.TJSONObject;
import com.embarcadero.javaandroid.TJSONPair;
import com.embarcadero.javaandroid.TJSONString;
import com.embarcadero.javaandroid.TJSONValue;

import futura.android.application.br.MobileApp;

import genericFutura.replicador.controle.ControleReplicacaoGetRegistrosSQL;
import genericFutura.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.Locale;

public final class EmailConsultaDialog {
	/**
	 * Closing the dialog with Cancelar or the back key calls neither method; a tapped row without
	 * an ID calls onErro and leaves the dialog open, so later taps can call it again.
	 */
	public interface Listener {
		void onErro(Exception e);
		void onGetEmail(TJSONObject e);
	}

	/**
	 * Private, so the class is used only through its static show method.
	 */
	private EmailConsultaDialog() {
	}

	public static void show(final Activity pActivity, final Listener pListener) {
		final ArrayList<String> lSQLs = new ArrayList<>();
		// Only the columns the list shows and filters on are loaded here; the full row is fetched
		// later for the chosen ID.
		lSQLs.add("SELECT ID, NOME, EMAIL FROM EMAIL ORDER BY NOME");

		final ControleReplicacaoGetRegistrosSQL lConsulta = new ControleReplicacaoGetRegistrosSQL();
		lConsulta.setSQLs(lSQLs);
		lConsulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
			@Override
			public void OnSucesso() {
				try {
					final TJSONArray lRegistros = getResultado(lConsulta);
					// A missing array and an empty one are handled the same way, with the
					// localized "no result" message.
					if ((lRegistros == null) || (lRegistros.size() == 0)) {
						pListener.onErro(new Exception(pActivity.getString(R.string.consulta_email_nenhum_resultado)));
					} else {
						exibirRegistros(pActivity, lRegistros, pListener);
					}
				} catch (final Exception e) {
					pListener.onErro(e);
				}
			}

			@Override
			public void OnErro(final String msg) {
				// Turns the failure text into an Exception so both error paths reach the listener
				// in the same form.
				pListener.onErro(new Exception(msg));
			}
		});
		lConsulta.execute(pActivity);
	}

	/**
	 * Fetches every column of one EMAIL row; because the ID is an int, the text appended to the
	 * SQL consists only of digits and an optional sign.
	 */
	private static void consultarRegistro(final Activity pActivity,
										  final int pIDEmail,
										  final Listener pListener) {
		final ArrayList<String> lSQLs = new ArrayList<>();
		lSQLs.add("SELECT ID, NOME, EMAIL, PROVEDOR, SENHA, PRIORIDADE, FORMATO, ASSUNTO, REPOSITORIO, COM_AUTENTICACAO, TIPO_AUTENTICACAO, USUARIO, PORTA, COPIA_EMPRESA, FK_SYS_USUARIO, ASSINATURA, ACCESS_TOKEN, REFRESH_TOKEN, TIPO_OAUTH FROM EMAIL WHERE ID = " + pIDEmail);

		final ControleReplicacaoGetRegistrosSQL lConsulta = new ControleReplicacaoGetRegistrosSQL();
		lConsulta.setSQLs(lSQLs);
		lConsulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {

			@Override
			public void OnSucesso() {
				try {
					final TJSONArray lRegistros = getResultado(lConsulta);
					if ((lRegistros == null) || (lRegistros.size() == 0)) {
						pListener.onErro(new Exception(pActivity.getString(R.string.consulta_email_nenhum_resultado)));
					} else {
						// Only the first row is delivered; a query by ID is expected to return at
						// most one.
						pListener.onGetEmail(lRegistros.getAsJsonObject(0));
					}
				} catch (final Exception e) {
					pListener.onErro(e);
				}
			}

			@Override
			public void OnErro(final String msg) {
				pListener.onErro(new Exception(msg));
			}
		});
		lConsulta.execute(pActivity);
	}

	/**
	 * Expects the result to be an array whose first element is an object holding a "resultado"
	 * array; returns null when the result is missing or empty, or when that first element comes
	 * back null.
	 */
	private static TJSONArray getResultado(final ControleReplicacaoGetRegistrosSQL pConsulta) {
		if ((pConsulta.getResult() == null) || (pConsulta.getResult().size() == 0)) {
			return null;
		}

		final TJSONObject lEmobRetorno = pConsulta.getResult().getAsJsonObject(0);
		if (lEmobRetorno == null) {
			return null;
		}

		return lEmobRetorno.getJSONArray("resultado");
	}

	private static void exibirRegistros(final Activity pActivity, final TJSONArray pRegistros, final Listener pListener) {
		// Uses the theme supplied by MobileApp, so the dialog's look follows the app-wide setting.
		final Dialog lDialog = new Dialog(pActivity, MobileApp.getInstance().getThemes());
		lDialog.setOwnerActivity(pActivity);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lDialog.setContentView(R.layout.dialog_consulta_email);
		// Touching outside does not close the dialog; it is closed by Cancelar, by choosing a row,
		// or by the back key.
		lDialog.setCanceledOnTouchOutside(false);

		final TextView lTitulo = lDialog.findViewById(R.id.ConsultaDinamica_tvTitulo);
		lTitulo.setText(R.string.consulta_email);
		// The layout carries a CNPJ/CPF field that this search does not use, so it is hidden.
		lDialog.findViewById(R.id.ConsultaDinamica_edCnpjCPFLayout).setVisibility(View.GONE);

		final Spinner lTipo = lDialog.findViewById(R.id.ConsultaDinamica_spTipo);
		// The order of these entries matters: position 0 filters by NOME, 1 by EMAIL and 2 by ID,
		// both here and in EmailAdapter.filtrar.
		final ArrayAdapter<String> lArrayAdapter = new ArrayAdapter<>(pActivity,
				android.R.layout.simple_spinner_item,
				new String[]{
						pActivity.getString(R.string.nome),
						pActivity.getString(R.string.EMail),
						"Id"
				});
		lArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lTipo.setAdapter(lArrayAdapter);

		final EditText lEdConsulta = lDialog.findViewById(R.id.ConsultaDinamica_edConsulta);
		lTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(final AdapterView<?> pParent, final View pView, final int pPosition, final long pID) {
				// Clearing the text on every type change stops leftover text, such as letters
				// typed for a name search, from staying in a field that is now numeric.
				lEdConsulta.setText("");
				lEdConsulta.setInputType(pPosition == 2 ? InputType.TYPE_CLASS_NUMBER
						: InputType.TYPE_CLASS_TEXT);
			}

			@Override
			public void onNothingSelected(final AdapterView<?> pParent) {
				// Nenhuma ação.
			}
		});

		// The full list is kept here as the source for every filter pass, while the adapter holds
		// only the subset currently shown.
		final ArrayList<TJSONObject> lRegistros = new ArrayList<>();
		for (int i = 0; i < pRegistros.size(); i++) {
			lRegistros.add(pRegistros.getAsJsonObject(i));
		}

		final EmailAdapter lAdapter = new EmailAdapter(pActivity);
		lAdapter.setRegistros(lRegistros);

		final ListView lLista = lDialog.findViewById(R.id.ConsultaDinamica_listResultado);
		lLista.setAdapter(lAdapter);
		lLista.setOnItemClickListener((pParent, pView, pPosition, pID) -> {
			// getItem indexes the filtered list, so the position matches the row the user actually
			// sees.
			final Integer lIDEmail = getInteger(lAdapter.getItem(pPosition), "ID");
			if (lIDEmail == null) {
				pListener.onErro(new Exception("Registro de e-mail sem ID."));
				return;
			}

			// The dialog closes before the second query, so any error from that query reaches the
			// listener after the dialog is gone.
			lDialog.dismiss();
			consultarRegistro(pActivity, lIDEmail, pListener);
		});

		// Filtering runs only on the search button or the Enter key, not while the user types.
		final View.OnClickListener lFiltro = (pView) -> lAdapter.filtrar(lRegistros,
				lTipo.getSelectedItemPosition(),
				lEdConsulta.getText().toString());

		lDialog.findViewById(R.id.ConsultaDinamica_btnPesquisar).setOnClickListener(lFiltro);
		lDialog.findViewById(R.id.ConsultaDinamica_btnCancelar).setOnClickListener((pView) -> lDialog.dismiss());
		lEdConsulta.setOnKeyListener((pView, pKeyCode, pEvent) -> {
			// Only key-down is handled, so one Enter press filters once; the matching key-up
			// returns false and passes through.
			if ((pKeyCode == KeyEvent.KEYCODE_ENTER) && (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
				lFiltro.onClick(pView);
				return true;
			}

			return false;
		});

		// getWindow can return null, so each window setting is guarded.
		final Window lJanela = lDialog.getWindow();
		if (lJanela != null) {
			lJanela.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			lJanela.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			lJanela.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			lJanela.setWindowAnimations(R.style.FullscreenDialogFragmentAnimation_HorizontalSlide);
		}
		lDialog.show();

		if (lJanela != null) {
			// Applied after show(), once the window exists on screen, to stretch the dialog over
			// the whole screen.
			lJanela.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Never returns null: a missing field or JSON null gives "", a string gives its value or "",
	 * and any other type gives its JSON text, so a number 5 yields "5".
	 */
	private static String getString(final TJSONObject pJSON, final String pJSONPair) {
		final TJSONValue lValue = getValue(pJSON, pJSONPair);
		if ((lValue == null) || (lValue.getJsonValueType() == JSONValueType.JSONNull)) {
			return "";
		}

		return lValue.getJsonValueType() == JSONValueType.JSONString ? ((TJSONString) lValue).getValue() != null ? ((TJSONString) lValue).getValue() : ""
				: lValue.toString();
	}

	/**
	 * Returns null for a missing field, JSON null, or a blank string; a number goes through
	 * intValue, which drops any fraction; a string is trimmed and parsed, so " 12 " gives 12,
	 * while non-numeric text throws NumberFormatException.
	 */
	private static Integer getInteger(final TJSONObject pJSON, final String pJSONPair) {
		final TJSONValue lValue = getValue(pJSON, pJSONPair);
		if ((lValue == null) || (lValue.getJsonValueType() == JSONValueType.JSONNull)) {
			return null;
		}

		if (lValue.getJsonValueType() == JSONValueType.JSONNumber) {
			return ((TJSONNumber) lValue).getValue().intValue();
		}

		final String lText = lValue.getJsonValueType() == JSONValueType.JSONString
				? ((TJSONString) lValue).getValue()
				: lValue.toString();
		return (lText == null) || lText.trim().isEmpty() ? null : Integer.valueOf(lText.trim());
	}

	/**
	 * Shared null guard for the readers above: a null object or a missing key both give null.
	 */
	private static TJSONValue getValue(final TJSONObject pJSON, final String pJSONPair) {
		if (pJSON == null) {
			return null;
		}

		final TJSONPair lPair = pJSON.get(pJSONPair);
		return lPair == null ? null : lPair.value;
	}

	private static final class EmailAdapter extends BaseAdapter {
		/**
		 * Holds the rows currently shown, which is either every record or the result of the last
		 * filter.
		 */
		private final ArrayList<TJSONObject> mRegistros = new ArrayList<>();
		private final Activity mActivity;

		private EmailAdapter(final Activity pActivity) {
			mActivity = pActivity;
		}

		/**
		 * Copies the entries into the adapter's own list, so later clearing or filtering does not
		 * change the caller's list.
		 */
		private void setRegistros(final ArrayList<TJSONObject> pRegistros) {
			mRegistros.clear();
			mRegistros.addAll(pRegistros);
			notifyDataSetChanged();
		}

		private void filtrar(final ArrayList<TJSONObject> pRegistros,
							 final int pTipo,
							 final String pConsulta) {
			// Both the query and the compared values are upper-cased with Locale.ROOT, so name and
			// email searches ignore case: "ana" matches "MARIANA".
			final String lConsulta = pConsulta == null ? "" : pConsulta.trim().toUpperCase(Locale.ROOT);
			mRegistros.clear();
			for (final TJSONObject lRegistro : pRegistros) {
				String lValor;
				// The ID search compares decimal text for exact equality, so "12" matches ID 12
				// but not 120; name and email searches match substrings.
				if (pTipo == 2) {
					final Integer lID = getInteger(lRegistro, "ID");
					lValor = lID == null ? "" : String.valueOf(lID);
				} else {
					lValor = getString(lRegistro, pTipo == 0 ? "NOME" : "EMAIL").toUpperCase(Locale.ROOT);
				}

				// An empty or blank query keeps every record, which restores the full list.
				final boolean lCorresponde = lConsulta.isEmpty() || (pTipo == 2
						? lValor.equals(lConsulta)
						: lValor.contains(lConsulta));
				if (lCorresponde) {
					mRegistros.add(lRegistro);
				}
			}

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mRegistros.size();
		}

		@Override
		public TJSONObject getItem(final int pIndex) {
			return mRegistros.get(pIndex);
		}

		@Override
		public long getItemId(final int pIndex) {
			// Rows without a usable ID report 0 as their item id.
			final Integer lID = getInteger(getItem(pIndex), "ID");
			return lID == null ? 0 : lID;
		}

		@Override
		public View getView(final int pIndex, View pConvertView, final ViewGroup pParent) {
			// Reuses a recycled row when one is given; every field is set again below, so no
			// values from the previous row remain.
			if (pConvertView == null) {
				pConvertView = LayoutInflater.from(mActivity).inflate(R.layout.dinamica_consulta_linha_cadastro, pParent, false);
			}

			final TJSONObject lRegistro = getItem(pIndex);
			final Integer lID = getInteger(lRegistro, "ID");
			((TextView) pConvertView.findViewById(R.id.LinhaCadastro_tvID))
					.setText(lID == null ? "" : String.valueOf(lID));
			((TextView) pConvertView.findViewById(R.id.LinhaCadastro_tvRazaoSocial))
					.setText(getString(lRegistro, "NOME"));
			((TextView) pConvertView.findViewById(R.id.LinhaCadastro_tvFantasia))
					.setText(getString(lRegistro, "EMAIL"));
			// Hidden on every call because the row layout includes this CNPJ/CPF field, which this
			// list does not fill.
			pConvertView.findViewById(R.id.LinhaCadastro_tvCNPJCPF).setVisibility(View.GONE);
			return pConvertView;
		}
	}
}
