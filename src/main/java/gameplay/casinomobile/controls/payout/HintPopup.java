package gameplay.casinomobile.controls.payout;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import gameplay.casinomobile.R;

import java.util.List;

/**
 * A popup of hint text, its tokens drawn as icons; a tap outside closes it.
 */
public class HintPopup extends PopupWindow {
    /**
     * Draws the token's every occurrence as the icon.
     */
    public static class IconHintMapping {
        public final String token;
        public final int icon;

        public IconHintMapping(String token, int icon) {
            this.token = token;
            this.icon = icon;
        }
    }

    public HintPopup(Context context, String text, List<IconHintMapping> mapping) {
        super(LayoutInflater.from(context).inflate(R.layout.view_hint, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        SpannableString hint = new SpannableString(text);
        if (mapping != null) {
            for (IconHintMapping icon : mapping) {
                for (int at = text.indexOf(icon.token); at >= 0; at = text.indexOf(icon.token, at + 1)) {
                    hint.setSpan(new ImageSpan(context, icon.icon), at, at + icon.token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        ((TextView) getContentView()).setText(hint);
        setOutsideTouchable(true);
    }
}
