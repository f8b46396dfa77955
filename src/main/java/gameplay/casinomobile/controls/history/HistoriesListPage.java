/*
 * A fragment that shows the player's history for one day at a time and loads the results in pages.
 * The day is chosen from a horizontal strip of 21 days. Each search posts an EventSearchHistory on
 * the Otto bus with the day's start and end millis and a page number. show takes a page of results
 * and either replaces the list or appends to it, depending on currentPage. Tapping a row posts an
 * EventRequestBundleResult for that History. search, show and showMore share currentDate and
 * currentPage, and the player's per-tag query and submit timers limit how often searches go out.
 */
package gameplay.casinomobile.controls.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;

import gameplay.casinomobile.R;
import gameplay.casinomobile.core.BaseActivity;
import gameplay.casinomobile.domains.User;
import gameplay.casinomobile.domains.messages.History;
import gameplay.casinomobile.events.EventRequestBundleResult;
import gameplay.casinomobile.events.EventSearchHistory;

import java.util.ArrayList;

import javax.inject.Inject;

public class HistoriesListPage extends Fragment implements ListDateAdapter.OnDateChange {
    private String TAG = "history";
    /**
     * A page with fewer items than this is treated as the last one, so show hides the show-more
     * button.
     */
    private static final int MAX_RESULT = 20;
    private static final int NUMBER_DATE = 21;
    @BindView(R.id.histories)
    HistoriesListView historiesList;
    @Inject
    Bus mBus;
    @Inject
    User mPlayer;
    @BindView(R.id.list_date)
    RecyclerView rvListDate;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;

    protected ListDateAdapter adapter;
    protected ArrayList<HistoryDate> listDate;
    /**
     * The day whose results are listed. search compares a new date against it to decide whether to
     * switch days and update the strip's selection.
     */
    private HistoryDate currentDate; 
    private int currentPage = 0;

    public HistoriesListPage() {
    }

    public static HistoriesListPage newInstance(Bus bus) {
        HistoriesListPage fragment = new HistoriesListPage();
        fragment.mBus = bus;
        return fragment;
    }

    private void setUpListDate() {
        listDate = new ArrayList<>();
        // init list date
        for (int i = NUMBER_DATE - 1; i >= 0; i--) {
            // i runs from 20 down to 0, so prepare gets offsets -20, -19 … 0 in that order, and
            // the entry with offset 0 ends up at index 20.
            HistoryDate historyDate = new HistoryDate();
            historyDate.prepare(i*-1);
            listDate.add(historyDate);
        }

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvListDate.setLayoutManager(llm);
        adapter = new ListDateAdapter(listDate, this);
        rvListDate.setAdapter(adapter);
        // Index NUMBER_DATE - 1 = 20 is the entry prepared with offset 0, the same offset
        // currentDate gets in onCreateView.
        rvListDate.scrollToPosition(NUMBER_DATE - 1);
    }

    private void showToast(String text) {        
        // If the activity is not a BaseActivity, the message is dropped without any notice.
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showToast(text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_histories_list, container, false);
        ButterKnife.bind(this, rootView.getRootView());

        ((BaseActivity)getActivity()).inject(this);

        // currentDate must be set before the first search, because search compares the requested
        // date against it.
        currentDate = new HistoryDate();
        currentDate.prepare(0);
        setUpListDate();

        historiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object item = adapterView.getItemAtPosition(position);
                // Only History items post a request; taps on any other item are ignored.
                if(item != null && item instanceof History) {
                    History historyItem = (History)item;
                    mBus.post(new EventRequestBundleResult(historyItem));
                }
            }
        });

        // When the 60000 ms query check fails, the first search is skipped and the busy toast is
        // shown. show resets the query time to 0 once results arrive.
        if(!mPlayer.isValidQueryInterval(TAG, 60000L)) {
            showToast(getString(R.string.search_busy_error));
        } else {
            adapter.setCurrentDate(currentDate);
            search(currentDate, 0);
        }
        return rootView;
    }

    // Implement interface
    @Override
    public void onDateChange(HistoryDate historyDate) {
        search(historyDate, 0);
    }

    /**
     * A null date, or a call made while the 5000 ms submit check fails, only shows the busy toast
     * and posts nothing. currentPage is updated before the request so that the later show call
     * knows whether to replace or append.
     */
    public void search(HistoryDate date, int page) {
        if(date != null) {
            if(!mPlayer.isAllowSubmitInterval(TAG, 5000L)) {
                showToast(getString(R.string.search_busy_error));
                return;
            }

            this.currentPage = page;
            if(!date.isSameDate(currentDate)) {
                currentDate = date;
                adapter.setCurrentDate(currentDate);
                show(null);
            }
            // The button stays hidden while a request is pending, and show makes it visible again
            // only after a full page.
            tvShowMore.setVisibility(View.GONE);

            // Both timers are stamped with the current time, so the next interval checks measure
            // from this request.
            mPlayer.setQueryTime(TAG, System.currentTimeMillis());
            mPlayer.setSubmitInterval(TAG, System.currentTimeMillis());
            mBus.post(new EventSearchHistory(date.toStartOfDayMillis(), date.toEndOfDayMillis(), currentPage));
        } else {
            showToast(getString(R.string.search_busy_error));
        }
    }

    @OnClick(R.id.tv_show_more)
    public void showMore() {
        // This asks for the next page of the same day. For example, after page 0 it loads page 1,
        // and show then appends those rows.
        search(this.currentDate, this.currentPage + 1);
    }

    public void show(History[] histories) {
        if(this.historiesList != null && histories != null) {
            mPlayer.setQueryTime(TAG, 0L);
            // The page number is read when results arrive, so each show call must answer the most
            // recent search.
            if(this.currentPage == 0) {
                this.historiesList.show(histories);
            } else {
                this.historiesList.addMore(histories);
            }
            
            // hide 'tv_show_more' button if item's count less than max result
            if(histories.length < MAX_RESULT)
                tvShowMore.setVisibility(View.GONE);
            else
                tvShowMore.setVisibility(View.VISIBLE);
        }
    }
}
