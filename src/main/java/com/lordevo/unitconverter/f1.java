/*
 * Shows a unit converter screen with four category buttons (length, area, weight, volume), a unit
 * spinner, an amount field and a list of results. The buttons refill the spinner and the unit-name
 * list, and the spinner, list long-presses and amount edits all call dataset. dataset queries
 * Datafetcher for the per-unit values of the chosen base unit into val, then multiplies each by
 * the typed amount. The fields uset and text carry the current category and base unit between
 * these handlers, and unit and val are the lists that Adapterdata displays.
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

public class f1 extends Fragment {

	public static final String TITLE = "Basic";

	public EditText cdata;
	public Spinner s;
	private RecyclerView rlist;
	public Button b1,b2,b3,b4;
	/**
	 * Current category: 1 length, 2 area, 3 weight, 4 volume; it selects which arraySpinnerN the
	 * handlers search.
	 */
	public Integer uset;
	/**
	 * Base unit passed to the database query; onItemSelected may rewrite it through checker.
	 */
	public String text;
	private Datafetcher dbHelper;
	private String[] arraySpinner1;
	private String[] arraySpinner2;
	private String[] arraySpinner3;
	private String[] arraySpinner4;
	/**
	 * unit holds display names and val the matching converted amounts as strings; both lists are
	 * handed to Adapterdata, so every change must be followed by notifyDataSetChanged.
	 */
	ArrayList<String> unit = new ArrayList<>();
	ArrayList<String> val = new ArrayList<>();
	ArrayList<String> dataCache = new ArrayList<>();
	RecyclerView.Adapter adapter;

	public static f1 newInstance() {
		return new f1();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable
			ViewGroup container, Bundle savedInstanceState) {
		// The order matters: views and dbHelper must exist before the arrays are used, and
		// initData must fill the spinner before eventset attaches listeners that read uset and
		// text.
		View v = inflater.inflate(R.layout.f1, container, false);
		initComponent(v);
		arrayinit();
		initData();
		eventset();

		return v;

	}

	private void initComponent(View v) {
		cdata = (EditText) v.findViewById(R.id.cdata);
		b1 = (Button) v.findViewById(R.id.b1);
		b2 = (Button) v.findViewById(R.id.b2);
		b3 = (Button) v.findViewById(R.id.b3);
		b4 = (Button) v.findViewById(R.id.b4);
		s = (Spinner) v.findViewById(R.id.Spinner01);
		rlist = (RecyclerView) v.findViewById(R.id.litem);
		dbHelper = new Datafetcher(getActivity());
	}

	private void arrayinit() {
		arraySpinner1 = new String[]{"aln", "angstrom",
				"arpent","barleycorn", "caliber",
				"centimeters", "Chain","cubit<uk>","decimeter",
				"dekameter", "ell", "famm", "fathom","finger<cloth>",
				"fingerbreadth", "foot",  "furlong",
				"hand", "handbreadth","hectometer", "inch", "ken", "kilometer",
				"league", "link", "meter",
				"micrometer", "mil<mil,thou>", "mile status","mile<IT>",
				"millimeter","nail<cloth>", "nanometer",
				"nautical mile<Ik>", "nautical mile<uk>", "perch","pica","point",
				"reed", "rod","rope","span<cloth>","twip", "yard"};

		arraySpinner2 = new String[]{"mm\u00B2", "cm\u00B2", "dm\u00B2","m\u00B2",
				"in\u00B2","ft\u00B2", "yd\u00B2","a","ha","km\u00B2", "acre","mile\u00B2"};

		arraySpinner3 = new String[]{"ug","mg", "g","kg","lb(pound)", "oz",
				"oz t", "grain","tonne","ton(UK)","ton(US)","stone(UK)","cwt", "carat"};

		arraySpinner4 = new String[]{"ml(cc)","cl", "dl","L(litre)","mm\u00B3", "cm\u00B3", "dm\u00B3","m\u00B3",
				"in\u00B3","ft\u00B3", "yd\u00B3", "gal(UK)","gal(US)","bbl","pt(UK)", "pt(Us)","fl oz(US)"};



	}

	private void initData() {
		b1.setText("Length");
		b2.setText("Area");
		b3.setText("Weight");
		b4.setText("Volume");
		cdata.setText("1");
		unit.clear();
		val.clear();
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arraySpinner1);
		s.setAdapter(spinnerArrayAdapter);

		adapter = new Adapterdata(getActivity(), unit, val);
		rlist.setAdapter(adapter);
		rlist.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.VERTICAL));

		// Only unit is filled here; val is filled by the dataset call below.
		for (int i = 0; i < arraySpinner1.length; i++) {
			unit.add(arraySpinner1[i]);
			adapter.notifyDataSetChanged();
		}

		uset=1;
		// After setting the adapter the spinner reports position 0, so the first query uses "aln"
		// with uset 1.
		text = s.getSelectedItem().toString();
		dataset(uset,text);

	}

	private void eventset() {
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				// checker may replace this text with a form where the superscript ² or ³ becomes a
				// plain 2 or 3, and the loops below match against that rewritten text.
				text = parent.getItemAtPosition(position).toString();
				checker(text);
				Log.i("Tval",text);
				if(uset==1)
				{
					// Every array entry containing text triggers a scroll, so the last match wins;
					// selecting "meter" also matches "centimeters" through "nanometer" and ends at
					// index 32.
					for (int i = 0; i < arraySpinner1.length; i++) {



						if (arraySpinner1[i].contains(text))
						{

							rlist.scrollToPosition(i);
						}
					}
				}

				else if (uset==2)
				{
					for (int i = 0; i < arraySpinner2.length; i++) {



						if (arraySpinner2[i].contains(text))
						{

							rlist.scrollToPosition(i);
						}
					}
				}
				else if (uset==3)
				{
					for (int i = 0; i < arraySpinner3.length; i++) {



						if (arraySpinner3[i].contains(text))
						{

							rlist.scrollToPosition(i);
						}
					}
				}
				else if (uset==4)
				{
					for (int i = 0; i < arraySpinner4.length; i++) {



						if (arraySpinner4[i].contains(text))
						{

							rlist.scrollToPosition(i);
						}
					}
				}


				dataset(uset,text);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The click handler is empty; recalculation on edits comes from the TextWatcher below.
		cdata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each category button swaps the spinner adapter and rebuilds unit, but val is
				// only refilled when dataset next runs. The chosen button gets colorPrimary with
				// customborder and the others get colorw with the rounded background.
				uset=1;
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arraySpinner1);
				s.setAdapter(spinnerArrayAdapter);
				unit.clear();
				val.clear();
				for (int i = 0; i < arraySpinner1.length; i++) {
					unit.add(arraySpinner1[i]);
					adapter.notifyDataSetChanged();
				}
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
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arraySpinner2);
				s.setAdapter(spinnerArrayAdapter);
				unit.clear();
				val.clear();
				for (int i = 0; i < arraySpinner2.length; i++) {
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
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arraySpinner3);
				s.setAdapter(spinnerArrayAdapter);
				unit.clear();
				val.clear();
				for (int i = 0; i < arraySpinner3.length; i++) {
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
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arraySpinner4);
				s.setAdapter(spinnerArrayAdapter);
				unit.clear();
				val.clear();
				for (int i = 0; i < arraySpinner4.length; i++) {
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
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A non-empty amount reruns the full query and multiplication, while an empty
				// field shows "0" for every row without touching the database.
				if (cdata.getText().toString().length()>0) {
					dataset(uset, text);
				}
				else
				{

					for(int x=0;x<val.size();x++) {
						val.set(x,"0");
						adapter.notifyDataSetChanged();
					}
				}

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		rlist.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), rlist, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, final int position) {
			}

			@Override
			public void onLongItemClick(View view, final int position) {
				// The long-pressed row's unit name becomes the new base unit; it is passed to
				// dataset as shown, without going through checker.
				TextView assetView = (TextView) view.findViewById(R.id.asset);
				String assets =  assetView.getText().toString();
				s.setSelection(getIndex(s,assets));
				dataset(uset, assets);
				rlist.scrollToPosition(position);
			}
		}));
	}
	/**
	 * Only one superscript kind is replaced: a ² is checked first, so a string containing both
	 * keeps its ³. When neither is present this.text is left as the caller set it.
	 */
	private void checker(String text) {
		if(text.contains("\u00B2"))
		{
			this.text = text.replace('\u00B2','2');
		}
		else if (text.contains("\u00B3"))
		{
			this.text = text.replace('\u00B3','3');
		}
	}

	/**
	 * Returns the last position whose item equals assets, or 0 if none match, so an unknown name
	 * selects the first unit.
	 */
	private int getIndex(Spinner unitSpinner, String assets) {
		int index = 0;

		for (int i=0;i<unitSpinner.getCount();i++){
			if (unitSpinner.getItemAtPosition(i).equals(assets)){
				index = i;
			}
		}
		return index;
	}

	/**
	 * Each stored value is multiplied by the typed amount; an unparsable amount such as "." counts
	 * as 0.0. For example, a stored "100" and an amount of "2.5" give 250.0, written back as
	 * "250.0" because BigDecimal.valueOf uses the double's string form.
	 */
	private void setdata(String str) {
		for (int i=0;i<val.size();i++) {
			Double localVal = Double.parseDouble(val.get(i));
			Double clientVal;
			// The amount is parsed inside the loop, so it is parsed once per row.
			try {
				clientVal = Double.parseDouble(str);
			} catch (NumberFormatException e) {
				clientVal = 0.0;
			}

			BigDecimal result = BigDecimal.valueOf(localVal*clientVal);



			val.set(i,result+"");
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scales, rounds half up and scales back: value 3.14159 with places 2 gives 314.159, then 314,
	 * then 3.14. Negative places throw IllegalArgumentException.
	 */
	public static Double round(Double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	private void dataset(Integer uset, String text) {
		// val is replaced by fresh database values before any multiplication, so setdata always
		// starts from the per-unit values and never compounds an earlier result.
		displayList(1,uset,text);
		String str = cdata.getText().toString();
		// An empty field is treated as 1 and written back. That setText fires onTextChanged, which
		// runs dataset again with "1".
		if(str.equals("")){
			setdata("1");
			cdata.setText("1");
		}
		else {
			setdata(str);
		}


	}
	/**
	 * tnum is always 1 from dataset. val is cleared before the query, so if no rows come back it
	 * stays empty and the results show no amounts.
	 */
	private void displayList(int tnum,int uset,String text) {
		val.clear();
		dbHelper.opendb();
		Cursor cr = dbHelper.Viewunit(tnum,uset,text);
		// This first moveToFirst has no effect of its own; the if below moves the cursor again and
		// checks whether any row exists.
		cr.moveToFirst();
		if (cr.moveToFirst()) {
			try {
				while (!cr.isAfterLast()) {
					String a = cr.getString(cr.getColumnIndex("unit_value"));
					val.add(a);
					cr.moveToNext();
				}
			} finally {
				// The cursor is closed in finally even if reading a column throws; dbHelper is
				// closed after the block whether or not rows were found.
				cr.close();
			}
		}
		dbHelper.close();
	}

}
