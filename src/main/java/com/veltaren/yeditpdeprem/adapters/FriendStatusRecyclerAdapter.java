/*
 * Lists friends below a fixed header row, showing each friend's name, a placeholder status, a
 * place name looked up from their last location, and the time of that location. Position 0 is
 * always the header and friend i sits at position i + 1, so getItemViewType, getItemCount and
 * onBindViewHolder must keep this one-row offset in step. The place name comes from parsing a
 * "lat,lng" string and asking the platform Geocoder for one address, synchronously while the row
 * is bound.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.models.user.User;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FriendStatusRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the header at position 0, a friend row at every other position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private ArrayList<User> friendList;
    private OnFriendStatusInteractionListener listener;

    public FriendStatusRecyclerAdapter(Context context, ArrayList<User> friendList) {
        this.context = context;
        this.friendList = friendList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_status_header, parent, false);
            return new StatusHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_status, parent, false);
            return new StatusViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StatusViewHolder) {
            // Shifts by one for the header, e.g. position 1 shows friendList[0].
            User friendItem = friendList.get(position - 1);
            ((StatusViewHolder) holder).bind(friendItem);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty friend list still shows a single header row.
        return friendList.size() + 1;
    }

    /**
     * Turns a "yyyy-MM-dd'T'HH:mm:ss.SSS" timestamp into day.month.year and hour:minute on two
     * lines. Input that is missing or does not parse gives "-".
     */
    private String formatDate(String dateString) {
        // Both formats use the default locale and time zone. Example: "2019-03-05T14:07:09.123"
        // comes out as "05.03.2019" with "14:07" on the next line.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM.yyyy\nHH:mm");
        String result;
        try {
            result = displayFormat.format(serverFormat.parse(dateString));
        } catch (ParseException | NullPointerException e) {
            result = "-";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Current local time on one line, e.g. "05.03.2019 14:07:09".
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date currentTime = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return simpleDateFormat.format(currentTime);
    }

    /**
     * Splits at commas and reads the first two parts as doubles, e.g. "41.01,28.97" gives latitude
     * 41.01 and longitude 28.97. Null gives null; fewer than two parts or a non-number part
     * throws.
     */
    private LatLng stringToLatLong(String latLongString) {
        LatLng latLong;
        if (latLongString != null) {
            List<String> items = Arrays.asList(latLongString.split(","));
            latLong = new LatLng(Double.valueOf(items.get(0)), Double.valueOf(items.get(1)));
        } else {
            latLong = null;
        }
        return latLong;
    }

    /**
     * Returns "-" only for a null position. Otherwise it joins the address's admin area and
     * sub-admin area with a newline, and gives an empty string when the lookup fails, finds
     * nothing, or both names are null.
     */
    private String getCityandDistrict(LatLng latLng) {
        Geocoder geocoder;
        List<Address> addressList;
        if (latLng != null) {
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
                addressList = null;
            }
        } else {
            return "-";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // At most one result was asked for, so size() == 1 means an address came back.
        if (addressList != null && addressList.size() == 1) {
            Address item = addressList.get(0);
            if (item.getAdminArea() != null) {
                stringBuilder.append(item.getAdminArea());
            }
            if (item.getSubAdminArea() != null) {
                // The newline is added whenever a sub-admin area exists, so with no admin area the
                // text starts with a newline.
                stringBuilder.append("\n");
                stringBuilder.append(item.getSubAdminArea());
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * The header carries no data, so onBindViewHolder skips it.
     */
    class StatusHeaderViewHolder extends RecyclerView.ViewHolder {

        public StatusHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class StatusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_friend_status)
        TextView fullName;
        @BindView(R.id.status_friend_status)
        TextView status;
        @BindView(R.id.location_friend_status)
        TextView location;
        @BindView(R.id.date_friend_status)
        TextView date;
        View view;

        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }

        void bind(User user) {
            // A null first or last name shows as the text "null" through string concatenation.
            fullName.setText(user.getFirstName() + " " + user.getLastName());
            // TODO: Kullanicinin son durumu belli olacak.
            status.setText("-");
            // A null location shows "-"; a stored "lat,lng" shows the looked-up area names.
            location.setText(getCityandDistrict(stringToLatLong(user.getLastLocation())));
            date.setText(formatDate(user.getLastLocationTime()));
        }
    }

    public interface OnFriendStatusInteractionListener {
        void onMarkerClicked(User user);
    }
}
