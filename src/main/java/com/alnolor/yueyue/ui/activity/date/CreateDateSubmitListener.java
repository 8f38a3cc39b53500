/*
 * Gathers the create-date form from CreateDateActivity into a CreateDateBean and opens
 * CreateStepTwoActivity with it as the "ext" extra. The selected goods' image, address and name,
 * plus a price-and-distance label, go along as further extras.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.CreateDateBean;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.StringUtils2;

class CreateDateSubmitListener extends ClickUtils.ViewClickListener {
  final CreateDateActivity activity;

  CreateDateSubmitListener(CreateDateActivity activity) {
    this.activity = activity;
  }

  public void onViewClick(View view) {
    // Until a goods item is selected, the click does nothing.
    if (activity.selectedGoods != null) {
      CreateDateBean createDateBean = new CreateDateBean();
      createDateBean.type_sex = activity.sexChoice;
      createDateBean.people_num = activity.peopleCount;
      // A people count of 99 forces type_people to 2; any other count keeps peopleChoice.
      if (activity.peopleCount == 99) {
        createDateBean.type_people = 2;
      } else {
        createDateBean.type_people = activity.peopleChoice;
      }
      createDateBean.delivery_forms = activity.costChoice;
      String introduce = activity.mCreateDateIntroduce.getText().toString();
      // Line breaks become spaces before trimming, so "hi\nthere " is sent as "hi there".
      if (introduce.contains("\n")) {
        introduce = introduce.replace("\n", " ");
      }
      createDateBean.invite_lang = introduce.trim();
      createDateBean.appointment_time = ""
          + StringUtils2.toTimestamp(activity.mCreateDateTime.getText().toString());
      createDateBean.goodsid = activity.selectedGoods.goodsid;
      createDateBean.shopid = activity.selectedGoods.shopid;
      Intent intent = new Intent(activity.mContext, CreateStepTwoActivity.class);
      intent.putExtra("ext", createDateBean);
      intent.putExtra("photoUrl", activity.selectedGoods.image);
      // The label is the escaped currency sign, price, two spaces, distance and "km", e.g. price
      // 50 and distance 1.2 give the sign, then "50  1.2km".
      intent.putExtra("avg_price", "\uFFE5" + activity.selectedGoods.price + "  "
          + activity.selectedGoods.distance + "km");
      intent.putExtra("date_address", activity.selectedGoods.addr);
      intent.putExtra("title", activity.selectedGoods.name);
      activity.startActivity(intent);
    }
  }
}
