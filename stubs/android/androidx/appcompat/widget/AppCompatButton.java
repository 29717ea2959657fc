// Stand-in for AndroidX AppCompat's AppCompatButton, which no registry here serves: the platform
// Button, as layouts inflate it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppCompatButton extends Button {

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
