/*
 * Shows three save slots for roulette bets under one key and keeps them in step with storage.
 * loadSavedBet must run first. It sets the key and listener, loads the whole table through
 * RouletteSaveBetUtils, adds three empty slots for the key if it has none, and redraws. A tap on a
 * filled slot hands its bets to the listener; a tap on an empty slot asks the listener to save.
 * The host then calls saveCurrentBets, which stores the bets, writes the table back and redraws,
 * as delete does after clearing a slot.
 */
package gameplay.casinomobile.controls.rouletteSaveBet;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gameplay.casinomobile.R;
import gameplay.casinomobile.utils.Configuration;

import java.math.BigDecimal;
import java.util.Hashtable;

public class RouletteSaveBet extends LinearLayout {
    @BindView(R.id.ic_save_1) ImageView icSave1;
    @BindView(R.id.tv_save_title_1) TextView tvSaveTitle1;
    @BindView(R.id.iv_save_delete_1) ImageView ivSaveDelete1;
    @BindView(R.id.ic_save_2) ImageView icSave2;
    @BindView(R.id.tv_save_title_2) TextView tvSaveTitle2;
    @BindView(R.id.iv_save_delete_2) ImageView ivSaveDelete2;
    @BindView(R.id.ic_save_3) ImageView icSave3;
    @BindView(R.id.tv_save_title_3) TextView tvSaveTitle3;
    @BindView(R.id.iv_save_delete_3) ImageView ivSaveDelete3;
    @BindView(R.id.layout_arrow) LinearLayout layoutArrow;

    /**
     * Outer key is the key given to loadSavedBet, middle key is a slot name "save_1" to "save_3",
     * inner map holds bet amounts as BigDecimal; null until loadSavedBet runs, so clicks before
     * that do nothing.
     */
    Hashtable<String, Hashtable<String, Hashtable<String, BigDecimal>>> savedBets;

    private RouletteSaveBetListener listener;
    /**
     * Selects which group of slots this view reads and writes; replaced on each loadSavedBet call.
     */
    private String key;

    public RouletteSaveBet(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Children must be inflated before ButterKnife.bind, since binding looks up required child
        // ids and would fail on an empty layout.
        inflate(context, R.layout.view_roulette_save_bet, this);
        //Bind views to this layout
        ButterKnife.bind(this);

        //Landscape
        if(Configuration.landscapeOrientation())
            layoutArrow.setGravity(Gravity.LEFT);
        else
            layoutArrow.setGravity(Gravity.RIGHT);
    }

    //Listen to layout Arrow Saved Bet click
    @OnClick(R.id.layout_save_bet)
    public void onLayoutSaveBetClick() {

    }

    //Listen to delete Saved Bet click
    @OnClick({R.id.iv_save_delete_1, R.id.iv_save_delete_2, R.id.iv_save_delete_3})
    public void onIconDeleteClick(final View icDelete) {
        //Identify Save position following delete list
        int savePosition = -1;
        // Maps the tapped icon id to a zero-based slot; an unknown id leaves -1 and builds
        // "save_0", which checkDataSavedBets never creates, so the check below skips it. Only a
        // non-empty slot is cleared, in place on the same inner map, before the whole table is
        // written back and redrawn.
        savePosition = icDelete.getId() == R.id.iv_save_delete_1 ? 0 : savePosition;
        savePosition = icDelete.getId() == R.id.iv_save_delete_2 ? 1 : savePosition;
        savePosition = icDelete.getId() == R.id.iv_save_delete_3 ? 2 : savePosition;

        //Identify Save position
        String savePositionStr = "save_" + (savePosition+1);

        //Check saved positionValidation
        if(savedBets != null &&
                savedBets.containsKey(key) &&
                savedBets.get(key) != null &&
                savedBets.get(key).containsKey(savePositionStr) &&
                savedBets.get(key).get(savePositionStr) != null &&
                savedBets.get(key).get(savePositionStr).size() != 0) {
            //Delete saved bet in memory
            savedBets.get(key).get(savePositionStr).clear();

            //Save File changes
            RouletteSaveBetUtils.saveCurrentBet(savedBets, getContext());

            //Update screen view
            fillSavedBetData();
        }
    }

