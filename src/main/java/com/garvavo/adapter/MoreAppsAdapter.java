/*
 * Shows each entry of the model's data list as a row with a title, a link text and an icon, and
 * reuses row views through a cached holder. Tapping a row's link text builds an analytics URL and
 * fires it through PostLibResponse, with this adapter as listener, then opens the game's URL with
 * a view intent. The URL is made from the store, this app's package, the target game's package,
 * the row's 1-based position and the network country. Icons come from Picasso when the row has a
 * thumbnail, and the launcher icon is used otherwise. The click fields are shared by all rows and
 * hold only the values of the last click.
 */
package com.garvavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.garvavo.model.MoreAppsModel;
import com.garvavo.model.MoreGamesAnalyticsModel;
import com.fashionsalon.gamesforgirls.pinkprincess.R;
import com.squareup.picasso.Picasso;
import com.utilitylib.volly.LibPostListner;
import com.utilitylib.volly.PostLibResponse;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

public class MoreAppsAdapter extends BaseAdapter implements LibPostListner {
    private String sourcePackage = "";
    private String destinationPackage = "";
    private String country = "";
    private int gamePosition = 0;
    private String postUrl = "https://analytics.example/api/moreclick/";
    private Context mContext;
    private LayoutInflater inflater;
    private MoreAppsModel mMoreAppsModel;

    public MoreAppsAdapter(Context mContext, MoreAppsModel mMoreAppsModel) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMoreAppsModel = mMoreAppsModel;
    }

    @Override
    public int getCount() {
        // Row count reads the data list directly, so the model and its list must be non-null
        // before the list view asks for it.
        return mMoreAppsModel.data.size();
    }

    @Override
    public Object getItem(int position) {
        return mMoreAppsModel.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the entry's content.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItemHolder listItemholder;
        // A new row view is inflated only when there is none to recycle; its three child views are
        // stored in a holder tag so a rebind skips the lookups.
        if (convertView == null) {
            listItemholder = new ListItemHolder();
            convertView = inflater.inflate(R.layout.inf_moreapps_card, null);
            listItemholder.gamesTitle = convertView.findViewById(R.id.inf_moreapps_card_titleTv);
            listItemholder.gameLink = convertView.findViewById(R.id.inf_moreapps_card_linkTv);
            listItemholder.ivGameIcon = convertView.findViewById(R.id.inf_moreapps_card_gameIv);
            convertView.setTag(listItemholder);

        } else {
            listItemholder = (ListItemHolder) convertView.getTag();
        }

        listItemholder.gamesTitle.setText(mMoreAppsModel.data.get(position).name);
        // A fresh listener is set on every bind so a recycled row reports the position it now
        // shows, not the one it was created for.
        listItemholder.gameLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            country = getCountry();
                            sourcePackage = mContext.getPackageName();
                            // Positions are sent 1-based: the first row is reported as 1.
                            gamePosition = position + 1;
                            destinationPackage = "" + Uri.parse(mMoreAppsModel.data.get(position).game_url);
                            // Only the Play Store prefix is stripped, leaving the package id, so a
                            // URL ending in details?id=com.example.game yields com.example.game;
                            // any other URL form is sent whole.
                            destinationPackage = destinationPackage.replace("https://play.google.com/store/apps/details?id=","");
                            // For the fourth row this gives postUrl, then the store value, this
                            // app's package, the target package, 4 and the country code, each
                            // separated by a slash.
                            String clickUrl = postUrl + AppActivity.STORE + "/" + sourcePackage + "/" + destinationPackage + "/" + gamePosition + "/" + country;
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("", "");
                            new PostLibResponse(MoreAppsAdapter.this, new MoreGamesAnalyticsModel(),
                                    mContext, params,
                                    clickUrl, 1, false, true);
                            Log.d("MoreAppsAdapter","*********************" + clickUrl);
                            // The store page opens right after the analytics request is created;
                            // both response callbacks are empty, so opening does not depend on the
                            // post.
                            mContext.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(mMoreAppsModel.data.get(position).game_url)));
                        } catch (Exception e) {
                            // Any failure in the click path, such as a missing game URL or no
                            // activity able to view it, is logged and ends the click without a
                            // retry.
                            Log.e("MoreAppsAdapter", "The game link could not be opened", e);
                        }
                    }
                });
            }
        });


        // The thumbnail is loaded only when it is non-null and non-empty. The launcher icon shows
        // while it loads, and in place of a missing thumbnail, so a recycled row keeps no old icon.
        if (mMoreAppsModel.data.get(position).thumbnail != null && !mMoreAppsModel.data.get(position).thumbnail.equals("")) {
            // A failure while starting the load is ignored.
            try {
                Picasso.with(mContext).load(mMoreAppsModel.data.get(position).thumbnail).placeholder(R.mipmap.ic_launcher).into(listItemholder.ivGameIcon);
            } catch (Exception e) {
            }
        } else {
            // Cancelling first stops a load begun for this view's previous row from landing after
            // the launcher icon is set.
            Picasso.with(mContext).cancelRequest(listItemholder.ivGameIcon);
            listItemholder.ivGameIcon.setImageResource(R.mipmap.ic_launcher);
        }

        return convertView;
    }

    /**
     * Reads the country code of the mobile network the device is registered on; it is called on
     * each click, not cached.
     */
    private String getCountry() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }


    class ListItemHolder {
        TextView gamesTitle;
        TextView gameLink;
        ImageView ivGameIcon;
    }

    /**
     * Both analytics callbacks do nothing, so the result of a click post is neither checked nor
     * retried.
     */
    @Override
    public void onPostResponseComplete(Object responceObj, int requestTypeCode) {


    }

    @Override
    public void onPostResponseError(String errorMsg, int requestTypeCode) {


    }


}
