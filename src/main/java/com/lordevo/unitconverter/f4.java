/*
 * Shows a unit converter for four categories (angle, data, fuel, cooking). The spinner picks the
 * source unit, the EditText holds the amount, and the RecyclerView lists every unit of the active
 * category with its converted value. Two parallel lists feed the list adapter: unit holds the
 * labels copied from one string array, and val holds factors read through Datafetcher for category
 * uset and unit text, which are then multiplied in place by the typed amount. onCreateView runs
 * initComponent, arrayinit, initData and eventset in that order, because each step uses fields set
 * by the one before.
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

/**
 * Fragment whose state is the current category number, the selected unit label and the two lists
 * shared with the RecyclerView adapter.
 */
public class f4 extends Fragment {

    /**
     * Unit labels per category, indexed by uset 1 to 4; each array also gives the row order for
     * the list.
     */
    private String[] arraySpinner1,arraySpinner2,arraySpinner3,arraySpinner4;
    public Spinner s;
    public EditText cdata;
    RecyclerView.Adapter adapter;
    private RecyclerView rlist;
    public static final String TITLE = "Misc";
    /**
     * Unit labels shown in the list; row i pairs with val at index i.
     */
    ArrayList<String> unit=new ArrayList<>();
    /**
     * Converted values as strings; filled with raw factors by displayList, then scaled in place by
     * setdata.
     */
    ArrayList<String> val=new ArrayList<>();
    ArrayList<String> dc = new ArrayList<String>();
    private Datafetcher dbHelper;
    public Button b1,b2,b3,b4;
    /**
     * Label of the unit currently selected in the spinner, passed as the query argument to
     * dataset.
     */
    public String text;
    /**
     * Active category number, 1 to 4, matching the button pressed and the array shown in the
     * spinner.
     */
    public Integer uset;

    /**
     * Factory with no arguments; the fragment keeps no bundle state.
     */
    public static f4 newInstance() {
        return new f4();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, since the fragment framework
        // adds the returned view itself.
        View rootView = inflater.inflate(R.layout.f4, container, false);
        initComponent(rootView);
        arrayinit();
        initData();
        eventset();
        return rootView;
    }

    private void initComponent(View r)
    {
        cdata = (EditText) r.findViewById(R.id.cdata);
        b1=(Button)r.findViewById(R.id.b1);
        b2=(Button)r.findViewById(R.id.b2);
        b3=(Button)r.findViewById(R.id.b3);
        b4=(Button)r.findViewById(R.id.b4);
        s = (Spinner) r.findViewById(R.id.Spinner01);
        rlist = (RecyclerView) r.findViewById(R.id.litem);

        // One helper is opened and closed again around each query in displayList.
        dbHelper = new Datafetcher(getActivity());
    }

    private void arrayinit()
    {
        //angle
        arraySpinner1 = new String[] {"rad","deg(°)","min(')","sec(\")","grad","%","circle","6400 mil","6000 mil"};

        //data
        arraySpinner2 = new String[] {"bit","Byte","kB","KiB","MiB","GiB","TiB","PiB","kbit/s",
                "Mbit/s","Gbit/s","packet","block"};
        //fuel
        arraySpinner3 = new String[] {"km/l","mi/l","km/gal(US)","mi/gal(US)","mi/gal(UK)","l/100km","km/l","mi/l","km/gal(US)","mi/gal(US)","mi/gal(UK)","l/100km"};

        //cooking
        arraySpinner4 = new String[] {"ml(cc)","teaspoon","desert spoon","tablespoon","cup(US)","cup(UK)","cup(metric)","gram[flour]","fl oz(US)","fl oz(UK)","pt(US)","pt(Uk)"};

    }