    //Listeners to control Save click
    @OnClick({R.id.ic_save_1, R.id.ic_save_2, R.id.ic_save_3})
    public void onIconSaveClick(final View icSave) {
        //Identify Save position following Save list
        int savePosition = -1;
        // Same id-to-slot mapping, e.g. ic_save_3 gives 2 and "save_3". If the key or slot is
        // absent the tap is ignored; otherwise the slot's bet count picks replay or save below.
        savePosition = icSave.getId() == R.id.ic_save_1 ? 0 : savePosition;
        savePosition = icSave.getId() == R.id.ic_save_2 ? 1 : savePosition;
        savePosition = icSave.getId() == R.id.ic_save_3 ? 2 : savePosition;

        //Identify Save position
        String savePositionStr = "save_" + (savePosition+1);

        //Check saved positionValidation
        if(savedBets != null &&
                savedBets.containsKey(key) &&
                savedBets.get(key) != null &&
                savedBets.get(key).containsKey(savePositionStr) &&
                savedBets.get(key).get(savePositionStr) != null) {
            //Check if bet container has content
            if (savedBets.get(key).get(savePositionStr).size() > 0) {
                // Filled slot: replay its stored bets.
                betFollowSaved(savePosition);
            } else {
                // Empty slot: this only raises a request; storing happens when saveCurrentBets is
                // called.
                onIconSaveClickPosition(savePosition);
            }
        }
    }

    //Bet Follow Saved Destination position
    private void betFollowSaved(int savePosition) {
        //Identify Save position
        String savePositionStr = "save_" + (savePosition+1);

        //Check saved positionValidation
        if(savedBets.get(key).containsKey(savePositionStr) &&
           savedBets.get(key).get(savePositionStr) != null &&
           savedBets.get(key).get(savePositionStr).size() != 0) {
            // The listener gets the same inner map object held in savedBets, so changes it makes
            // show up in the saved table.
            if(listener != null)
                listener.onRequestBetFollowSaved(savedBets.get(key).get(savePositionStr));
        }
    }

    //Save Current bet in position selected
    private void onIconSaveClickPosition(int savedPosition) {

        // Needs exactly three slots under the key; a loaded entry with another count makes save
        // taps do nothing. Position 2 passes because 2 < 3.
        if (savedPosition >= 0) {
            //Check if bet container is valid
            if (savedBets.get(key).size() == 3 && savedPosition < savedBets.get(key).size()) {
                //Send Callback Listener
                if(listener != null)
                    listener.onRequestSaveCurrentBet(savedPosition);
            }

        }
    }

    //Load Saved Bet View
    public void loadSavedBet(String key, RouletteSaveBetListener listener) {
        // Key and listener replace any earlier ones before data is loaded, so later taps use the
        // new key.
        this.key = key;
        this.listener = listener;

        //Load Saved bet data
        savedBets = RouletteSaveBetUtils.loadSavedBet(getContext());

        //Create Empty bet Controller
        checkDataSavedBets();

        //Update View
        fillSavedBetData();
    }

    //Validate data checker with data saved
    private void checkDataSavedBets() {
        //Check if bets container is valid
        if(savedBets == null)
            savedBets = new Hashtable<>();

        // Only a missing or null entry is built; an existing entry is kept as loaded, whatever its
        // slot count.
        if(!savedBets.containsKey(key) ||
            (savedBets.get(key) == null)) {
            // Three empty maps, so every slot first shows the empty state.
            Hashtable<String, Hashtable<String, BigDecimal>> mapSaveBet = new Hashtable<>();
            Hashtable<String, BigDecimal> setSave1 = new Hashtable<>();
            Hashtable<String, BigDecimal> setSave2 = new Hashtable<>();
            Hashtable<String, BigDecimal> setSave3 = new Hashtable<>();
            mapSaveBet.put("save_1", setSave1);
            mapSaveBet.put("save_2", setSave2);
            mapSaveBet.put("save_3", setSave3);

            // Held in memory only; it reaches storage on the next save or delete.
            savedBets.put(key, mapSaveBet);
        }
    }

