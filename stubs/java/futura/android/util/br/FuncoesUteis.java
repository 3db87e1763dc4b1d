// Stands in for the maker's futura.android.util.br.FuncoesUteis (general helpers): only the
// members this app calls.
package futura.android.util.br;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Patterns;

import futura.android.application.br.MobileApp;

public class FuncoesUteis {

    // The exception's message, else its class name; "" for no exception.
    public static String getExceptionMessage(Exception pException) {
        if (pException == null) {
            return "";
        }
        String lMensagem = pException.getMessage();
        return lMensagem != null && !lMensagem.isEmpty() ? lMensagem : pException.getClass().getSimpleName();
    }

    public static boolean isConnectedToNetWork(Context pContext) {
        ConnectivityManager lManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (lManager == null) {
            return false;
        }
        NetworkInfo lInfo = lManager.getActiveNetworkInfo();
        return lInfo != null && lInfo.isConnected();
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean emailValido(String pEmail) {
        return pEmail != null && Patterns.EMAIL_ADDRESS.matcher(pEmail.trim()).matches();
    }

    // The maker's cipher of stored passwords is not known here, so nothing is decrypted: it
    // returns "" and the caller keeps the stored text as it is.
    public static String Descriptografar(String pTexto) {
        return "";
    }

    public static int getIntegerSharedPreferences(String pChave) {
        return MobileApp.getInstance().getPreferencias().getInt(pChave, 0);
    }

    public static void setIntegerSharedPreferences(String pChave, int pValor) {
        MobileApp.getInstance().getPreferencias().edit().putInt(pChave, pValor).apply();
    }
}
