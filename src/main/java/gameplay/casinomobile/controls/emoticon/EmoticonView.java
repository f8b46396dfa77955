/*
 * An image view whose only constructor passes the context and layout attributes straight to
 * ImageView.
 */
package gameplay.casinomobile.controls.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Where the table's emoticons show.
 */
public class EmoticonView extends ImageView {
    public EmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
