/*
 * Shows a star ranking as a three-slot podium above a list. onCreateView builds a header whose
 * slots are held in a StarViewHolder, attaches it as a non-selectable list header, and requests
 * the ranking with a StarRankCallback. showRanks binds the first three entries of a
 * WeekRankResponse into the podium through bindRank and loadAvatar, and puts the rest into a new
 * StarankAdapter. Each podium slot gets a click listener for its own entry, and openRoom turns a
 * rank entry into a UserInfo so the activity can start the room.
 */
package com.belnelio.ui.hall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.adapter.StarankAdapter;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class StarFragment extends Fragment implements NormalPullMarker,
        PullRefreshListener {
    HallActivity hallActivity;
    ListView listView;
    NormalPullToRefreshView pullToRefreshView;
    ArrayList<WeekRankResponse.WeekRank> ranks = new ArrayList<>();
    /**
     * Holds the podium views found in headerView; showRanks reads its layouts to show or hide
     * slots.
     */
    StarViewHolder topRanks;
    private View headerView;
    ImageLoader imageLoader;
    private TextView title;

    /**
     * Working reference: showRanks leaves it pointing at the last podium entry it bound.
     */
    WeekRankResponse.WeekRank selectedRank;

    AdapterView.OnItemClickListener itemClickListener = new StarItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hallActivity = (HallActivity) getActivity();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_charge_fragment, container, false);
        title = (TextView) view.findViewById(R.id.ranktitle);
        title.setText(R.string.todaystartips);
        listView = (ListView) view.findViewById(R.id.ranklist);

        // Inflated with no parent, so layout attributes on the header's root are not applied
        // against any container.
        headerView = LayoutInflater.from(hallActivity).inflate(R.layout.item_rank_super, null);
        topRanks = new StarViewHolder(this);
        topRanks.firstLayout = (RelativeLayout) headerView.findViewById(R.id.relate1);
        topRanks.firstAvatar = (ImageView) headerView.findViewById(R.id.championimg);
        topRanks.firstLevel = (TextView) headerView.findViewById(R.id.userlevel1);
        topRanks.firstName = (TextView) headerView.findViewById(R.id.username1);
        topRanks.secondLayout = (RelativeLayout) headerView.findViewById(R.id.relate2);
        topRanks.secondAvatar = (ImageView) headerView.findViewById(R.id.silverimg);
        topRanks.secondLevel = (TextView) headerView.findViewById(R.id.userlevel2);
        topRanks.secondName = (TextView) headerView.findViewById(R.id.username2);
        topRanks.thirdLayout = (RelativeLayout) headerView.findViewById(R.id.relate3);
        topRanks.thirdAvatar = (ImageView) headerView.findViewById(R.id.thirdimg);
        topRanks.thirdLevel = (TextView) headerView.findViewById(R.id.userlevel3);
        topRanks.thirdName = (TextView) headerView.findViewById(R.id.username3);

        // Passing isSelectable as false keeps header clicks away from itemClickListener. Item
        // click positions still count the header, so the first list row is position 1.
        listView.addHeaderView(headerView, null, false);
        listView.setDividerHeight((int) hallActivity.getResources().getDimension(R.dimen.divider_height));
        listView.setOnItemClickListener(itemClickListener);

        pullToRefreshView = (NormalPullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        loadRank(true);
        return view;
    }

    private void loadRank(boolean isShowLoading) {
        HashMap<String, String> params = new HashMap<>();

        // A silent reload leaves the overlay state untouched.
        if (isShowLoading)
            hallActivity.showLoading();

        HttpRequests.postWithCommonParams(
                CommonUtils.buildServerUrl(hallActivity, AppUrls.starRankPath),
                new RequestParams(params),
                new StarRankCallback(this, WeekRankResponse.class, isShowLoading));

    }

    // The first three ranks go into the header, the rest into the list
    static void showRanks(StarFragment fragment, WeekRankResponse response) {
        // A null or empty data list changes nothing, so the podium and list keep whatever the
        // previous load bound.
        if (response.getData() != null && response.getData().size() > 0) {
            // The fragment keeps the list that getData returns, and the removals below change that
            // same list.
            fragment.ranks = response.getData();
            if (fragment.ranks.size() > 0) {
                // Hiding slots two and three first stops a shorter refresh from leaving an earlier
                // entry on screen; the first slot is rebound on every pass through this branch.
                fragment.topRanks.secondLayout.setVisibility(View.INVISIBLE);
                fragment.topRanks.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.selectedRank = fragment.ranks.get(0);
                fragment.bindRank(fragment.topRanks.firstLevel, fragment.topRanks.firstName,
                        fragment.selectedRank, fragment.topRanks.firstLayout);
                fragment.loadAvatar(fragment.topRanks.firstAvatar, fragment.selectedRank.getAppface());
                if (fragment.ranks.size() >= 2) {
                    fragment.topRanks.secondLayout.setVisibility(View.VISIBLE);
                    fragment.selectedRank = fragment.ranks.get(1);
                    fragment.bindRank(fragment.topRanks.secondLevel, fragment.topRanks.secondName,
                            fragment.selectedRank, fragment.topRanks.secondLayout);
                    fragment.loadAvatar(fragment.topRanks.secondAvatar, fragment.selectedRank.getAppface());
                    if (fragment.ranks.size() > 2) {
                        fragment.topRanks.thirdLayout.setVisibility(View.VISIBLE);
                        fragment.selectedRank = fragment.ranks.get(2);
                        fragment.bindRank(fragment.topRanks.thirdLevel, fragment.topRanks.thirdName,
                                fragment.selectedRank, fragment.topRanks.thirdLayout);
                        fragment.loadAvatar(fragment.topRanks.thirdAvatar, fragment.selectedRank.getAppface());
                    }
                }
            }
            // Only entries after the top three go to the list. Five entries leave ranks 4 and 5 as
            // list rows, while three or fewer leave the list empty.
            if (fragment.ranks.size() > 2) {
                for (int i = 0; i < 3; i++) {
                    fragment.ranks.remove(0);
                }
            } else {
                fragment.ranks.clear();
            }
            // A new adapter is set on every non-empty load instead of updating the old one.
            StarankAdapter rankAdapter = new StarankAdapter(fragment.hallActivity, fragment.ranks);
            fragment.listView.setAdapter(rankAdapter);
        }
    }

    final void loadAvatar(ImageView imageView, String url) {
        // A null or empty URL shows the default avatar instead of a previous image.
        if (url == null || "".equals(url)) {
            // Cancelling first stops a still-pending load for this ImageView from later replacing
            // the default image.
            imageLoader.cancelDisplayTask(imageView);
            imageView.setImageResource(R.drawable.header_search);
            return;
        }
        // header_search is passed to the round display options as well as being used for the
        // empty-URL case.
        imageLoader.displayImage(url, imageView, CommonUtils.buildRoundDisplayOptions(R.drawable.header_search));
    }

    /**
     * u receives the level icons, n the nickname, and r the click listener for this rank.
     */
    final void bindRank(TextView u, TextView n, WeekRankResponse.WeekRank rank,
                        RelativeLayout r) {
        int master_c = rank.getMaster_c();
        Drawable vipDrawable = CommonUtils.getVipLevelDrawable(hallActivity,
                rank.getVip1(), rank.getVip2(),
                rank.getVip3());
        Drawable mDrawable = CommonUtils.getEmceeGradeDrawable(master_c,hallActivity);
        CommonUtils.getDrawableByName(hallActivity,  "play");
        n.setText(CommonUtils.removeWhitespace(rank.getNickname()));

        // The placeholder text has one character per drawable: one icon when there is no VIP
        // drawable, and VIP plus emcee grade otherwise.
        if (vipDrawable == null)
            u.setText(CommonUtils.createIconSpan(mDrawable,  "@"));
        else
            u.setText(CommonUtils.createDoubleIconSpan(vipDrawable, mDrawable, "@@"));
        // Each slot's listener is bound to its own entry and is replaced on every rebind.
        r.setOnClickListener(new StarRankClickListener(this, rank));
    }

    /**
     * Static and given the fragment explicitly, so that listener objects holding a fragment can
     * call it.
     */
    static void openRoom(StarFragment fragment, WeekRankResponse.WeekRank rank) {
        UserInfo info = new UserInfo();
        // Whitespace is stripped before extractNickname runs, the same stripping bindRank applies
        // to the displayed name.
        info.setNick_name(CommonUtils.extractNickname(CommonUtils.removeWhitespace(rank.getNickname())));
        // The room id is the user's uid converted to a string.
        info.setRoomid(String.valueOf(rank.getUid()));
        info.setRnumid(rank.getNumid());
        info.setMclass(rank.getMaster_c());
        info.setRoom_type(rank.getRoom_type());
        fragment.hallActivity.startLiving(info);
    }

    @Override
    public final void onRefreshStart() {
        // A pull refresh reloads without the overlay.
        loadRank(false);

    }
}
