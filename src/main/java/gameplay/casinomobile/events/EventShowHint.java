package gameplay.casinomobile.events;

import android.view.View;

import gameplay.casinomobile.controls.payout.HintPopup;

import java.util.List;

/**
 * Asks for a hint popup at anchor; mapping turns tokens of the text into icons.
 */
public class EventShowHint extends Event {
    public final View anchor;
    public final String text;
    private List<HintPopup.IconHintMapping> mapping;

    public EventShowHint(View anchor, String text) {
        this.anchor = anchor;
        this.text = text;
    }

    public List<HintPopup.IconHintMapping> getMapping() {
        return mapping;
    }

    public void setMapping(List<HintPopup.IconHintMapping> mapping) {
        this.mapping = mapping;
    }
}
