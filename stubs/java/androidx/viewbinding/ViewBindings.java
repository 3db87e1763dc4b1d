// Stands in for androidx.viewbinding.ViewBindings (the view binding runtime, not served by any
// registry here): finds a view by id among the views below the root, never the root itself.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View pRootView, int pId) {
        if (!(pRootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup lGrupo = (ViewGroup) pRootView;
        for (int i = 0; i < lGrupo.getChildCount(); i++) {
            View lView = lGrupo.getChildAt(i).findViewById(pId);
            if (lView != null) {
                return (T) lView;
            }
        }
        return null;
    }
}
