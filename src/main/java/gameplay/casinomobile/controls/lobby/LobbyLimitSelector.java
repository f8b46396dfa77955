/*
 * Shows a dialog that lists the betting limits a player can pick for a lobby table and its related
 * tables, and announces the pick on the event bus. newInstance stores the player table id in the
 * fragment arguments. onCreateView reads that id back and gathers the TableLimit of each active
 * related table from the injected user. LimitPickerAdapter then flattens those limits into header
 * and limit rows. Tapping a limit row posts EventLimitSelected and dismisses the dialog, and
 * onStart sizes the window to a share of the screen that depends on orientation.
 */
package gameplay.casinomobile.controls.lobby;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.GameInfo;
import gameplay.casinomobile.domains.Limit;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.LobbyTableLimit;
import gameplay.casinomobile.domains.messages.TableLimit;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;

import javax.inject.Inject;

public class LobbyLimitSelector extends DialogFragment {

    private GameInfo gameInfo;
    private int tableID;

    /**
     * mBus and mPlayer are filled by the activity's inject call in onCreateView, so they are null
     * before that call.
     */
    @Inject
    Bus mBus;
    @Inject
    User mPlayer;

    /**
     * Build the dialog here rather than with new, because onCreateView reads the "tableID"
     * argument and expects it to be set.
     */
    public static LobbyLimitSelector newInstance(GameInfo info, int tableId) {
        LobbyLimitSelector selector = new LobbyLimitSelector();
        selector.gameInfo = info;
        // The table id is mapped to its player table id once, here, and kept in the arguments,
        // which a dialog recreated after a rotation gets back. onCreateView later expands that id
        // into the related table ids.
        Bundle arguments = new Bundle();
        arguments.putInt("tableID", Configuration.getPlayerTableId(tableId));
        selector.setArguments(arguments);

        return selector;
    }

    /**
     * The spinner is bound but hidden in onCreateView, so choices appear only in the bet type
     * list.
     */
    @BindView(R.id.limit_picker) public Spinner limitPicker;
    @BindView(R.id.bet_type_limits) public ListView betTypeLimits;

    @Override public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().setTitle(this.getString(R.string.title_dialog_limit));
        // requestWindowFeature has to come before the dialog gets its content, which
        // DialogFragment adds after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_limit_selector, container, false);
        ButterKnife.bind(this, view);
        ((BaseActivity)getActivity()).inject(this);

        limitPicker.setVisibility(View.GONE);

        final ArrayList<TableLimit> listTableLimit = new ArrayList<>();

        tableID = getArguments().getInt("tableID");
        // Expands the stored player table id into the ids of its related tables.
        ArrayList<Integer> arrayIds = Configuration.getPlayerTableIds(tableID);

        // Walks the ids from last to first, so sections appear in reverse of the configured order.
        // Inactive tables and tables the player has no limit for are left out, so for ids [a, b,
        // c] with b inactive the list holds c then a.
        for (int i = arrayIds.size() - 1; i >= 0; i--) {
            if (!Configuration.isTableActive(arrayIds.get(i))) {
                continue;
            }

            TableLimit tableLimit = mPlayer.findTableLimit(arrayIds.get(i));

            if (tableLimit != null) {
                listTableLimit.add(tableLimit);
            }
        }

        // With no limits the list gets no adapter and stays empty.
        if (listTableLimit.size() > 0) {
            LimitPickerAdapter limitAdapter = new LimitPickerAdapter(listTableLimit);
            betTypeLimits.setAdapter(limitAdapter);
        }

        betTypeLimits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final Object item = parent.getItemAtPosition(position);
                // Header rows carry -1 for code and table, so only real limit rows pass the
                // positive check and post an event.
                if (item instanceof LobbyTableLimit) {
                    LobbyTableLimit limit = (LobbyTableLimit)item;
                    if (limit.code > 0 && limit.table > 0) {
                        mBus.post(new EventLimitSelected(limit.code, limit.table, false));
                        getDialog().dismiss();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Flattens the table limits into one list of LobbyTableLimit rows, where a non-empty name
     * marks a table header and an empty name marks a selectable limit.
     */
    private class LimitPickerAdapter extends BaseAdapter {
        private final ArrayList<TableLimit> tableLimit;
        protected ArrayList<LobbyTableLimit> typeLimits;

        public LimitPickerAdapter(ArrayList<TableLimit> tableLimit) {
            this.tableLimit = tableLimit;

            typeLimits = new ArrayList<LobbyTableLimit>();

            // Each table gets a header row followed by one row per limit
            for (TableLimit limitTable : tableLimit) {
                // Used when the table has no title resource, since gameTitle then returns zero or
                // less.
                String tableTitle = "Table";

                int intTitle = Configuration.gameTitle(limitTable.table);
                if (intTitle > 0) {
                    tableTitle = getString(intTitle);
                    // Baccarat headers also say whether the table takes commission.
                    if ( Configuration.gameName(limitTable.table).equals("baccarat") ) {
                        if(Configuration.isCommissionBaccarat(limitTable.table))
                            tableTitle += " " + getString(R.string.commission_baccarat);
                        else
                            tableTitle += " " + getString(R.string.no_commission_baccarat);
                    }
                }

                // A table with no limits gets no header, so no empty section is shown.
                if (limitTable.limits.size() > 0) {
                    typeLimits.add(setType(tableTitle, -1, -1, -1, -1));
                }

                for (Limit limit : limitTable.limits) {
                    typeLimits.add(setType("", limit.min, limit.max, limit.id, limitTable.table));
                }
            }
        }

        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int i) {
            return typeLimits.get(i);
        }

        public int getCount() {
            return typeLimits.size();
        }

        /**
         * Only limit rows, which have an empty name, can be tapped, and header rows are disabled.
         */
        @Override
        public boolean isEnabled(int position) {
            if (typeLimits.get(position).name.equals("")) {
                return true;
            } else {
                return false;
            }
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            LobbyTableLimit limit = typeLimits.get(position);
            // Limit rows show the two bounds formatted by Configuration.formatDecimal and joined
            // as "min - max", while headers show the title in a different layout.
            if ( limit.name.equals("") ) {
                view = (TextView)getActivity().getLayoutInflater().inflate(R.layout.view_limit_picker_item, null);
                view.setText(String.format("%s - %s", Configuration.formatDecimal(limit.min, true), Configuration.formatDecimal(limit.max, true)));
            } else {
                view = (TextView)getActivity().getLayoutInflater().inflate(R.layout.view_side_menu_not_icon, null);
                view.setText(limit.name);
            }
            view.setGravity(Gravity.CENTER);

            return view;
        }

        /**
         * Builds one row: headers pass -1 for every number, and limit rows pass an empty name.
         */
        protected LobbyTableLimit setType(String name, double min, double max, long code, int table) {
            LobbyTableLimit limit = new LobbyTableLimit();
            limit.table = table;
            limit.code = code;
            limit.min = min;
            limit.max = max;
            limit.name = name;

            return limit;
        }
    }

    /**
     * Sets the window size as a fraction of the display: 55% by 80% in landscape and 95% by 50% in
     * portrait. On a 1920 by 1080 landscape display that gives 1056 by 864, and the int cast drops
     * any fraction.
     */
    @Override public void onStart() {
        super.onStart();

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);

        if (Configuration.landscapeOrientation()) {
            getDialog().getWindow().setLayout((int)(size.x * 0.55), (int)(size.y * 0.8));
        } else {
            getDialog().getWindow().setLayout((int)(size.x * 0.95), (int)(size.y * 0.5));
        }
    }
}
