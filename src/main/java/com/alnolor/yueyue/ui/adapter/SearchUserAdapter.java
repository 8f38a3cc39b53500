/*
 * Binds user search results to RecyclerView rows showing nick, avatar, marriage status, sex icon,
 * an address-book match and an add button. The constructor reads the phone's contacts once with
 * ContactsLoader, and each bind matches the user's mobile number against them. onCreateViewHolder
 * and onBindViewHolder delegate to createHolder and bindHolder; the one click listener passed in
 * goes on every row's add button and info area, whose tags hold the row position.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.Contact;
import com.alnolor.yueyue.data.beans.GetUserByMobileUserBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.ContactsLoader;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

public class SearchUserAdapter extends RecyclerView.Adapter{

    private ArrayList<GetUserByMobileUserBean> users = new ArrayList<>();
    private android.content.Context context;
    private ArrayList<Contact> contacts = new ArrayList<>();
    private View.OnClickListener clickListener;

    public SearchUserAdapter(ArrayList<GetUserByMobileUserBean> users,View.OnClickListener clickListener,Context mcontext) {
        this.users = users;
        this.clickListener = clickListener;
        context = mcontext;
        // Contacts are read once, on the calling thread, so contacts added later are not matched.
        contacts = new ContactsLoader(context).getContacts();
    }

    public SearchUserAdapter.SearchUserHolder createHolder(ViewGroup parent, int i) {
        View v = View.inflate(context, R.layout.item_search_user, null);
        SearchUserHolder holder = new SearchUserHolder(v);
        return holder;
    }

    public void bindHolder(SearchUserHolder h, int i) {
        // Both tags are rewritten on every bind, so a recycled holder hands the shared listener
        // its current position.
        h.infoLayout.setTag(i);
        h.addButton.setTag(i);

        GetUserByMobileUserBean user = users.get(i);
        h.nickText.setText(user.getNick());
        String contactName = findContactName(user.getMobile());
        // The true name stands in for a missing contact name only when f_dimension is 1.
        if(StringUtils2.isEmpty(contactName) && !StringUtils2.isEmpty(user.getTruename()) && user.getF_dimension()==1){
            contactName = user.getTruename();
        }
        // A contact name shows both labels; the current user's own entry hides both; anyone else
        // gets only the not-a-contact title, for her when sex is 0, for him otherwise.
        if(!StringUtils2.isEmpty(contactName)) {
            h.contactText.setVisibility(View.VISIBLE);
            h.contactTitleText.setVisibility(View.VISIBLE);
            h.contactTitleText.setText("通讯录联系人");
            h.contactText.setText(contactName);
        } else if(user.getUid() == SessionCache.currentUser.uid){
            h.contactText.setVisibility(View.GONE);
            h.contactTitleText.setVisibility(View.GONE);
        }
        else {
            h.contactText.setVisibility(View.GONE);
            h.contactTitleText.setVisibility(View.VISIBLE);
            if(user.getSex()==0){
                h.contactTitleText.setText("她不是你的通讯录联系人");
            }
            else{
                h.contactTitleText.setText("他不是你的通讯录联系人");
            }

        }
        int defaultRes = AvatarUtils.getAvatarRes(user.getSex());
        // With no avatar data the sex-based default is shown at once; otherwise it covers loading
        // and failure.
        if (user.getAvatars() != null) {
            HttpManager.getInstance().loadImage(context, user.getAvatars().getAvatar200(), h.avatarView,defaultRes,defaultRes);
        }
        else {
            h.avatarView.setImageResource(defaultRes);
        }
        // Values 1, 2 and 3 give the single, dating and married labels; any other value shows the
        // private label.
        if (user.getMarriage() == 1) {
            h.marriageText.setText("单身");
        } else if (user.getMarriage() == 2) {
            h.marriageText.setText("恋爱中");
        } else if (user.getMarriage() == 3) {
            h.marriageText.setText("已婚");
        } else {
            h.marriageText.setText("保密");
        }

        if (user.getSex() == 0) {
            h.marriageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_famale_s, 0, 0, 0);
        } else {
            h.marriageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male_s, 0, 0, 0);
        }
        // Reset first, because a recycled holder may carry another user's disabled or hidden
        // state.
        h.addButton.setVisibility(View.VISIBLE);
        h.addButton.setEnabled(true);
        h.addButton.setText(R.string.str_add);
        // f_dimension 1 disables the button and shows the added label; otherwise it is hidden for
        // the current user, and for f_dimension 2 with a mutual nick and a positive count the
        // title becomes e.g. 'A等3个共同好友' for nick A and 3.
        if(user.getF_dimension()==1 ){
            h.addButton.setEnabled(false);
            h.addButton.setText(R.string.had_add);
        }else {
            if(user.getUid() == SessionCache.currentUser.uid){
                h.addButton.setVisibility(View.GONE);
            }
            if(user.getF_dimension()==2 && !StringUtils2.isEmpty(user.getMutualnick())&&user.getMutualnums()>0){
                h.contactTitleText.setText(user.getMutualnick()+"等"+user.getMutualnums()+"个共同好友");
            }
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class SearchUserHolder extends RecyclerView.ViewHolder{

        private TextView addButton;
        private TextView nickText;
        private TextView marriageText;
        private CircularImage avatarView;
        private TextView contactText;
        private RelativeLayout infoLayout;
        private TextView contactTitleText;

        public SearchUserHolder(View itemView) {
            super(itemView);

            addButton = (TextView) itemView.findViewById(R.id.by_number_btn_add);
            nickText = (TextView) itemView.findViewById(R.id.by_number_nick);
            marriageText = (TextView) itemView.findViewById(R.id.by_number_arriage);
            avatarView = (CircularImage) itemView.findViewById(R.id.by_number_user_avatar);
            contactText = (TextView) itemView.findViewById(R.id.by_number_contact);
            contactTitleText = (TextView) itemView.findViewById(R.id.by_number_contact_title);
            infoLayout = (RelativeLayout) itemView.findViewById(R.id.by_number_user_info);

            addButton.setOnClickListener(clickListener);
            infoLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Compares number strings exactly, so a number stored with spaces or a country prefix does not
     * match; returns an empty string when nothing matches, which bindHolder treats as no contact.
     */
    private String findContactName(String phone){
        for(int i=0;i<contacts.size();i++){
            if(contacts.get(i).getNumber().equals(phone)){
                return contacts.get(i).getName();
            }
        }
        return "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SearchUserHolder)holder,position);
    }


}
