/*
 * Dialog that shows a table's bet limits as a spinner of limit ranges for this table and for the
 * other active tables of the same game, plus a list of per-bet-type limits. newInstance stores the
 * GameInfo in the arguments. onCreateView binds the views, injects the bus and the user, builds
 * the spinner from the user's table limits, preselects the limit in use and then fills the list
 * through listLimits. Choosing a range of this table posts EventChangeLimit and keeps the dialog
 * open, while a range of another table posts EventLimitSelected and dismisses it. onStart sizes
 * the window as a fraction of the screen, depending on orientation.
 */
package gameplay.casinomobile.controls;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import gameplay.casinomobile.domains.messages.BetTypeLimit;
import gameplay.casinomobile.domains.messages.LobbyTableLimit;
import gameplay.casinomobile.domains.messages.TableLimit;
import gameplay.casinomobile.events.EventChangeLimit;
import gameplay.casinomobile.events.EventLimitSelected;
import gameplay.casinomobile.utils.Configuration;

import java.util.ArrayList;

import javax.inject.Inject;

public class LimitSelector extends DialogFragment {
  @Inject Bus mBus;
  @BindView(R.id.bet_type_limits) public ListView betTypeLimits;
  @Inject User mPlayer;
  private GameInfo gameInfo;
  @BindView(R.id.limit_picker) public Spinner limitPicker;
  /**
   * Spinner position of the limit in use. onCreateView overwrites the initial 1 with getSelection,
   * which may be -1. The item listener and LimitPickerAdapter.getView both read it.
   */
  int selection = 1;

  /**
   * gameInfo goes into the arguments, and onCreateView takes it from there, so a dialog recreated
   * after a rotation has it.
   */
  public static LimitSelector newInstance(GameInfo selectedGame) {
    LimitSelector dialog = new LimitSelector();
    Bundle arguments = new Bundle();
    arguments.putSerializable("gameInfo", selectedGame);
    dialog.setArguments(arguments);
    return dialog;
  }

