/*
 * Shows the session user's friends as a swipeable pager, one FriendsTreeViewFragment per friend,
 * with a horizontal RecyclerView strip of the same friends and left and right buttons. Friends are
 * fetched through ApiRequests.getMapFriends, using the count already held as the offset, and
 * replies go to the handler, a FriendsMessageHandler. requestFriends skips the call while
 * requested is true, and updatePages turns mapFriends entries into new pager pages. The view is
 * built once and reused on later onCreateView calls, and the two runnables posted on the handler
 * are removed in onDestroy.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NewsMainFriendsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.adapter.MapFriendsAdapter;
import com.alnolor.yueyue.ui.adapter.MyFragmentPagerAdapter;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

public class FriendsMapFragment extends Fragment {
    Context context;
    private MyFragmentPagerAdapter pagerAdapter;
    private MapFriendsAdapter friendsAdapter;
    private View rootView = null;
    ViewPager viewPager;
    RecyclerView friendsList;
    TextView nickNameView;
    private TextView noFriendsView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    LinearLayoutManager layoutManager;
    /**
     * Passed to the pager adapter at creation; updatePages appends to it and then notifies the
     * adapter.
     */
    ArrayList<Fragment> pageFragments = new ArrayList<>();
    /**
     * Friends backing the strip; its size is the offset for the next fetch and the bound used by
     * selectFriend and the pager's prefetch test.
     */
    final ArrayList<NewsMainFriendsBean> friends = new ArrayList<>();
    /**
     * Source of new pages in updatePages, one page per entry.
     */
    final ArrayList<NewsMainFriendsBean> mapFriends = new ArrayList<>();
    /**
     * Set to true before each first fetch, in onCreateView and in onResume.
     */
    boolean loadFirst = true;
    /**
     * Gates prefetching in onPageScrolled together with the friend count.
     */
    boolean hasMore = true;
    /**
     * While true, requestFriends sends nothing.
     */
    boolean requested = false;
    /**
     * Reset to 0 by every selectFriend call.
     */
    int currentIndex = 0;
    Gson gson = new Gson();
    private RecyclerView.OnScrollListener scrollListener = new FriendsMapScrollListener(this);
    Runnable hideRunnable = new LoadingSwitchRunnable(this);
    Runnable refreshRunnable = new AutoSwitchRunnable(this);
    private View.OnClickListener clickListener = new MapButtonClickListener(this);
    /**
     * Receives both the API replies and the posted runnables.
     */
    Handler handler = new FriendsMessageHandler(this);

    public static FriendsMapFragment newInstance() {
        return new FriendsMapFragment();
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        // With no friends counted for the session user, only the no-friends prompt is shown and
        // nothing is fetched.
        if (SessionCache.currentUser.friendCount <= 0) {
            this.viewPager.setVisibility(View.GONE);
            this.leftButton.setVisibility(View.GONE);
            this.rightButton.setVisibility(View.GONE);
            this.friendsList.setVisibility(View.GONE);
            this.nickNameView.setVisibility(View.GONE);
            this.noFriendsView.setVisibility(View.VISIBLE);
            return;
        }
        this.viewPager.setVisibility(View.VISIBLE);
        this.leftButton.setVisibility(View.VISIBLE);
        this.rightButton.setVisibility(View.VISIBLE);
        // The strip stays hidden even when friends exist.
        this.friendsList.setVisibility(View.GONE);
        this.nickNameView.setVisibility(View.VISIBLE);
        this.noFriendsView.setVisibility(View.GONE);
        // On first show onCreateView has already called requestFriends, so the requested flag
        // stops this call from sending a second request while friends is still empty.
        if (this.friends.size() <= 0) {
            this.loadFirst = true;
            DialogUtils.showLoading(this.context, "加载中...");
            requestFriends();
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and wired only once; later calls return the same rootView, so the
        // first fetch and the posted runnable start once per fragment instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_news_main_friends, container, false);
            this.viewPager = (ViewPager) this.rootView.findViewById(R.id.news_main_friends_vp);
            this.leftButton = (ImageButton) this.rootView.findViewById(R.id.news_main_map_left_button);
            this.rightButton = (ImageButton) this.rootView.findViewById(R.id.news_main_map_right_button);
            this.friendsList = (RecyclerView) this.rootView.findViewById(R.id.news_main_friends_list_box);
            this.nickNameView = (TextView) this.rootView.findViewById(R.id.news_main_friends_nick_name);
            this.noFriendsView = (TextView) this.rootView.findViewById(R.id.news_main_no_friends);
            String text = getString(R.string.news_main_no_friends_str);
            SpannableString spannableStr = new SpannableString(text);
            // The clickable span covers the last four characters of the no-friends text, so that
            // string must end with the link text and be at least four characters long.
            spannableStr.setSpan(new AddFriendsSpan(this), spannableStr.length() - 4, spannableStr.length(), 17);
            this.noFriendsView.setText(spannableStr);
            this.noFriendsView.setMovementMethod(LinkMovementMethod.getInstance());
            this.layoutManager = new LinearLayoutManager(this.context);
            this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.friendsList.setLayoutManager(this.layoutManager);
            this.friendsList.addOnScrollListener(this.scrollListener);
            // The strip's adapter and both arrow buttons share one click listener.
            this.friendsAdapter = new MapFriendsAdapter(this.friends, this.clickListener);
            this.friendsList.setAdapter(this.friendsAdapter);
            this.viewPager.addOnPageChangeListener(new PageChangeListener());
            this.leftButton.setOnClickListener(this.clickListener);
            this.rightButton.setOnClickListener(this.clickListener);
            this.pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), this.pageFragments);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.loadFirst = true;
            DialogUtils.showLoading(this.context, "加载中...");
            requestFriends();
            // Posts refreshRunnable at once; onDestroy removes it together with hideRunnable.
            this.handler.post(this.refreshRunnable);
        }
        // A reused rootView may still be attached to its previous container; it is detached
        // because a view can have only one parent.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed so none runs against the fragment after it is destroyed.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    /**
     * Keeps the strip and nickname in step with the pager and fetches more friends near the end.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        private PageChangeListener() {
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fetches more once the position is within five of the loaded count, only while
            // hasMore holds and the user has more than 10 friends: with 20 loaded, position 15 or
            // later calls requestFriends. onPageScrolled fires many times during a swipe, so the
            // requested flag is what keeps this from sending a request each time.
            if (position >= FriendsMapFragment.this.friends.size() - 5 && FriendsMapFragment.this.hasMore && SessionCache.currentUser.friendCount > 10) {
                FriendsMapFragment.this.requestFriends();
            }
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageSelected(int position) {
            FriendsMapFragment.this.selectFriend(position);
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Moves all views to one friend: sets the nickname label, highlights and scrolls the strip to
     * pos, moves the pager, and posts hideRunnable 500 ms later. An out-of-range pos skips all of
     * that, but currentIndex is reset to 0 either way.
     */
    final void selectFriend(int pos) {
        if (pos < this.friends.size() && pos >= 0) {
            this.nickNameView.setText(this.context.getString(R.string.his_friends, this.friends.get(pos).getNick()));
            this.friendsAdapter.setSelectedPosition(pos);
            this.friendsAdapter.notifyDataSetChanged();
            this.friendsList.scrollToPosition(pos);
            this.viewPager.setCurrentItem(pos);
            this.handler.postDelayed(this.hideRunnable, 500);
        }
        this.currentIndex = 0;
    }

    /**
     * Sends no request while requested is true; the offset is the number of friends already held,
     * so with 10 loaded the request starts at 10.
     */
    final void requestFriends() {
        if (!this.requested) {
            ApiRequests.getMapFriends(this.context, this.handler, this.friends.size());
            this.requested = true;
        }
    }

    /**
     * Refreshes the strip, then appends a tree page for each mapFriends entry and notifies the
     * pager. Pages are only appended here, so each call adds one page per current mapFriends entry
     * on top of the existing ones.
     */
    final void updatePages() {
        this.friendsAdapter.notifyDataSetChanged();
        for (int i = 0; i < this.mapFriends.size(); i++) {
            this.pageFragments.add(FriendsTreeViewFragment.newInstance(this.mapFriends.get(i)));
        }
        this.pagerAdapter.notifyDataSetChanged();
    }
}
