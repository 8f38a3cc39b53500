/*
 * Reads every phone-number row from the device contacts provider into Contact beans, ordered by
 * the provider's primary sort key. Each row keeps its display name as it is. Its sort key is
 * reduced to one uppercase letter or "#". Its number is normalized by stripping a leading plus,
 * spaces and a leading 86.
 */
package com.alnolor.yueyue.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.data.beans.Contact;

import java.util.ArrayList;

public class ContactsLoader {
    private static TelephonyManager telephonyManager;
    private final Context context;

    public ContactsLoader(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public ArrayList<Contact> getContacts() {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        Uri URI_PHONES = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        ContentResolver resolver = J_Application.instance.getContentResolver();

        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.NUMBER};

        // Queries phone data rows rather than contacts, so a person with two numbers produces two
        // Contact entries. The projection order fixes the column indexes 0 to 2 that are read
        // below.
        Cursor phoneCursor = resolver.query(URI_PHONES, projection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

        // A null or empty cursor yields an empty list; the cursor is closed once its rows are
        // read.
        if(phoneCursor != null) {
            if(phoneCursor.moveToFirst()) {
                do {
                    String un = phoneCursor.getString(0);
                    String sortKey =getSortLetter(phoneCursor.getString(1));
                    String pn = normalizePhone(phoneCursor.getString(2));
                    Contact contact = new Contact();
                    contact.setName(un);
                    contact.setNumber(pn);
                    contact.setSortKey(sortKey);
                    contacts.add(contact);
                } while (phoneCursor.moveToNext());
            }
            phoneCursor.close();

        }

        return contacts;
    }

    @SuppressLint("DefaultLocale")
    private String getSortLetter(String keySort) {

        String sortKey = "#";
        if (!StringUtils2.isEmpty(keySort)) {
            // Only the first character counts: a key starting with "z" gives "Z", and one starting
            // with a digit or a non-Latin character gives "#".
            sortKey = keySort.substring(0, 1).toUpperCase();
            if(sortKey.matches("[A-Z]")) {
                return sortKey;
            } else {
                return "#";
            }
        }

        return sortKey;
    }

    private String normalizePhone(String pn) {
        String phoneNumber = "";
        if (pn != null && !"".equals(pn.trim())) {
            // Null or blank input gives "". Removes every "+" when the number starts with one,
            // then every space, then a leading 86, so "+86 139 1234 5678" becomes "13912345678".
            // Other separators such as dashes are kept, and a number that merely begins with 86
            // also loses those two digits.
            phoneNumber = pn.startsWith("+") ? pn.replace("+", "") : pn;
            phoneNumber = phoneNumber.replace(" ", "");
            if (phoneNumber.startsWith("86")) {
                phoneNumber = phoneNumber.substring(2);
            }
        }
        return phoneNumber;
    }
}
