package gameplay.casinomobile.controls.cards;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * A dealt card, shown as its rank and suit; isMine marks a card of the player's own hand.
 */
public class FullCardView extends TextView {
    public boolean isMine;
    private final CardValue card;

    public FullCardView(Context context, String code) {
        super(context);
        card = new CardValue(code);
        setText(card.getRank().toUpperCase() + "\u2660\u2665\u2666\u2663".charAt("shdc".indexOf(card.getSuit())));
        setTextColor(card.getSuit() == 'h' || card.getSuit() == 'd' ? Color.RED : Color.BLACK);
        setBackgroundColor(Color.WHITE);
    }

    public String getRank() {
        return card.getRank();
    }

    public String getCode() {
        return card.getCode();
    }

    public int getValue() {
        return card.getValue();
    }
}
