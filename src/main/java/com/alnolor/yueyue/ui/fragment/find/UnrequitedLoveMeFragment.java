/*
 * Shows, in a horizontal RecyclerView, the users who sent the current user a secret love, with
 * blurred avatars and unread badges. appendLoves merges a fetched page and sets the total, the
 * scroll listener calls loadMore to fetch the next page through LoveMeListRequest with a
 * LoveMeLoadCallback, and reset clears paging before a refresh. loadMore returns early while
 * loading is set, so it starts no second request until loading is cleared.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.LoveMeBean;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.LoveMeListRequest;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class UnrequitedLoveMeFragment extends BaseFragment {
  private TextView countView;
  private RecyclerView recyclerView;

  ArrayList<LoveMeBean.UserEntity> loves = new ArrayList<>();


  public static UnrequitedLoveMeFragment newInstance() {
    return new UnrequitedLoveMeFragment();
  }

  public UnrequitedLoveMeFragment() {
  }

  /**
   * Drops entries already present, using LoveMeBean.UserEntity's equals, then appends; countStr is
   * shown as given and parsed into totalCount. Needs initViews to have run.
   */
  public void appendLoves(ArrayList<LoveMeBean.UserEntity> list, String countStr) {
    list.removeAll(loves);
    loves.addAll(list);
    countView.setText(getString(R.string.love_me_count, countStr));

    adapter.notifyDataSetChanged();
    totalCount = StringUtils2.toInt(countStr);
  }


  LinearLayoutManager layoutManager;
  int totalCount;

  @Override
  protected View createContentView() {
    return inflater.inflate(R.layout.fragment_unrequited_love_me, container, false);
  }

  @Override
  protected void initViews() {
    countView = (TextView) findView(R.id.love_me_count);
    recyclerView = (RecyclerView) findView(R.id.love_me_list);

    layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new LoveMeAdapter();
    recyclerView.setAdapter(adapter);
    // Header starts with the my_love_count format and the list size; appendLoves switches it to
    // love_me_count.
    countView.setText(getString(R.string.my_love_count, loves.size()));


    recyclerView.addOnScrollListener(scrollListener);
    // 初始化
    loading = false;
  }

  /**
   * Set by loadMore and cleared by reset and initViews.
   */
  private boolean loading = false;
  /**
   * Page number loadMore requests; it starts at 2 and reset restores 2.
   */
  int page = 2;
  private RecyclerView.OnScrollListener scrollListener = new UnrequitedLoveMeScrollListener(this);

  //load more data
  final void loadMore() {
    if (loading) {
      return;
    }
    loading = true;
    LoveMeListRequest loveMeListRequest =
            new LoveMeListRequest(new LoveMeLoadCallback(this));
    loveMeListRequest.fetchPage(page).execute(context);
  }

  @Override
  public void onEventMainThread(BusEvent busEvent) {
    switch (busEvent.getEvent().getEventId()) {
      case R.id.eventbus_anonymity_msg_count:
        // Updates the badge of the first row whose to_uid matches the event uid, redrawing only
        // that item.
        int newCount = (int) busEvent.getEvent().getObject();
        for (int i = 0; i < loves.size(); i++) {
          if (loves.get(i).to_uid.equals(busEvent.getEvent().getUid() + "")) {
            loves.get(i).newcount = newCount;
            adapter.notifyItemChanged(i);
            break;
          }
        }
        break;
    }
  }

  // reset when refresh or reload
  public void reset() {
    loves.clear();
    page = 2;
    loading = false;
  }

  public int getLoveCount() {
    return loves.size();
  }

  /**
   * @param uid return true if the list already holds an entry for this uid
   */
  public boolean hasLoveFor(String uid) {
    // Probe entity with only to_uid set, so the answer depends on how UserEntity.equals compares
    // entries.
    LoveMeBean.UserEntity entity = new LoveMeBean.UserEntity();
    entity.to_uid = uid;
    return loves.contains(entity);
  }

  LoveMeAdapter adapter;

  class LoveMeAdapter extends RecyclerView.Adapter {

    final UnrequitedLoveMeFragment fragment = UnrequitedLoveMeFragment.this;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((LoveMeHolder) holder, position);
    }

    public LoveMeHolder createHolder(ViewGroup parent, int viewType) {
      View view = View.inflate(parent.getContext(), R.layout.item_love_me, null);
      LoveMeHolder holder = new LoveMeHolder(view);
      return holder;
    }

    public void bindHolder(LoveMeHolder holder, int position) {
      // Loads the avatar blurred, passing icon_avatar_blur for both drawable arguments and 50
      // last.
      HttpManager.getInstance().loadBlurImage(context, loves.get(position).avatar, holder.avatar, R
              .drawable.icon_avatar_blur, R.drawable.icon_avatar_blur, 50);
      // Badge follows the same rule as the sent list: hidden at 0, "99+" above 99.
      if (loves.get(position).newcount > 0) {
        holder.msgCountText.setVisibility(View.VISIBLE);
        if (loves.get(position).newcount > 99) {
          holder.msgCountText.setText("99+");
        } else {
          holder.msgCountText.setText(loves.get(position).newcount + "");
        }
      } else {
        holder.msgCountText.setVisibility(View.GONE);
      }

      // A new listener is set on each bind, carrying the bound position and holder.
      holder.avatar.setOnClickListener(new LoveMeItemClickListener(this,
              position, holder));
    }

    @Override
    public int getItemCount() {
      return loves.size();
    }

    class LoveMeHolder extends RecyclerView.ViewHolder {
      CircularImage avatar;
      TextView msgCountText;


      public LoveMeHolder(View itemView) {
        super(itemView);
        avatar = (CircularImage) itemView.findViewById(R.id.love_me_user_avatar);
        msgCountText = (TextView) itemView.findViewById(R.id.love_me_user_msg_count);

      }
    }
  }
}
