// Stands in for the outside library's Application class: holds the instance and the app's theme.
package futura.android.application.br;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import br.com.syrotix.R;

public class MobileApp extends Application {
	public static final String PREFERENCIAS = "br.com.syrotix_preferences";
	private static MobileApp instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MobileApp getInstance() {
		return instance;
	}

	public int getThemes() {
		return R.style.AppTheme;
	}

	public SharedPreferences getPreferencias() {
		return getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
	}
}
