/*
 * Shows the users the current user has sent a secret love to, with a count header. The starting
 * list is passed to newInstance, stored as a Serializable argument, copied into loves in onCreate
 * and rendered by LoveListAdapter once initViews builds the views; updateLoves replaces it later.
 * Unread-count events update a single row, and as the request callback onResponse removes a
 * cancelled user and posts a cancel event on the event bus. Item click and long-click handling
 * live in listener classes that are given this fragment.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.UnrequitedLoveFriendBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.ui.views.MyListView;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.CityUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyUnrequitedLoveFragment extends BaseFragment implements HttpManager.RequestCallback {
  private TextView countView;
  private MyListView listView;

  /**
   * Mutated in place rather than reassigned, so the adapter, which reads this field directly, sees
   * each change after notifyDataSetChanged.
   */
  ArrayList<UnrequitedLoveFriendBean.UserEntity> loves = new ArrayList<>();

  public MyUnrequitedLoveFragment() {}

  public static MyUnrequitedLoveFragment newInstance(ArrayList<UnrequitedLoveFriendBean.UserEntity
                                                                 > lovesList) {
    MyUnrequitedLoveFragment fragment = new MyUnrequitedLoveFragment();
    fragment.getId();
    Bundle arguments = new Bundle();
    // Stored under the key "dat", which onCreate reads back.
    arguments.putSerializable("dat", lovesList);
    fragment.setArguments(arguments);

    return fragment;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Clears first so the rows come only from the arguments.
    if (getArguments() != null) {
      loves.clear();
      ArrayList<UnrequitedLoveFriendBean.UserEntity> list = (ArrayList<UnrequitedLoveFriendBean
              .UserEntity>) getArguments()
              .getSerializable("dat");
      // A Bundle without a "dat" entry makes list null and addAll throws, so arguments must come
      // from newInstance.
      loves.addAll(list);
    }
  }

  @Override
  protected View createContentView() {
    return inflater.inflate(R.layout.fragment_my_unrequited_love, container, false);
  }

  /**
   * Replaces the rows and recounts the header from the new list; countView and adapter are created
   * in initViews, so this must run after it.
   */
  public void updateLoves(ArrayList<UnrequitedLoveFriendBean.UserEntity> list) {
    loves.clear();
    loves.addAll(list);
    countView.setText(getString(R.string.my_love_count, list.size()));

    adapter.notifyDataSetChanged();

  }

  @Override
  protected void initViews() {
    countView = (TextView) findView(R.id.my_love_count);
    listView = (MyListView) findView(R.id.my_love_list);

    // Header starts with the number of rows copied from the arguments.
    countView.setText(getString(R.string.my_love_count, loves.size()));

    adapter = new LoveListAdapter();
    listView.setAdapter(adapter);

    listView.setOnItemLongClickListener(longClickListener);
    listView.setOnItemClickListener(clickListener);
  }

  @Override
  public void onEventMainThread(BusEvent busEvent) {
    switch (busEvent.getEvent().getEventId()) {
      case R.id.eventbus_anonymity_msg_count:
        // The event object must be an Integer; the cast unboxes it.
        int newCount = (int) busEvent.getEvent().getObject();
        for (int i = 0; i < loves.size(); i++) {
          if (loves.get(i).uid.equals(busEvent.getEvent().getUid() + "")) {
            loves.get(i).newcount = newCount;
            adapter.notifyDataSetChanged();
            break;
          }
        }
        break;
    }
  }

  /**
   * Created in initViews; updateLoves, the event handler and onResponse use it, so they rely on
   * the views existing.
   */
  LoveListAdapter adapter;
  /**
   * Field initialisers build both listeners with this fragment, ready for initViews to attach
   * them.
   */
  AdapterView.OnItemLongClickListener longClickListener =
          new UnrequitedLoveLongClickListener(this);

  AdapterView.OnItemClickListener clickListener = new UnrequitedLoveItemClickListener(this);

  /**
   * Adapter over loves that reuses row views, keeping a LoveItemHolder in each view's tag.
   */
  class LoveListAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return loves.size();
    }

    @Override
    public Object getItem(int position) {
      return loves.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the id, so ids shift when a row is removed.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      LoveItemHolder itemHolder = null;
      // Child views are looked up only when a row is first inflated; recycled rows reuse the
      // holder from their tag.
      if (convertView == null) {
        convertView = View.inflate(parent.getContext(), R.layout.item_my_love, null);
        itemHolder = new LoveItemHolder(convertView);
        convertView.setTag(itemHolder);
      } else {
        itemHolder = (LoveItemHolder) convertView.getTag();
      }

      UnrequitedLoveFriendBean.UserEntity entity = loves.get(position);
      itemHolder.nickText.setText(entity.nick);

      // A gid of "100" gets the default avatar, a black nick and a fixed text saying the user has
      // not joined, with age and unread badge hidden.
      if (entity.gid.equals("100")) {
        itemHolder.avatar.setImageResource(R.drawable.icon_avatar);
        itemHolder.nickText.setTextColor(parent.getContext().getResources().getColor(R.color
                .text_normal_black));
        itemHolder.ageText.setText("");
        itemHolder.areaText.setText("还未加入星桥");
        itemHolder.areaText.setVisibility(View.VISIBLE);
        itemHolder.ageText.setVisibility(View.GONE);
        itemHolder.msgCountText.setVisibility(View.GONE);
      } else {
        // avatarSize comes from AvatarUtils.getAvatarRes for the parsed sex and is passed as both
        // trailing loadImage arguments; sex 0 colours the nick red, any other value blue.
        int sex = StringUtils2.toInt(entity.sex);
        int avatarSize = AvatarUtils.getAvatarRes(sex);
        HttpManager.getInstance().loadImage(context, entity.avatar,
                itemHolder.avatar, avatarSize, avatarSize);
        if (sex == 0) {
          itemHolder.nickText.setTextColor(J_Application.instance.getResources().getColor(R.color
                  .text_normal_red));
        } else {
          itemHolder.nickText.setTextColor(J_Application.instance.getResources().getColor(R.color
                  .text_normal_blue));
        }

        // set up age
        if (StringUtils2.toInt(entity.birthday) > 0) {
          String ageText = entity.birthday + "年 " + AvatarUtils.getZodiac(StringUtils2.toInt(entity.star));
          itemHolder.ageText.setText(ageText);
          itemHolder.ageText.setVisibility(View.VISIBLE);
        } else {
          itemHolder.ageText.setVisibility(View.GONE);
          itemHolder.ageText.setText("");
        }

        // The area shows only when both loc and subloc are present; the city is looked up inside
        // the province id derived from loc, giving "province city".
        if (StringUtils2.isEmpty(entity.loc) || StringUtils2.isEmpty(entity.subloc)) {
          itemHolder.areaText.setVisibility(View.GONE);
          itemHolder.areaText.setText("");
        } else {
          int combineCode = CityUtils.getProvinceId(entity.loc);
          String locStr = CityUtils.getProvinceName(combineCode);
          String sublocStr = CityUtils.getCityName(combineCode, CityUtils.getCityId(combineCode, entity
                  .subloc), false);
          itemHolder.areaText.setText(locStr + " " + sublocStr);
          itemHolder.areaText.setVisibility(View.VISIBLE);
        }

        // set up msg count
        if (entity.newcount > 0) {
          if (entity.newcount > 99) {
            itemHolder.msgCountText.setText("99+");
          } else {
            itemHolder.msgCountText.setText(entity.newcount + "");
          }
          itemHolder.msgCountText.setVisibility(View.VISIBLE);
        } else {
          itemHolder.msgCountText.setVisibility(View.GONE);
        }
      }


      // Applies to both branches above: "1" marks mutual love with its icon and background; any
      // other value, null included, shows the sent state.
      if ("1".equals(entity.love)) {
        itemHolder.stateText.setText("互相喜欢");
        itemHolder.stateText.setBackgroundResource(R.drawable.bg_contact_chat);
        itemHolder.stateIcon.setImageResource(R.drawable.icon_love_each_other);
      } else {
        itemHolder.stateText.setText("已发送暗恋");
        itemHolder.stateText.setBackgroundResource(R.drawable.bg_contact_add_friend);
        itemHolder.stateIcon.setImageResource(R.drawable.icon_unrequited_love);
      }
      return convertView;
    }

    /**
     * Child views of one row, found once when the row is inflated.
     */
    private class LoveItemHolder {
      private CircularImage avatar;
      private TextView nickText;
      private TextView stateText;
      private TextView ageText;
      private TextView areaText;
      private ImageView stateIcon;
      private TextView msgCountText;

      public LoveItemHolder(View convertView) {
        avatar = (CircularImage) convertView.findViewById(R.id.my_love_avatar);
        nickText = (TextView) convertView.findViewById(R.id.my_love_nick);
        stateText = (TextView) convertView.findViewById(R.id.my_love_state);
        ageText = (TextView) convertView.findViewById(R.id.my_love_age);
        areaText = (TextView) convertView.findViewById(R.id.my_love_area);
        stateIcon = (ImageView) convertView.findViewById(R.id.my_love_state_icon);
        msgCountText = (TextView) convertView.findViewById(R.id.my_love_msg_count);
      }
    }
  }


  @Override
  public void onResponse(int requestCode, Object o) {
    hideLoadingOnRoot();
    HttpResult httpResult = (HttpResult) o;
    if (httpResult.code == 1 && "true".equals(httpResult.data)) {
      String uid = (String) httpResult.result;
      // Stops at the first row with that uid; a uid not in the list changes nothing and shows no
      // message.
      for (int index = 0; index < loves.size(); index++) {
        if (loves.get(index).uid.equals(uid)) {
          EventBean eventBean = new EventBean();
          eventBean.setEventId(R.id.eventbus_cancel_love_user);
          // The event carries the row object, posted before that row leaves the list.
          eventBean.setObject(loves.get(index));
          EventBusManager.getInstance().post2(new EventMessage(eventBean));

          loves.remove(index);
          adapter.notifyDataSetChanged();
          countView.setText(getString(R.string.my_love_count, loves.size()));
          return;
        }
      }
    } else {
      // Any other code or data shows the cancel-failed toast and keeps the list.
      ToastUtils.show(context, "取消喜欢失败，请稍后再试");
    }
  }

  @Override
  public void onError(int requestCode, HashMap<String, Object> errorParams) {
    // A request failure hides the loading view and shows the generic failure toast; the list is
    // left as it was.
    hideLoadingOnRoot();
    ToastUtils.show(context, getString(R.string.request_fail));
  }
}
