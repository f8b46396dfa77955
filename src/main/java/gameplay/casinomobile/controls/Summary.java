/*
 * Shows the round's total bet, the balance and the table's limit range as one line built from the
 * summary string resource. Every setter stores its part and then rebuilds the whole text, so the
 * three parts always appear together, starting from zero, zero and an empty limit.
 */
package gameplay.casinomobile.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.Limit;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;

/**
 * The player's total bet of the round, balance and limit at the table.
 */
public class Summary extends TextView {
    private BigDecimal totalBet = BigDecimal.ZERO;
    private BigDecimal balance = BigDecimal.ZERO;
    private String limit = "";

    public Summary(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
    }

    public void addBet(BigDecimal amount) {
        totalBet = totalBet.add(amount);
        update();
    }

    public void clear() {
        totalBet = BigDecimal.ZERO;
        update();
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
        update();
    }

    public void setLimit(Limit limit) {
        // A null limit leaves the limit part empty. Otherwise it reads as min-max, with both ends
        // formatted the same way as the amounts.
        this.limit = limit == null ? "" : Configuration.formatDecimal(limit.min, true) + "-" + Configuration.formatDecimal(limit.max, true);
        update();
    }

    private void update() {
        setText(getContext().getString(R.string.summary, Configuration.formatDecimal(totalBet.doubleValue(), true),
                Configuration.formatDecimal(balance.doubleValue(), true), limit));
    }
}
