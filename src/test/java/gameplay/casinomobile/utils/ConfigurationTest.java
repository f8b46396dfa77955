/*
 * Queries Configuration by table id for static table data, player-table grouping, lobby tabs and
 * studio assets. It also checks the open tables given through setTables and decimal formatting.
 */
package gameplay.casinomobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameplay.casinomobile.R;
import gameplay.casinomobile.domains.messages.TableInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The table registry: static data from tables.json, open tables from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    @Test
    public void tablesReadTheirStaticData() {
        assertEquals("lucky_baccarat", Configuration.gameName(5));
        assertEquals("virtual_squeeze", Configuration.gameType(32));
        assertEquals("R15", Configuration.gameDisplayID(15));
        assertEquals(3, Configuration.tableStudio(7));
        assertTrue(Configuration.turboTable(102) && !Configuration.isCommissionBaccarat(102));
        assertTrue(Configuration.super98Table(13) && Configuration.isCommissionBaccarat(13));
        assertEquals(R.string.game_xoc_dia, Configuration.gameTitle(19));
        assertEquals(R.drawable.icon_roulette, Configuration.gameIcon(15));
        // An unknown id gives an empty name and 0 for a resource.
        assertEquals("", Configuration.gameName(999));
        assertEquals(0, Configuration.gameTitle(999));
    }

    @Test
    public void playerTablesGroupTheTablesOfOneDealer() {
        // Table 104 belongs to player table 4, whose id list holds 4 and 104; an id in no group,
        // such as 77, lists only itself.
        assertEquals(4, Configuration.getPlayerTableId(104));
        assertEquals(Arrays.asList(4, 104), Configuration.getPlayerTableIds(4));
        assertTrue(Configuration.isSameTable(1, 101));
        assertFalse(Configuration.isSameTable(1, 2));
        assertEquals(Arrays.asList(77), Configuration.getPlayerTableIds(77));
    }

    @Test
    public void tabsListPlayerTablesByIcon() {
        assertEquals(7, Configuration.TABLE_ICON_LIST.size());
        // TABLE_TAB_LIST is keyed by icon, so the icon at index 3 leads to tables 4 and 15, the
        // roulette tab LobbyTest opens.
        assertEquals(Arrays.asList(4, 15), Configuration.TABLE_TAB_LIST.get(Configuration.TABLE_ICON_LIST.get(3)));
    }

    @Test
    public void openTablesComeFromTheServersList() {
        TableInfo open = new TableInfo();
        open.id = 4;
        open.status = 1;
        TableInfo closed = new TableInfo();
        closed.id = 104;
        // Active needs status 1. Table 104 keeps its unset status and 15 is not in the list, so
        // neither is active.
        Configuration.setTables(new TableInfo[]{open, closed});
        assertTrue(Configuration.isTableActive(4));
        assertFalse(Configuration.isTableActive(104));
        assertFalse(Configuration.isTableActive(15));
    }

    @Test
    public void studioAssetsFallBackToTheCommonLook() {
        // Studio 2 gets the _2 variant; studio 1 and the call without a studio use the base name.
        assertEquals(R.drawable.lobby_table_box_2, Configuration.getStudioAsset("drawable", "lobby_table_box", 2));
        assertEquals(R.drawable.lobby_table_box, Configuration.getStudioAsset("drawable", "lobby_table_box", 1));
        assertEquals(R.drawable.table_background_roulette_port, Configuration.getStudioAsset("drawable", "table_background_roulette_port"));
    }

    @Test
    public void decimalsAreGroupedOnRequest() {
        // Grouping adds commas; without it, a whole number prints with no decimals.
        assertEquals("12,500.5", Configuration.formatDecimal(12500.5, true));
        assertEquals("12500", Configuration.formatDecimal(12500, false));
    }
}
