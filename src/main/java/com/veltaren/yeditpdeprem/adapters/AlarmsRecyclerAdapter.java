/*
 * Shows one row per region, each with its title, an on/off switch and an info icon. The switch
 * starts on when the region's id is in the list of active alarm ids given at construction. Taps go
 * to the listener: the info icon reports the row position and current switch state, while a switch
 * tap asks the listener whether the new state may stand and reverts it if not. Both lists are kept
 * by reference, so later changes show up once rows are bound again.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.models.region.Region;

import java.util.ArrayList;

public class AlarmsRecyclerAdapter extends RecyclerView.Adapter<AlarmsRecyclerAdapter.AlarmsViewHolder> {

    private ArrayList<Region> regionList;
    private OnAlarmRecyclerInteractionListener listener;
    /**
     * Region ids with an alarm turned on; read on every bind to set each switch.
     */
    private ArrayList<Integer> userActiveAlarms;

    public AlarmsRecyclerAdapter(ArrayList<Region> regionList, ArrayList<Integer> userActiveAlarms,  OnAlarmRecyclerInteractionListener listener) {
        this.regionList = regionList;
        this.userActiveAlarms = userActiveAlarms;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AlarmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_alarms, parent, false);
        return new AlarmsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmsViewHolder holder, int position) {
        holder.bind(position, regionList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return regionList.size();
    }

    class AlarmsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alarm_region_text)
        TextView alarmRegionText;
        @BindView(R.id.alarm_switch)
        SwitchCompat alarmSwitch;
        @BindView(R.id.info_imageview)
        ImageView infoImage;
        View view;

        AlarmsViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(int position, Region region, OnAlarmRecyclerInteractionListener listener) {
            alarmRegionText.setText(region.getTitle());
            // Set on every bind, because a recycled holder may still show the switch state of
            // another region.
            alarmSwitch.setChecked(userActiveAlarms.contains(region.getId()));
            // Captures the position passed to this bind, not the holder's live adapter position.
            infoImage.setOnClickListener(view -> listener.onInfoClick(position, alarmSwitch.isChecked()));
            // Swallow drag gestures so the switch can only be toggled by a tap
            alarmSwitch.setOnTouchListener((view, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
            alarmSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs the switch has already flipped, so isChecked is the
                    // state the user asked for. Example: the switch is off, the user taps and
                    // isChecked is true; if the listener returns false, setChecked(false) puts it
                    // back.
                    boolean targetState = alarmSwitch.isChecked();
                    if (listener.onCheckboxChangedListener(region, targetState))
                        alarmSwitch.setChecked(targetState);
                    else
                        alarmSwitch.setChecked(!targetState);
                }
            });

        }
    }

    /**
     * onCheckboxChangedListener returns true to keep the new switch state and false to undo it.
     */
    public interface OnAlarmRecyclerInteractionListener {
        void onInfoClick(int position, boolean checked);

        boolean onCheckboxChangedListener(Region region, boolean targetState);
    }
}
