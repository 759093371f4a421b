/*
 * Feeds a RecyclerView with one row per unit, pairing each unit name with the value at the same
 * index of a second list. Both lists are stored as given, not copied, so any change the caller
 * makes to them shows when rows are next bound.
 */
package com.lordevo.unitconverter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapterdata extends RecyclerView.Adapter<Adapterdata.MyViewHolder> {

    private final Context context;
    private final ArrayList<String> unit;
    private final ArrayList<String> val;

    public Adapterdata(Context context, ArrayList<String> unit, ArrayList<String> val) {
        this.context = context;
        this.unit = unit;
        this.val = val;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView asset, value;

        public MyViewHolder(View itemView) {
            super(itemView);
            asset = (TextView) itemView.findViewById(R.id.asset);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself; parent still supplies the
        // layout params the inflated row is given.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position must be valid in both lists, which getItemCount ensures by staying below
        // the smaller size.
        holder.asset.setText(unit.get(position));
        holder.value.setText(val.get(position));
    }

    // the fragments refill val after unit, so only the rows that have a value are shown
    @Override
    public int getItemCount() {
        return Math.min(unit.size(), val.size());
    }
}
