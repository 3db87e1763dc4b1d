// Stands in for the maker's genericFutura.utils.CustomAsyncTask: onPreExecute and a progress
// dialog on the UI thread, doInBackground on a new thread, then back on the UI thread the
// progress is dismissed and onSucesso + onPostExecute run, or onErro alone on an exception.
package genericFutura.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;

public class CustomAsyncTask {

    public interface CustomAsyncTaskListener {
        void onPreExecute();

        void doInBackground() throws Exception;

        void onSucesso();

        void onPostExecute();

        void onErro(Exception pException);
    }

    public static void execute(Activity pActivity, @StringRes int pMensagem, CustomAsyncTaskListener pListener) {
        execute(pActivity, pActivity.getString(pMensagem), pListener);
    }

    public static void execute(final Activity pActivity, final String pMensagem, final CustomAsyncTaskListener pListener) {
        final Handler lHandler = new Handler(Looper.getMainLooper());
        Runnable lInicio = () -> {
            pListener.onPreExecute();
            final ProgressDialog lProgresso = new ProgressDialog(pActivity);
            lProgresso.setMessage(pMensagem);
            lProgresso.setCancelable(false);
            lProgresso.show();

            new Thread(() -> {
                Exception lErro = null;
                try {
                    pListener.doInBackground();
                } catch (Exception e) {
                    lErro = e;
                }
                final Exception lErroFinal = lErro;
                lHandler.post(() -> {
                    if (lProgresso.isShowing()) {
                        lProgresso.dismiss();
                    }
                    if (lErroFinal == null) {
                        pListener.onSucesso();
                        pListener.onPostExecute();
                    } else {
                        pListener.onErro(lErroFinal);
                    }
                });
            }, "CustomAsyncTask").start();
        };
        // Called on the UI thread it starts at once, like AsyncTask; from elsewhere it is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lInicio.run();
        } else {
            lHandler.post(lInicio);
        }
    }
}
