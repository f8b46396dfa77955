/*
 * A RecyclerView adapter over a list of HistoryDate days owned by the caller, with each row a text
 * view showing the day's label. setCurrentDate stores the chosen day and rebinds every row, so the
 * rows matching that day show as selected. A tap only reports its day to the listener, so the
 * listener must call setCurrentDate itself for the mark to move.
 */
package gameplay.casinomobile.controls.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameplay.casinomobile.R;

import java.util.ArrayList;

/**
 * The days to search, the current one marked; a tap on a day is handed to OnDateChange.
 */
public class ListDateAdapter extends RecyclerView.Adapter<ListDateAdapter.DateHolder> {
    public interface OnDateChange {
        void onDateChange(HistoryDate historyDate);
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        DateHolder(View view) {
            super(view);
        }
    }

    private final ArrayList<HistoryDate> dates;
    private final OnDateChange listener;
    /**
     * Null until setCurrentDate is called; isSameDate returns false for null, so no row is
     * selected before then.
     */
    private HistoryDate currentDate;

    public ListDateAdapter(ArrayList<HistoryDate> dates, OnDateChange listener) {
        this.dates = dates;
        this.listener = listener;
    }

    public void setCurrentDate(HistoryDate currentDate) {
        this.currentDate = currentDate;
        // Rebinds all rows, because the old and new selected positions are not tracked.
        notifyDataSetChanged();
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_history_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        // Final so that the click listener, set again on every bind, reports the day now bound and
        // not an earlier day of a recycled row.
        final HistoryDate date = dates.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(date.getLabel());
        view.setSelected(date.isSameDate(currentDate));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateChange(date);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
