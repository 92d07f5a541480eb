// Stand-in for androidx.fragment's FragmentManager: the activity that hosts the fragments and the
// fragments added to it.
package androidx.fragment.app;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity host;
    final List<DialogFragment> added = new ArrayList<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }
}
