/*
 * Shows details for one region. newInstance packs the alarm flag and the Parcelable region into
 * arguments, and onCreate reads them back. onViewCreated writes the title, an alarm status line
 * and the description, and loads the region's image with Glide when one is given.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.models.region.Region;

public class RegionsDialogFragment extends BaseDialogFragment {

    private static final String ALARM_SET_FLAG = "alarm_set";
    private static final String REGION = "region";
    private static final String POSITION = "position";

    @BindView(R.id.dialog_toolbar_title) TextView titleTv;
    @BindView(R.id.image_regions) ImageView regionImage;
    @BindView(R.id.title_text_regions) TextView titleText;
    @BindView(R.id.body_text_regions) TextView bodyText;

    private boolean isAlarmSet;
    private Region region;

    public RegionsDialogFragment() {}

    /**
     * Non-cancelable; the alarm flag is only displayed, and nothing in this class changes it.
     */
    public static RegionsDialogFragment newInstance(boolean isAlarmSet, Region region) {
        RegionsDialogFragment fragment = new RegionsDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ALARM_SET_FLAG, isAlarmSet);
        args.putParcelable(REGION, region);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false and region stays null.
        if (getArguments() != null) {
            isAlarmSet = getArguments().getBoolean(ALARM_SET_FLAG);
            region = getArguments().getParcelable(REGION);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_regions;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTv.setText(region.getTitle());
        // The status line adds one of two fixed phrases to the region title, chosen by the flag.
        if (isAlarmSet)
            titleText.setText(region.getTitle() + " için alarmınız AKTİFTİR");
        else
            titleText.setText(region.getTitle() + " için alarmınız AKTİF DEĞİLDİR");
        bodyText.setText(region.getDescription());
        // The image is skipped when the region has no image string; Glide bound to this fragment
        // follows its lifecycle and resizes the result to 750 by 393 pixels.
        if (region.getImage() != null)
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().override(750, 393))
                    .load(Uri.parse(region.getImage()))
                    .into(regionImage);
    }

}
