/*
 * Stand-in for the androidx.viewbinding library, which is not served from Maven Central: the type
 * that the generated binding classes in com.brarevia.vprp.databinding implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