  /**
   * betTypeLimits must already be bound. Dice, fantan, fish-prawn-crab and xoc dia tables get the
   * Sicbo layout, roulette tables get the roulette layout, and every other game gets the plain
   * list.
   */
  public void listLimits(GameInfo selectedGame) {
    String shortName = Configuration.gameName(selectedGame.tableId);
    if (shortName.equals("sicbo") || shortName.equals("colordice") || shortName.equals("fantan") ||
        shortName.equals("super_fantan") || shortName.equals("fish_prawn_crab" ) ||
        shortName.equals("xoc_dia")) {
      betTypeLimits.setAdapter(new SicboBetTypeLimitsAdapter(selectedGame.betTypeLimits));
    } else if (shortName.equals("roulette") || shortName.equals("super_roulette")) {
      betTypeLimits.setAdapter(new RouletteBetTypeLimitsAdapter(selectedGame.betTypeLimits));
    } else {
      betTypeLimits.setAdapter(new BetTypeLimitsAdapter(selectedGame.betTypeLimits));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().setTitle(getString(R.string.title_dialog_limit));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.fragment_limit_selector, container, false);

    // Binding and injection must come before the next lines, which use mPlayer and limitPicker.
    ButterKnife.bind(this, view);
    ((BaseActivity) getActivity()).inject(this);

    gameInfo = (GameInfo) getArguments().getSerializable("gameInfo");
    final int tableID = gameInfo.tableId;
    TableLimit currLimits = mPlayer.findTableLimit(tableID);
    final Limit sLimit = mPlayer.findSelectedLimit(tableID);
    ArrayList<TableLimit> otherLimits = new ArrayList<>();
    int playerTableId = Configuration.getPlayerTableId(tableID);
    ArrayList<Integer> playerTables = Configuration.getPlayerTableIds(playerTableId);
    // Collect the limits of the other active tables of the same game
    for (int i = playerTables.size() - 1; i >= 0; --i) {
      if (tableID != playerTables.get(i) && Configuration.isTableActive(playerTables.get(i))) {
        TableLimit otherLimit = mPlayer.findTableLimit(playerTables.get(i));
        if (otherLimit != null) {
          otherLimits.add(otherLimit);
        }
      }
    }
    LimitPickerAdapter limitPickerAdapter = new LimitPickerAdapter(currLimits, otherLimits);
    limitPicker.setAdapter(limitPickerAdapter);
    // The result is -1 when the user has no selected limit or that limit is not among this table's
    // rows.
    selection = limitPickerAdapter.getSelection(sLimit);
    limitPicker.setSelection(selection);

    limitPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the row already marked as selected is ignored, so re-selecting the current limit
        // posts nothing.
        if (position != selection) {
          Object _item = parent.getItemAtPosition(position);
          if (_item != null && _item instanceof LobbyTableLimit) {
            LobbyTableLimit item = (LobbyTableLimit) _item;
            final long itemCode = item.code;
            // Header rows carry -1 for both code and table, so this check skips them.
            if (itemCode > 0 && item.table > 0) {
              // Same table: change the limit in place; other table: switch to it
              if (tableID == item.table) {
                // This records the new position so that getView and later selections treat it as
                // the current limit.
                selection = position;
                Limit limit = new Limit();
                limit.id = item.code;
                mBus.post(new EventChangeLimit(item.table, limit));
                ((TextView) view).setTextColor(getResources().getColor(R.color.colorGold));
              } else {
                mBus.post(new EventLimitSelected(itemCode, item.table, true));
                getDialog().dismiss();
              }
            }
          }
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    listLimits(gameInfo);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Point size = new Point();
    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
    if (Configuration.landscapeOrientation()) {
      // In landscape the dialog takes 80% of each side, so a 1920x1080 display gives 1536x864. In
      // portrait it takes 95% of the width and half the height.
      getDialog().getWindow().setLayout((int) (size.x * 0.8), (int) ( size.y * 0.8));
    }
    else {
      getDialog().getWindow().setLayout((int) (size.x * 0.95), (int) ( size.y * 0.5));
    }
  }

  /**
   * Only bet types that gameInfo.codeToName maps to a non-null name are kept, and a null array
   * gives an empty list. Each row shows the type's name and its "min - max" range.
   */
  private class BetTypeLimitsAdapter extends BaseAdapter {
    protected ArrayList<BetTypeLimit> typeLimits;

    public BetTypeLimitsAdapter(BetTypeLimit[] limits) {
      typeLimits = new ArrayList<>();
      if (limits != null) {
        for (BetTypeLimit limit : limits) {
          if (gameInfo.codeToName(limit.code) != null) {
            typeLimits.add(limit);
          }
        }
      }
    }

    @Override
    public int getCount() {
      return typeLimits.size();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public Object getItem(int position) {
      return typeLimits.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        // The view is inflated with no parent only when there is nothing to reuse. A recycled view
        // just has both texts reset.
        convertView = getActivity().getLayoutInflater().inflate(R.layout.view_bettype_limit, null);
      }

      BetTypeLimit item = typeLimits.get(position);
      ((TextView) convertView.findViewById(R.id.bet_type_name)).setText(gameInfo.codeToName(item.code).intValue());
      ((TextView) convertView.findViewById(R.id.bet_type_limit)).setText(
          String.format("%s - %s", Configuration.formatDecimal(item.min, true), Configuration.formatDecimal(item.max, true)));
      return convertView;
    }
  }

  /**
   * The rows are min per bet (the first limit's min), a "max per bet" header with no amount, then
   * one row per named bet type showing only its max. limits must hold at least one entry, because
   * limits[0] is read.
   */
  private class SicboBetTypeLimitsAdapter extends RouletteBetTypeLimitsAdapter {

    public SicboBetTypeLimitsAdapter(BetTypeLimit[] limits) {
      // The implicit super call is the empty constructor, so this class builds typeLimits itself
      // rather than using the roulette rows.
      typeLimits = new ArrayList<>();
      typeLimits.add(setType(getString(R.string.min_per_bet), -1, limits[0].min));

      typeLimits.add(setType(getString(R.string.max_per_bet), -1, -1));

      for (BetTypeLimit limit : limits) {
        final int nameid = gameInfo.codeToName(limit.code);
        if (nameid != -1) {
          typeLimits.add(setType(getString(nameid), -1, limit.max));
        }
      }
    }
  }

  private class RouletteBetTypeLimitsAdapter extends BaseAdapter {
    protected ArrayList<BetTypeLimit> typeLimits;

    public RouletteBetTypeLimitsAdapter(BetTypeLimit[] limits) {
      typeLimits = new ArrayList<>();
      typeLimits.add(setType(getString(R.string.min_per_bet), -1, limits[0].min));

      // The total maximum per hand is derived as 1000 times the first min, so a min of 5 shows
      // 5000.
      typeLimits.add(setType(getString(R.string.total_max_per_hand), -1, limits[0].min * 1000));

      typeLimits.add(setType(getString(R.string.max_per_bet), -1, -1));

      for (BetTypeLimit limit : limits) {
        final int nameid = gameInfo.codeToName(limit.code);
        if (nameid != -1) {
          typeLimits.add(setType(getString(nameid), limit.min, limit.max));
        }
      }
    }

    /**
     * A value of -1 in min or max tells getView to leave that amount out.
     */
    protected BetTypeLimit setType(String name, double min, double max) {
      BetTypeLimit limit = new BetTypeLimit();
      limit.table = gameInfo.tableId;
      limit.min = min;
      limit.max = max;
      limit.name = name;
      return limit;
    }

    public RouletteBetTypeLimitsAdapter() {
    }

    @Override
    public int getCount() {
      return typeLimits.size();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public Object getItem(int position) {
      return typeLimits.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = getActivity().getLayoutInflater().inflate(R.layout.view_bettype_limit, null);
      }

      BetTypeLimit item = typeLimits.get(position);
      ((TextView) convertView.findViewById(R.id.bet_type_name)).setText(item.name);
      // A max of -1 gives a row with an empty amount, a min of -1 shows the max alone, and
      // otherwise the row shows "min - max", for example 5 and 500 formatted as "5 - 500".
      if (item.max == -1) {
        ((TextView) convertView.findViewById(R.id.bet_type_limit)).setText("");
      }
      else if (item.min != -1) {
        ((TextView) convertView.findViewById(R.id.bet_type_limit)).setText(
            String.format("%s - %s", Configuration.formatDecimal(item.min, true), Configuration.formatDecimal(item.max, true)));
      }
      else {
        ((TextView) convertView.findViewById(R.id.bet_type_limit)).setText(
            String.format("%s", Configuration.formatDecimal(item.max, true)));
      }
      return convertView;
    }
  }

  /**
   * Rows are grouped by table: a header whose name is the table title and whose code, table, min
   * and max are all -1, followed by one row per limit with an empty name.
   */
  private class LimitPickerAdapter extends BaseAdapter {
    private final TableLimit tableLimit;
    private final ArrayList<TableLimit> otherTableLimit;
    protected ArrayList<LobbyTableLimit> typeLimits;

    // Adds the preferred other table first and returns its id, or -1 if none
    private int addPriorityLimit(ArrayList<TableLimit> otherTableLimit) {
      if (otherTableLimit != null && !otherTableLimit.isEmpty()) {
        // The game of the first other table decides the rule. For baccarat the first no-commission
        // table is preferred, for roulette games the first super_roulette table, and other games
        // get no priority table.
        TableLimit tableLimit = otherTableLimit.get(0);
        String shortName = Configuration.gameName(tableLimit.table);
        if (shortName.equals("baccarat")) {
          for (TableLimit limit : otherTableLimit) {
            if (!Configuration.isCommissionBaccarat(limit.table)) {
              addTableLimit(limit);
              return limit.table;
            }
          }
        }
        else if (shortName.equals("roulette") || shortName.equals("super_roulette")) {
          for (TableLimit limit : otherTableLimit) {
            if (Configuration.gameName(limit.table).equals("super_roulette")) {
              addTableLimit(limit);
              return limit.table;
            }
          }
        }
      }
      return -1;
    }

    private void addTableLimit(TableLimit limit) {
      // A table with no limits adds no header either, so empty groups never appear.
      if (limit.limits.size() > 0) {
        String tableTitle = getGameTitle(limit.table);
        typeLimits.add(setType(tableTitle, -1, -1, -1, -1));
        for (Limit bLimit : limit.limits) {
          typeLimits.add(setType("", bLimit.min, bLimit.max, bLimit.id, limit.table));
        }
      }
    }

    private String getGameTitle(int tableid) {
      String tableTitle;
      int titleId = Configuration.gameTitle(tableid);
      // A title id of 0 or below falls back to the literal "Table". Baccarat titles also get a
      // commission or no-commission suffix.
      if (titleId > 0) {
        tableTitle = LimitSelector.this.getString(titleId);
        String shortName = Configuration.gameName(tableid);
        if (shortName.equals("baccarat")) {
          if (Configuration.isCommissionBaccarat(tableid)) {
            tableTitle += " " + LimitSelector.this.getString(R.string.commission_baccarat);
          }
          else {
            tableTitle += " " + LimitSelector.this.getString(R.string.no_commission_baccarat);
          }
        }
      }
      else {
        tableTitle = "Table";
      }
      return tableTitle;
    }

    /**
     * The order is the priority table, then the current table, then the remaining other tables,
     * with the priority one skipped by its id. Both arguments must be non-null, because
     * addTableLimit reads tableLimit.limits and the loop iterates otherTableLimit.
     */
    public LimitPickerAdapter(TableLimit tableLimit, ArrayList<TableLimit> otherTableLimit) {
      this.tableLimit = tableLimit;
      this.otherTableLimit = otherTableLimit;
      typeLimits = new ArrayList<>();
      int priorityLimit = addPriorityLimit(otherTableLimit);
      addTableLimit(tableLimit);
      for (TableLimit limit : otherTableLimit) {
        if (priorityLimit != limit.table) {
          addTableLimit(limit);
        }
      }
    }

    @Override
    public int getCount() {
      return typeLimits.size();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    // Header rows carry a name and cannot be selected
    @Override
    public boolean isEnabled(int position) {
      LobbyTableLimit limit = typeLimits.get(position);
      return limit.name.equals("");
    }

    @Override
    public Object getItem(int position) {
      return typeLimits.get(position);
    }

    /**
     * Returns the index of the first row of this table whose code equals sLimit.id, or -1 when
     * sLimit is null or nothing matches.
     */
    public int getSelection(Limit sLimit) {
      // Positions count header rows too. For example, with a priority table of three limits first,
      // the current table's header sits at 4 and its first limit at 5. The same code under another
      // table does not match.
      int selection = 0;
      if (typeLimits != null) {
        for (LobbyTableLimit tLimit : typeLimits) {
          if (tLimit != null && sLimit != null) {
            if (tLimit.code == sLimit.id && tLimit.table == gameInfo.tableId) {
              return selection;
            }
          }
          ++selection;
        }
      }
      return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      LobbyTableLimit item = typeLimits.get(position);
      // A fresh view is inflated on every call, so colours set for a header never carry over into
      // a limit row.
      TextView limitView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.view_limit_picker_item, null);
      if (item.name.equals("")) {
        limitView.setText(String.format("%s - %s", Configuration.formatDecimal(item.min, true), Configuration.formatDecimal(item.max, true)));
        // Only the row at selection is drawn in gold, which marks the limit in use.
        if (position == selection) {
          limitView.setTextColor(getResources().getColor(R.color.colorGold));
        }
      }
      else {
        limitView.setText(item.name);
        limitView.setTextColor(getResources().getColor(R.color.white));
        limitView.setBackgroundColor(getResources().getColor(R.color.panel_header_background_grey_normal));
      }
      return limitView;
    }

    /**
     * Limit rows use an empty name, and isEnabled and getView rely on that to tell them apart from
     * headers.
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
}
