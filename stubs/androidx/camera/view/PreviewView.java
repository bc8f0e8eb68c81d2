// Stand-in for CameraX's PreviewView (androidx.camera.view), written from this app's calls; not the library's code.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area the camera picture would be shown in; the camera stand-in draws nothing here. */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
