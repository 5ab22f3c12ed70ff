// Replacement for androidx.databinding:viewbinding, which no registry here serves: the interface that the generated
// *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
