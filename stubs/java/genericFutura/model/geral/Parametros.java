// Stands in for the outside library's settings: the values the print flow reads, kept in the app's preferences.
package genericFutura.model.geral;

import android.content.SharedPreferences;

import futura.android.application.br.MobileApp;
import futura.android.replicador.br.controle.ReplicadorConfig;

public class Parametros {
	private static final Parametros instance = new Parametros();

	public static Parametros getInstace() {
		return instance;
	}

	private SharedPreferences getPreferencias() {
		return MobileApp.getInstance().getPreferencias();
	}

	private Integer getInteger(String pChave) {
		return getPreferencias().contains(pChave) ? getPreferencias().getInt(pChave, 0) : null;
	}

	private void setInteger(String pChave, Integer pValor) {
		if (pValor == null) {
			getPreferencias().edit().remove(pChave).apply();
		} else {
			getPreferencias().edit().putInt(pChave, pValor).apply();
		}
	}

	private Boolean getBoolean(String pChave) {
		return getPreferencias().contains(pChave) ? getPreferencias().getBoolean(pChave, false) : null;
	}

	private void setBoolean(String pChave, Boolean pValor) {
		if (pValor == null) {
			getPreferencias().edit().remove(pChave).apply();
		} else {
			getPreferencias().edit().putBoolean(pChave, pValor).apply();
		}
	}

	private String getString(String pChave) {
		return getPreferencias().getString(pChave, null);
	}

	private void setString(String pChave, String pValor) {
		getPreferencias().edit().putString(pChave, pValor).apply();
	}

	public Integer getClienteInteger() { return getInteger("cliente"); }
	public void setClienteInteger(Integer pValor) { setInteger("cliente", pValor); }
	public Integer getEmailInteger() { return getInteger("email"); }
	public void setEmailInteger(Integer pValor) { setInteger("email", pValor); }
	public Integer getLayoutCompInteger() { return getInteger("layout_comp"); }
	public void setLayoutCompInteger(Integer pValor) { setInteger("layout_comp", pValor); }
	public Integer getLayoutFuturaMobileInteger() { return getInteger("layout_futura_mobile"); }
	public void setLayoutFuturaMobileInteger(Integer pValor) { setInteger("layout_futura_mobile", pValor); }
	public Integer getImpressoraBluetoothTipo() { return getInteger("impressora_bluetooth_tipo"); }
	public String getImpressoraBluetoothNome() { return getString("impressora_bluetooth_nome"); }
	public void setImpressoraBluetoothNome(String pValor) { setString("impressora_bluetooth_nome", pValor); }
	public Boolean getUtilizaImpressaoMiniImpressora() { return getBoolean("utiliza_impressao_mini_impressora"); }
	public void setUtilizaImpressaoMiniImpressora(Boolean pValor) { setBoolean("utiliza_impressao_mini_impressora", pValor); }
	public Boolean getUtilizaImpressaoPedido() { return getBoolean("utiliza_impressao_pedido"); }
	public void setUtilizaImpressaoPedido(Boolean pValor) { setBoolean("utiliza_impressao_pedido", pValor); }
	public Boolean getUtilizaImpressaoNfe() { return getBoolean("utiliza_impressao_nfe"); }
	public void setUtilizaImpressaoNfe(Boolean pValor) { setBoolean("utiliza_impressao_nfe", pValor); }
	public Boolean getUtilizaImpressaoNfce() { return getBoolean("utiliza_impressao_nfce"); }
	public void setUtilizaImpressaoNfce(Boolean pValor) { setBoolean("utiliza_impressao_nfce", pValor); }
	public Boolean getUtilizaImpressoraBluetooth() { return getBoolean("utiliza_impressora_bluetooth"); }
	public void setUtilizaImpressoraBluetooth(Boolean pValor) { setBoolean("utiliza_impressora_bluetooth", pValor); }

	public ReplicadorConfig.ServidorPreferencial getServidor_Preferencial() {
		final String lValor = getString("servidor_preferencial");
		return lValor == null ? null : ReplicadorConfig.ServidorPreferencial.valueOf(lValor);
	}

	public void setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial pValor) {
		setString("servidor_preferencial", pValor == null ? null : pValor.name());
	}

	public ParametrosTipos.TipoEnvioEmail getTipoEnvioEmail() {
		final String lValor = getString("tipo_envio_email");
		return lValor == null ? null : ParametrosTipos.TipoEnvioEmail.valueOf(lValor);
	}

	public void setTipoEnvioEmail(ParametrosTipos.TipoEnvioEmail pValor) {
		setString("tipo_envio_email", pValor == null ? null : pValor.name());
	}
}
