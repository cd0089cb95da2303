/*
 * Feeds a spinner with groups, showing each group's name both in the closed spinner and in its
 * drop-down list, each with its own layout. The count and the items are read straight from the
 * list given at construction, which is also handed to the ArrayAdapter base, so both work on the
 * same list. A view handed back by the spinner is reused, and a new one is inflated only when none
 * is given.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.models.group.Group;

import java.util.ArrayList;

public class SelectGroupSpinnerAdaper extends ArrayAdapter<Group> {

    private ArrayList<Group> groupList;

    public SelectGroupSpinnerAdaper(@NonNull Context context, int resource, ArrayList<Group> groupList) {
        super(context, resource, groupList);
        this.groupList = groupList;

    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Nullable
    @Override
    public Group getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // ArrayAdapter's id is the position itself.
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner, parent, false);
        }
        TextView spinner_textview = convertView.findViewById(R.id.spinner_textview);
        spinner_textview.setText(groupList.get(position).getName());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_dropdown, parent, false);
        }
        // The drop-down layout must hold an AppCompatCheckedTextView with this id, or the
        // assignment fails with a cast error.
        AppCompatCheckedTextView spinner_textview = convertView.findViewById(R.id.spinner_dropdown_textview);
        spinner_textview.setText(groupList.get(position).getName());
        return convertView;
    }

}
