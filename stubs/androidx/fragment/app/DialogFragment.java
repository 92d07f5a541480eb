// Stand-in for androidx.fragment's DialogFragment: show() adds it to the manager and shows the
// framework Dialog made by onCreateDialog; dismiss() (or the dialog's own dismissal) removes it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class DialogFragment {
    private FragmentManager manager;
    private Dialog dialog;

    /**
     * Before show() or after removal, this stub throws NullPointerException, where androidx throws
     * IllegalStateException.
     */
    public Context requireContext() {
        return manager.host;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void show(FragmentManager manager, String tag) {
        this.manager = manager;
        manager.added.add(this);
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(d -> removed());
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        removed();
    }

    private void removed() {
        if (manager != null) manager.added.remove(this);
        manager = null;
        dialog = null;
    }

    public boolean isAdded() {
        return manager != null && manager.added.contains(this);
    }

    public boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }
}
