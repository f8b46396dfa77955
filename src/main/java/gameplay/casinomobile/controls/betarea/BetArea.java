package gameplay.casinomobile.controls.betarea;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gameplay.casinomobile.R;
import gameplay.casinomobile.games.GameTypes;

import java.util.ArrayList;

/**
 * The table's bet spots: each child tagged with a bet type code is a spot, and the child tagged
 * "CHIP_" and that code is its chip pile. A tap on a spot goes to the bet listener.
 */
public class BetArea extends RelativeLayout {
    private static final String PILE = "CHIP_";

    public interface BetListener {
        void onBet(String type, ChipsPileSimple pile);
    }

    public BetArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the area with rows of spots, each named by the game's bet types and holding its pile.
     */
    protected void addRows(GameTypes types, String[]... rows) {
        LinearLayout table = new LinearLayout(getContext());
        table.setOrientation(LinearLayout.VERTICAL);
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            for (String type : row) {
                FrameLayout spot = new FrameLayout(getContext());
                spot.setTag(type);
                spot.setBackgroundResource(R.drawable.bet_spot);
                TextView name = new TextView(getContext());
                name.setText(types.typeToName(type));
                name.setTextColor(Color.WHITE);
                name.setGravity(Gravity.CENTER);
                spot.addView(name);
                ChipsPileSimple pile = new ChipsPileSimple(getContext(), null);
                pile.setTag(PILE + type);
                spot.addView(pile, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(spot, params);
            }
            table.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(table, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBetListener(final BetListener listener) {
        for (final View spot : spots(this, new ArrayList<View>())) {
            spot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = (String) spot.getTag();
                    listener.onBet(type, getPile(type));
                }
            });
        }
    }

    private static ArrayList<View> spots(ViewGroup group, ArrayList<View> spots) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof String && !((String) child.getTag()).startsWith(PILE)) {
                spots.add(child);
            } else if (child instanceof ViewGroup) {
                spots((ViewGroup) child, spots);
            }
        }
        return spots;
    }

    public ChipsPileSimple getPile(String type) {
        return (ChipsPileSimple) findViewWithTag(PILE + type);
    }

    /**
     * Sizes the spots for a bet area of that size; the plain area takes its layout's sizes.
     */
    public void initLayout(int width, int height, boolean animate) {
    }

    /**
     * Marks the spot of one bet type; "" marks none.
     */
    public void highlight_ball(String type) {
        for (View spot : spots(this, new ArrayList<View>())) {
            spot.setSelected(spot.getTag().equals(type));
        }
    }

    public void hide_marker() {
        highlight_ball("");
    }
}
