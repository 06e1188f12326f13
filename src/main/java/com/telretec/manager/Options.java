/*
 * Builds the settings screen from the options XML resource and relabels its preferences with text
 * from Words. The sort and order lists get the first value as a default when unset, so each
 * summary can show the chosen entry. A listener on each list updates that summary whenever the
 * list changes.
 */
package com.telretec.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Options extends PreferenceActivity{

	private int colorSummary = Color.parseColor("#AAAAAA");

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML has to be loaded first, since findPreference only finds keys defined in it.
		addPreferencesFromResource(R.xml.options);
		
		String[] entriesSort = {
				Words.get("name"),
				Words.get("size"),
				Words.get("lastmodified")
		};
		
		final ListPreference listSort = (ListPreference) findPreference("opt_sort");
		listSort.setTitle(Words.get("sortby"));
		listSort.setEntries(entriesSort);
		// On first run no value is stored, so getEntry on the next line would return null. Picking
		// index 0 avoids that.
		if(listSort.getValue() == null)     listSort.setValueIndex(0);
		listSort.setSummary(listSort.getEntry().toString());
		listSort.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The summary comes from Words, using the new stored value as the key rather than
				// the entry label. Returning true lets the change be saved.
				preference.setSummary(Words.get(newValue.toString()));
				return true;
			}
		});		
		
		String[] entriesOrder = {
				Words.get("ascending"),
				Words.get("descending")
		};
		
		final ListPreference listOrder = (ListPreference) findPreference("opt_order");
		listOrder.setTitle(Words.get("order"));
		listOrder.setEntries(entriesOrder);
		if(listOrder.getValue() == null)    listOrder.setValueIndex(0);
		listOrder.setSummary(listOrder.getEntry().toString());
		listOrder.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary(Words.get(newValue.toString()));
				return true;
			}
		});		
		
		
		// The checkboxes only receive localized titles and summaries. Their values are left to the
		// XML defaults.
		final CheckBoxPreference checkShowHiddenFiles = (CheckBoxPreference) findPreference("opt_showhiddenfiles");
		checkShowHiddenFiles.setTitle(Words.get("showhiddenfiles"));
		checkShowHiddenFiles.setSummary(Words.get("showhiddenfiles_full"));

		final CheckBoxPreference checkUpToRoot = (CheckBoxPreference) findPreference("opt_uptoroot");
		checkUpToRoot.setTitle(Words.get("uptoroot"));
		checkUpToRoot.setSummary(Words.get("enableuptoroot"));
		
		
	}//onCreate

}//class
