package gameplay.casinomobile.controls.goodRoadReminder.games;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gameplay.casinomobile.R;
import gameplay.casinomobile.controls.basic.Countdown;
import gameplay.casinomobile.controls.betarea.BetArea;

/**
 * A small betting view of a table with a good road.
 */
public class GoodRoadGame extends RelativeLayout {
    ImageView imgBackground;
    BetArea betArea;
    Countdown countdown;
    TextView txtGameTitle;
    TextView txtLimit;
    RecyclerView rvLimit;
    ImageButton iconClose;

    public GoodRoadGame(Context context) {
        super(context);
        inflate(context, R.layout.view_good_road_game, this);
        ButterKnife.bind(this);
    }

    void onTxtLimitClick() {
    }

    void onButtonCloseClick() {
    }

    void onTvGoFullClick() {
    }
}