    //FillSaved AREA data into view
    private void fillSavedBetData() {
        //Check if Data exists in bet container
        if(savedBets.containsKey(key) &&
           savedBets.get(key) != null &&
           savedBets.get(key).size() != 0) {
            // Each slot is checked on its own, so filled and empty slots can mix.
            checkDataPosition(1);
            checkDataPosition(2);
            checkDataPosition(3);
        } else {
            //Set all bets to off state
            setDataOption(1, true);
            // With no entry or zero slots for the key, all three show as empty.
            setDataOption(2, true);
            setDataOption(3, true);
        }
    }

    //Load desired data from AREA data Layout
    private void checkDataPosition(int position) {
        // Position 3 gives "save_3"; a slot that is missing, null or has zero bets is drawn empty.
        String savePosition = "save_" + position;
        if(savedBets.get(key).containsKey(savePosition)) {
            Hashtable<String, BigDecimal> positionBets = savedBets.get(key).get(savePosition);
            if (positionBets != null &&
                positionBets.size() > 0)
                setDataOption(position, false);
            else
                setDataOption(position, true);
        } else
            setDataOption(position, true);
    }

    //Set Save informataion for selected position
    private void setDataOption(int position, boolean empty) {
        // Empty look: off icon, shared empty title, normal weight, delete icon INVISIBLE so it
        // keeps its space. A position outside 1 to 3 changes nothing.
        if(empty) {
            switch (position) {
                case 1:
                    icSave1.setImageResource(R.drawable.icon_save_bet_off);
                    tvSaveTitle1.setText(getContext().getString(R.string.title_roulette_save_bet_empty));
                    tvSaveTitle1.setTypeface(null, Typeface.NORMAL);
                    ivSaveDelete1.setVisibility(INVISIBLE);
                    break;
                case 2:
                    icSave2.setImageResource(R.drawable.icon_save_bet_off);
                    tvSaveTitle2.setText(getContext().getString(R.string.title_roulette_save_bet_empty));
                    tvSaveTitle2.setTypeface(null, Typeface.NORMAL);
                    ivSaveDelete2.setVisibility(INVISIBLE);
                    break;
                case 3:
                    icSave3.setImageResource(R.drawable.icon_save_bet_off);
                    tvSaveTitle3.setText(getContext().getString(R.string.title_roulette_save_bet_empty));
                    tvSaveTitle3.setTypeface(null, Typeface.NORMAL);
                    ivSaveDelete3.setVisibility(INVISIBLE);
                    break;
            }
        }else {
            // Filled look: on icon, a title per slot, bold weight, delete icon shown.
            switch (position) {
                case 1:
                    icSave1.setImageResource(R.drawable.icon_save_bet_on);
                    tvSaveTitle1.setText(getContext().getString(R.string.title_roulette_save_bet_one));
                    tvSaveTitle1.setTypeface(null, Typeface.BOLD);
                    ivSaveDelete1.setVisibility(VISIBLE);
                    break;
                case 2:
                    icSave2.setImageResource(R.drawable.icon_save_bet_on);
                    tvSaveTitle2.setText(getContext().getString(R.string.title_roulette_save_bet_two));
                    tvSaveTitle2.setTypeface(null, Typeface.BOLD);
                    ivSaveDelete2.setVisibility(VISIBLE);
                    break;
                case 3:
                    icSave3.setImageResource(R.drawable.icon_save_bet_on);
                    tvSaveTitle3.setText(getContext().getString(R.string.title_roulette_save_bet_three));
                    tvSaveTitle3.setTypeface(null, Typeface.BOLD);
                    ivSaveDelete3.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    //Listener to save current bet in position selected
    public void saveCurrentBets(int selectedSavePosition, Hashtable<String, BigDecimal> currentBets) {
        // Ignores negative positions, positions of 3 or more, and calls made before loadSavedBet.
        // Position 0 stores currentBets as "save_1", replacing that slot's map with the caller's
        // map object, then writes the whole table and redraws.
        if (selectedSavePosition >= 0) {
            //Check if bet container is valid
            if ((savedBets != null) &&
                (savedBets.get(key) != null) &&
                (savedBets.get(key).size() == 3) && selectedSavePosition < savedBets.get(key).size()) {
                //Bind new data to container
                savedBets.get(key).put("save_" + (selectedSavePosition+1), currentBets);

                //Save File changes
                RouletteSaveBetUtils.saveCurrentBet(savedBets, getContext());

                //Update screen view
                fillSavedBetData();
            }
        }
    }
}
