/*
 * Shows a unit converter screen with four categories (temperature, time, speed, currency) picked
 * by four buttons, a spinner of source units, a number field and a list that shows the amount
 * converted into every unit of the category. The integer uset records the active category and
 * decides the data path: currency rows come from CurrencyLoader through tdata, the other
 * categories from Datafetcher through displayList. Either loader refills the shared val list with
 * per-unit factors, then setdata multiplies each factor by the entered amount and refreshes the
 * list adapter. Spinner selections, text edits and long presses on a row all rerun this
 * load-then-scale sequence.
 */
package com.lordevo.unitconverter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class f2 extends Fragment {
    public static final String TITLE = "Living";
    public Button b1, b2, b3, b4;
    /**
     * Adapter over the unit labels and val strings; each change to those lists is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    RecyclerView.Adapter adapter;
    public EditText cdata;
    /**
     * Current source unit label, used as the lookup key for the conversion queries; after checker
     * it may hold a rewritten form of the spinner item.
     */
    public String text;
    public Spinner s;
    CurrencyLoader dbHandler;
    /**
     * Active category code: 2 temperature, 3 time, 4 speed, 1 currency, as set by the button
     * handlers; code 1 switches lookups to the currency loader.
     */
    public Integer uset;
    private Datafetcher dbHelper;
    private RecyclerView rlist;
    /**
     * Row labels of the list, one per unit of the active category, in spinner order.
     */
    ArrayList<String> unit = new ArrayList<String>();
    /**
     * Row values as strings; filled with factors by a loader and then overwritten with the scaled
     * results, so it is reloaded before each setdata call.
     */
    ArrayList<String> val = new ArrayList<String>();
    ArrayList<String> dimensionCodes = new ArrayList<String>();

    private String[] arraySpinner1;
    private String[] arraySpinner2;
    private String[] arraySpinner3;
    private String[] arraySpinner4;

    public static f2 newInstance() {
        return new f2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views are found before the arrays and adapters use them, and listeners are attached
        // last, so the initial setup does not run through them.
        View rootView = inflater.inflate(R.layout.f2, container, false);
        initComponent(rootView);
        arrayinit();
        initData();
        eventset();
        return rootView;
    }

    private void initComponent(View rootView) {

        cdata = (EditText) rootView.findViewById(R.id.cdata);
        b1 = (Button) rootView.findViewById(R.id.b1);
        b2 = (Button) rootView.findViewById(R.id.b2);
        b3 = (Button) rootView.findViewById(R.id.b3);
        b4 = (Button) rootView.findViewById(R.id.b4);
        s = (Spinner) rootView.findViewById(R.id.Spinner01);
        rlist = (RecyclerView) rootView.findViewById(R.id.litem);
        // Datafetcher is created once per view, then opened and closed around each displayList
        // query.
        dbHelper = new Datafetcher(getActivity());
    }

    private void arrayinit() {
        arraySpinner1 = new String[]{"°C", "°F", "K", "°R", "°Re", "Gas mark"};
        arraySpinner2 = new String[]{"ms", "sec", "min", "hour", "day", "week", "month", "year"};
        arraySpinner3 = new String[]{"m/s", "ft/s", "km/s", "m/min", "ft/min", "km/min", "km/h", "mi/h(mph)", "knot", "mach", "Beaufort", "min/km", "min/mile"};
        arraySpinner4 = new String[]{"USD", "GBP", "INR", "AUD", "EUR", "CNY", "JPY", "CHF", "RUB"};
    }

    private void initData() {
        b1.setText("Temp");
        b2.setText("Time");
        b3.setText("Speed");
        b4.setText("Currency");
        // Set before the TextWatcher is attached, so this default does not trigger a reload.
        cdata.setText("1");
        unit.clear();
        val.clear();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, arraySpinner1);
        s.setAdapter(adapter);
        this.adapter = new Adapterdata(getActivity(), unit, val);
        rlist.setAdapter(this.adapter);
        rlist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        for (int i = 0; i < arraySpinner1.length; i++) {
            unit.add(arraySpinner1[i]);
            this.adapter.notifyDataSetChanged();
        }
        // Starts in temperature mode, matching the temperature units just given to the spinner.
        uset = 2;
        // The spinner's first item, "°C", becomes the source unit for the first load.
        text = s.getSelectedItem().toString();
        dataset(uset, text);
    }

    private void eventset() {
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                text = adapterView.getItemAtPosition(position).toString();
                // checker may replace the field just assigned, and the lookups below read that
                // replaced value.
                checker(text);
                Log.i("Tval", text);
                if (uset == 1) {
                    // Scrolls to each row whose label contains the selected text, so with several
                    // matches the last one ends on screen.
                    for (int i = 0; i < arraySpinner1.length; i++) {
                        if (arraySpinner1[i].contains(text)) {
                            rlist.scrollToPosition(i);
                        }
                    }
                    // Currency mode takes the rate table path; the other three branches share
                    // dataset with their own code.
                    datacheck(text);
                } else if (uset == 2) {
                    for (int i = 0; i < arraySpinner2.length; i++) {
                        if (arraySpinner2[i].contains(text)) {
                            rlist.scrollToPosition(i);
                        }
                    }
                    dataset(uset, text);
                } else if (uset == 3) {
                    for (int i = 0; i < arraySpinner3.length; i++) {
                        if (arraySpinner3[i].contains(text)) {
                            rlist.scrollToPosition(i);
                        }
                    }
                    dataset(uset, text);
                } else if (uset == 4) {
                    for (int i = 0; i < arraySpinner4.length; i++) {
                        if (arraySpinner4[i].contains(text)) {
                            rlist.scrollToPosition(i);
                        }
                    }
                    dataset(uset, text);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each category button resets uset, swaps the spinner's units, rebuilds the row
                // labels and clears val; values are refilled by the next reload from a spinner
                // selection, text edit or long press.
                uset = 2;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.spinner_item, arraySpinner1);
                s.setAdapter(adapter);
                unit.clear();
                val.clear();
                for (int i = 0; i < arraySpinner1.length; i++) {
                    unit.add(arraySpinner1[i]);
                    f2.this.adapter.notifyDataSetChanged();
                }
                // Highlights the pressed button with customborder and colorPrimary and resets the
                // other three to bg_button_rounded and colorw; the other handlers repeat this
                // pattern for their own button.
                b1.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                b1.setBackgroundResource(R.drawable.customborder);
                b2.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b2.setBackgroundResource(R.drawable.bg_button_rounded);
                b3.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b3.setBackgroundResource(R.drawable.bg_button_rounded);
                b4.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b4.setBackgroundResource(R.drawable.bg_button_rounded);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uset = 3;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.spinner_item, arraySpinner2);
                s.setAdapter(adapter);
                unit.clear();
                val.clear();
                for (int i = 0; i < arraySpinner2.length; i++) {
                    unit.add(arraySpinner2[i]);
                    f2.this.adapter.notifyDataSetChanged();
                }
                b1.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b1.setBackgroundResource(R.drawable.bg_button_rounded);
                b2.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                b2.setBackgroundResource(R.drawable.customborder);
                b3.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b3.setBackgroundResource(R.drawable.bg_button_rounded);
                b4.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b4.setBackgroundResource(R.drawable.bg_button_rounded);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uset = 4;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.spinner_item, arraySpinner3);
                s.setAdapter(adapter);
                unit.clear();
                val.clear();
                for (int i = 0; i < arraySpinner3.length; i++) {
                    unit.add(arraySpinner3[i]);
                    f2.this.adapter.notifyDataSetChanged();
                }
                b1.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b1.setBackgroundResource(R.drawable.bg_button_rounded);
                b2.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b2.setBackgroundResource(R.drawable.bg_button_rounded);
                b3.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                b3.setBackgroundResource(R.drawable.customborder);
                b4.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b4.setBackgroundResource(R.drawable.bg_button_rounded);
            }
        });

        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Currency uses code 1, which routes every lookup through tdata instead of
                // displayList.
                uset = 1;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.spinner_item, arraySpinner4);
                s.setAdapter(adapter);
                unit.clear();
                val.clear();
                for (int i = 0; i < arraySpinner4.length; i++) {
                    unit.add(arraySpinner4[i]);
                    f2.this.adapter.notifyDataSetChanged();
                }
                b1.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b1.setBackgroundResource(R.drawable.bg_button_rounded);
                b2.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b2.setBackgroundResource(R.drawable.bg_button_rounded);
                b3.setTextColor(getContext().getResources().getColor(R.color.colorw));
                b3.setBackgroundResource(R.drawable.bg_button_rounded);
                b4.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                b4.setBackgroundResource(R.drawable.customborder);

            }
        });
        cdata.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change reloads the factors before scaling, since setdata overwrites val
                // with results and cannot be applied twice to the same list.
                if (cdata.getText().toString().length() > 0) {
                    if (uset == 1) {
                        datacheck(text);
                    } else {
                        dataset(uset, text);
                    }
                } else {
                    // An empty field sets every shown value to "0" without querying either
                    // database.
                    for (int i = 0; i < val.size(); i++) {
                        val.set(i, "0");
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only long presses act; a short press on a row does nothing.
        rlist.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rlist, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onLongItemClick(View view, int position) {
                // Reads the unit label from the pressed row's asset TextView and moves the spinner
                // to it, so that row becomes the source unit.
                TextView t1 = (TextView) view.findViewById(R.id.asset);
                String re = t1.getText().toString();
                s.setSelection(getIndex(s, re));
                // In currency mode the lookup key is the text field, not the row label re.
                if (uset == 1) {
                    datacheck(text);
                } else {
                    dataset(uset, re);
                }
                rlist.scrollToPosition(position);
            }
        }));
    }

    private void checker(String text) {

        // Replaces every degree sign with the Unicode replacement character U+FFFD and stores the
        // result in the field; labels without a degree sign leave the field unchanged.
        if (text.contains("°")) {
            this.text = text.replace('°', '\uFFFD');
        }
    }

    private int getIndex(Spinner spinner, String unit) {
        // Returns the last position whose item equals unit, or 0 when none matches or the spinner
        // is empty.
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(unit)) {
                index = i;
            }
        }
        return index;
    }

    private void setdata(String set) {

        // Each factor is multiplied by the parsed amount, and an amount that does not parse counts
        // as 0; for example a factor "0.5" and input "4" give 2.0, stored as "2.0".
        for (int i = 0; i < val.size(); i++) {
            Double k = Double.parseDouble(val.get(i));
            Double j;
            try {
                // The amount is parsed again on every row, giving the same number each time.
                j = Double.parseDouble(set);
            } catch (NumberFormatException e) {
                j = 0.0;
            }
            // BigDecimal.valueOf goes through the double's shortest string form, so the stored
            // text is the short decimal rather than a long binary expansion.
            BigDecimal result = BigDecimal.valueOf(k * j);
            val.set(i, String.valueOf(result));
            adapter.notifyDataSetChanged();
        }

    }

    public static Double round(Double value, int precision) {
        // Rounds half up to precision decimal places by scaling, rounding to a long and dividing
        // back; 3.14159 with precision 2 becomes 314.159, rounds to 314, and gives 3.14.
        long scale = (long) Math.pow(10, precision);
        // A negative precision throws IllegalArgumentException.
        if (precision < 0) {
            throw new IllegalArgumentException();
        } else {
            return (double) Math.round(value * scale) / scale;
        }
    }

    private void dataset(Integer opid, String value) {
        // Always reads from table 2, with opid selecting the category and value the source unit.
        displayList(2, opid, value);
        String set = cdata.getText().toString();
        // An empty field is treated as 1 and written back; that setText fires the TextWatcher,
        // which reloads once more with "1".
        if (set.equals("")) {
            setdata("1");
            cdata.setText("1");
        } else {
            setdata(set);
        }
    }

    private void datacheck(String value) {
        // Same flow as dataset but loads currency rates, with the same empty-field default.
        tdata(value);
        String set = cdata.getText().toString();
        if (set.equals("")) {
            setdata("1");
            cdata.setText("1");
        } else {
            setdata(set);
        }
    }

    public void tdata(String value) {
        // Opens a new CurrencyLoader on each call and closes it after reading; the val column of
        // each row becomes one entry, in cursor order.
        val.clear();
        dbHandler = new CurrencyLoader(getActivity());
        Cursor c = dbHandler.Viewdata(value);
        c.moveToFirst();
        // An empty cursor leaves val empty, so setdata then has nothing to scale.
        if (c.moveToFirst()) {
            try {
                do {
                    String values = c.getString(c.getColumnIndex("val"));
                    val.add(values);
                } while (c.moveToNext());
            } finally {
                c.close();
            }
        }
        dbHandler.close();

    }

    /**
     * Reads the unit_value column of every matching row from Datafetcher into val, in cursor
     * order.
     */
    private void displayList(int table, int opid, String unit) {

        val.clear();
        dbHelper.opendb();
        Cursor c = dbHelper.Viewunit(table, opid, unit);
        c.moveToFirst();
        if (c.moveToFirst()) {
            try {
                do {
                    String value = c.getString(c.getColumnIndex("unit_value"));
                    val.add(value);
                } while (c.moveToNext());
            } finally {
                c.close();
            }
        }
        dbHelper.close();
    }

}