    /**
     * Puts the fragment into the angle category with an amount of 1 and fills the list for the
     * spinner's first entry.
     */
    private void initData()
    {
        b1.setText("Angle");
        b2.setText("Data");
        b3.setText("Fuel");
        b4.setText("Cooking");
        // This runs before eventset attaches the TextWatcher, so it does not trigger a recompute
        // while text is still null.
        cdata.setText("1");
        unit.clear();
        val.clear();
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,arraySpinner1);
        s.setAdapter(spinnerArrayAdapter);
        adapter = new Adapterdata(getActivity(), unit,val);
        rlist.setAdapter(adapter);
        rlist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        for (int i=0;i<arraySpinner1.length;i++)
        {
            unit.add(arraySpinner1[i]);
            adapter.notifyDataSetChanged();

        }
        // Category 1 matches arraySpinner1, which was just loaded into the spinner and the unit
        // list.
        uset=1;
        // With a fresh adapter the selection is the first entry, so the first computation uses
        // "rad".
        text = s.getSelectedItem().toString();
        dataset(uset,text);

    }

    private void eventset()
    {
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                text = parent.getItemAtPosition(position).toString();

                // May rewrite text with the degree sign swapped, so the scroll search and query
                // below use that rewritten label.
                checker(text);

                Log.i("Tval",text);
                // Scrolls the list to an entry whose label contains the selected text; when
                // several entries match, the last index wins because the loop keeps going.
                if (uset==1)
                {
                    for (int i=0;i<arraySpinner1.length;i++)
                    {
                        if (arraySpinner1[i].contains(text))
                        {
                            rlist.scrollToPosition(i);
                        }
                    }
                }
                else if (uset==2)
                {
                    for (int i=0;i<arraySpinner2.length;i++)
                    {
                        if (arraySpinner2[i].contains(text))
                        {
                            rlist.scrollToPosition(i);
                        }
                    }
                }
                else if (uset==3)
                {
                    for (int i=0;i<arraySpinner3.length;i++)
                    {
                        if (arraySpinner3[i].contains(text))
                        {
                            rlist.scrollToPosition(i);
                        }
                    }
                }
                else if (uset==4)
                {
                    for (int i=0;i<arraySpinner4.length;i++)
                    {
                        if (arraySpinner4[i].contains(text))
                        {
                            rlist.scrollToPosition(i);
                        }
                    }
                }
                // Reloads the factors for the new source unit and scales them by the current
                // amount.
                dataset(uset,text);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        cdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each category button repeats one pattern: set uset, swap the spinner's entries,
                // reload the unit labels, and restyle all four buttons.
                uset=1;
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,arraySpinner1);
                s.setAdapter(spinnerArrayAdapter);
                unit.clear();
                // val is emptied so old values are not shown against the new labels; it is
                // refilled only when dataset next runs.
                val.clear();
                for (int i=0;i<arraySpinner1.length;i++)
                {
                    unit.add(arraySpinner1[i]);
                    adapter.notifyDataSetChanged();
                }
                // The chosen button gets colorPrimary text on customborder, and the other three
                // get colorw text on the rounded background.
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
            public void onClick(View v) {

                uset=2;
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,arraySpinner2);
                s.setAdapter(spinnerArrayAdapter);
                unit.clear();
                val.clear();
                for (int i=0;i<arraySpinner2.length;i++)
                {
                    unit.add(arraySpinner2[i]);
                    adapter.notifyDataSetChanged();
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
            public void onClick(View v) {
                uset=3;
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,arraySpinner3);
                s.setAdapter(spinnerArrayAdapter);
                unit.clear();
                val.clear();
                for (int i=0;i<arraySpinner3.length;i++)
                {
                    unit.add(arraySpinner3[i]);
                    adapter.notifyDataSetChanged();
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
            public void onClick(View v) {
                uset=4;
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item,arraySpinner4);
                s.setAdapter(spinnerArrayAdapter);
                unit.clear();
                val.clear();
                for (int i=0;i<arraySpinner4.length;i++)
                {
                    unit.add(arraySpinner4[i]);
                    adapter.notifyDataSetChanged();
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

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // A non-empty field reruns the whole lookup with the current category and unit, so
                // each keystroke means one database query.
                if (cdata.getText().toString().length()>0 )
                {
                    dataset(uset,text);

                }
                else
                {
                    // An empty field shows every value as "0" without querying the database.
                    for (int i=0;i<val.size();i++)
                    {
                        val.set(i, "0");

                        adapter.notifyDataSetChanged();
                    }
                }

            }

            public void afterTextChanged(Editable s) {

            }

        });

        rlist.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),rlist, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {
                // Reads the unit label from the pressed row's asset view so that unit becomes the
                // new source unit.
                String temp1=((TextView)view.findViewById(R.id.asset)).getText().toString();

                // Moves the spinner to the same label so that spinner and list agree on the source
                // unit.
                s.setSelection(getIndex(s,temp1));
                dataset(uset,temp1);

                rlist.scrollToPosition(position);
            }
        }));
    }

    // Swaps the degree sign for U+FFFD in the selected unit text
    private void checker(String temp)
    {
        if (temp.contains("°") )
        {
            text=temp.replace('\u00b0','\ufffd');
        }

    }

    /**
     * Returns the last position whose item equals myString, or 0 when none does; in the fuel list
     * "km/l" sits at 0 and 6, so this returns 6.
     */
    private int getIndex(Spinner spinner, String myString)
    {

        int index=0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(myString)){
                index=i;
            }
        }
        return index;
    }

    /**
     * Multiplies each stored factor by the amount in place, so it must run only once after
     * displayList has reloaded val; a second call would scale the values again.
     */
    private void setdata(String text2)
    {
        for (int i=0;i<val.size();i++)
        {

            Double in1 = Double.parseDouble(val.get(i));
            Double in2;
            try {
                // Input that does not parse, such as ".", counts as 0, so every row becomes "0.0".
                in2 = Double.parseDouble(text2);
            } catch (NumberFormatException e) {
                in2 = 0.0;
            }

            // BigDecimal.valueOf goes through Double.toString, so a factor of 0.5 times 4 gives
            // "2.0", and very small or large products keep exponent form, such as "1.0E-7".
            BigDecimal bdr = BigDecimal.valueOf(in1 * in2);

            val.set(i, ""+bdr );

            adapter.notifyDataSetChanged();


        }

    }




    /**
     * Rounds to a fixed number of decimal places by scaling up, rounding to a whole number and
     * scaling back: round(3.14159, 2) uses factor 100, so 314.159 becomes 314 and the result is
     * 3.14.
     */
    public static Double round(Double value, int places) {
        // Negative places are rejected, since the factor would truncate to 0 and the division
        // would fail.
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        double tmp = Math.round(value * factor);
        return tmp / factor;
    }
    /**
     * Fetches the factors for category oset and source unit arg, then scales them by the typed
     * amount.
     */
    private void dataset(Integer oset,String arg)
    {
        displayList(4,oset,arg);
        String uval= cdata.getText().toString();
        // An empty amount counts as 1, and the field is refilled with "1"; once eventset has
        // attached the TextWatcher, that setText fires onTextChanged, which runs dataset a second
        // time with the same category and unit.
        if (uval.equals(""))
        {
            setdata("1");
            cdata.setText("1");

        }
        else
        {
            setdata(uval);
        }

    }

    /**
     * Replaces val with the unit_value column of every row the query returns, in cursor order.
     */
    private void displayList(int table,int oset,String arg)
    {
        // Clearing first means that when no rows come back, val stays empty and setdata scales
        // nothing.
        val.clear();
        dbHelper.opendb();

        Cursor cursor1 = dbHelper.Viewunit(table,oset,arg);

        cursor1.moveToFirst();
        if (cursor1.moveToFirst())
        {
            try{
                while (!cursor1.isAfterLast())
                {
                    String sr=cursor1.getString(cursor1.getColumnIndex("unit_value"));
                    // Rows are paired with unit labels only by position, so the query's row order
                    // has to follow the order of the category array.
                    val.add( sr );

                    cursor1.moveToNext();
                }
            }finally
            {
                // The cursor is closed even if reading a column throws, before the helper is
                // closed below.
                cursor1.close();

            }
        }

        dbHelper.close();

    }

}
