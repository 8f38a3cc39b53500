/*
 * Maps stored profile codes and dates to display text or drawable ids. Several lookups load a
 * string array from the app resources into the shared static options field, treat their index as
 * 1-based, and return an empty string or a fixed fallback entry when the index is out of range.
 * The reverse lookups scan the same array for matching text and return a 1-based position. Zodiac
 * signs and Chinese zodiac years come from a month-day number built by joining the month and day
 * digits.
 */
package com.alnolor.yueyue.utils;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;

public class AvatarUtils {

    /**
     * Each array lookup below overwrites this with the array it just loaded, so it holds whichever
     * array was loaded last.
     */
    public static String[] options;

    /**
     * Returns an empty string for an empty code, as StringUtils2.isEmpty judges it, and for any
     * code other than "0", "1" or "2".
     */
    public static String getTreatLabel(final String treat) {
        String treatTx = "";

        // treat type: 0 = AA, 1 = I pay, 2 = the other side pays

        if (!StringUtils2.isEmpty(treat)) {

            switch (treat) {
                case "0":
                    treatTx = "AA";
                    break;
                case "1":
                    treatTx = "我请客";
                    break;
                case "2":
                    treatTx = "对方请客";
                    break;
            }

        }

        return treatTx;

    }

    public static String getZodiac(int index){

        options = J_Application.instance.getResources().getStringArray(R.array.profile_zodiac_array);

        // index is 1-based: 1 returns the first entry, while 0, negatives and values past the
        // array length give an empty string.
        if (index >= 1 && index <= options.length) {
            return options[index - 1];
        } else {
            return "";
        }

    }

    public static int getAvatarRes(int index) {

        return getAvatarResId(index, false);

    }

    public static int getAvatarResId(int index, boolean isRound){
        int res = isRound ? R.drawable.icon_avatar_circle : R.drawable.icon_avatar;
        // Index 0 picks the icon_avatar_famale drawables and index 1 the icon_avatar_male ones,
        // square or circle per isRound; any other index keeps the generic icon_avatar default.
        if (index == 0) {
            res = isRound ? R.drawable.icon_avatar_famale_circle : R.drawable.icon_avatar_famale;
        } else if (index == 1) {
            res = isRound ? R.drawable.icon_avatar_male_circle : R.drawable.icon_avatar_male;
        }

        return res;

    }

    public static int getZodiacIndex(String text){
        // Starts at 1, so text that matches no entry, including null, maps to the first entry.
        // When the text appears twice, the last match wins because the loop does not break.
        int index = 1;
        options = J_Application.instance.getResources().getStringArray(R.array.profile_zodiac_array);
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(text)) {
                index = i + 1;
            }
        }
        return index;
    }

    public static String getChineseZodiac(int index){

        options = J_Application.instance.getResources().getStringArray(R.array.profile_chinese_zodiac_array);

        if (index >= 1 && index <= options.length) {
            return options[index - 1];
        } else {
            return "";
        }

    }

    public static int getChineseZodiacIndex(String text){
        // Same scheme as getZodiacIndex: the result is 1-based, and 1 is returned when nothing
        // matches.
        int index = 1;
        options = J_Application.instance.getResources().getStringArray(R.array.profile_chinese_zodiac_array);
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(text)) {
                index = i + 1;
            }
        }
        return index;
    }


    public static String getHeight(int index){
        options = J_Application.instance.getResources().getStringArray(R.array.profile_height_array);
        if (index >= 1 && index <= options.length) {
            return options[index - 1];
        } else {
            return "";
        }
    }


    public static String getWeight(int index){
        options = J_Application.instance.getResources().getStringArray(R.array.profile_weight_new_array);
        String weight = "";
        // Indexes above the array length fall back to the third entry instead of an empty string,
        // so the array must hold at least three entries; 0 or a negative index still gives an
        // empty string.
        if (index >= 1 && index <= options.length) {
            weight = options[index - 1];
        } else if ( index > options.length) {
            weight = options[2];
        }

        return weight;
    }

    public static String getCareer(int index){
        options = J_Application.instance.getResources().getStringArray(R.array.profile_career_array);
        if (index >= 1 && index <= options.length) {
            return options[index - 1];
        } else {
            return "";
        }

    }

    public static String getMarriage(int index){
        options = J_Application.instance.getResources().getStringArray(R.array.profile_marriage_array);
        if (index >= 1 && index <= options.length) {
            return options[index - 1];
        } else {
            // Any out-of-range index, including 0, returns the fourth entry, so the array needs at
            // least four entries.
            return options[3];
        }

    }

    public static String getZodiacSign(int month, int day) {

        String[] zodiac = J_Application.instance.getResources().getStringArray(R.array.profile_zodiac_array);
        // Joins month and day into a month-day number and pads single-digit days with a zero:
        // March 5 gives "305" and December 21 gives "1221".
        String monthStr = day < 10 ? (month + "0" + day) : (month + "" + day) + "";
        int md = StringUtils2.toInt(monthStr);
        int signNum = 0;
        // Each band covers one sign in array order, starting from March 21 (md 321 to 419 is sign
        // 1). Both the late-December band (1222 to 1231) and the early-January band (101 to 119)
        // map to sign 10. Example: April 19 gives 419, which falls in the first band, so the first
        // entry is returned.
        if (md > 320 && md < 420) {
            signNum = 1;
        } else if (md > 419 && md < 521) {
            signNum = 2;
        } else if (md > 520 && md < 622) {
            signNum = 3;
        } else if (md > 621 && md < 723) {
            signNum = 4;
        } else if (md > 722 && md < 823) {
            signNum = 5;
        } else if (md > 822 && md < 923) {
            signNum = 6;
        } else if (md > 922 && md < 1024) {
            signNum = 7;
        } else if (md > 1023 && md < 1122) {
            signNum = 8;
        } else if (md > 1121 && md < 1222) {
            signNum = 9;
        } else if (md > 1221 && md < 1232) {
            signNum = 10;
        } else if (md > 100 && md < 120) {
            signNum = 10;
        } else if (md > 119 && md < 219) {
            signNum = 11;
        } else if (md > 218 && md < 321) {
            signNum = 12;
        }
        // signNum stays 0 only when md falls in no band, so month must be 1 to 12 and day a real
        // calendar day for the index to be valid.
        return zodiac[signNum - 1];
    }

    public static String getChineseZodiacYear(int birthdayYear, int month, int day) {
        int startZodiacYear = 1923;
        String[] cz = J_Application.instance.getResources().getStringArray(R.array.profile_chinese_zodiac_array);

        String[] slimen = J_Application.instance.getResources().getStringArray(R.array.profile_springfestival_year);
        String[] smd = J_Application.instance.getResources().getStringArray(R.array.profile_springfestival_monthday);
        // Row index into the two spring-festival arrays, which are read in parallel and so must
        // match in order and length. It stays 0, the first row, when birthdayYear is not listed;
        // if a year is listed twice, the last matching row wins.
        int i = 0;
        for (int j = 0; j < slimen.length; j++) {
            if (StringUtils2.toInt(slimen[j]) == birthdayYear) {
                i = j;
            }
        }
        String monthStr = day < 10 ? (month + "0" + day) : (month + "" + day) + "";
        int md = StringUtils2.toInt(monthStr);
        int yearExtra = 0;
        // A birthday whose month-day comes before that year's listed festival month-day counts
        // toward the previous year.
        if (md < StringUtils2.toInt(smd[i])) {
            yearExtra = -1;
        }
        // Adding 120 keeps the dividend non-negative for adjusted years back to 1803, because
        // Java's % keeps the dividend's sign. A zero remainder becomes 12, so the 1-based position
        // lands on the last entry. Example: 1924 after the festival gives (120 + 1) % 12 = 1, the
        // first entry; 1923 gives 0, which becomes 12.
        int cpos = (120 + (birthdayYear + yearExtra - startZodiacYear)) % 12;
        if (cpos == 0) {
            cpos = 12;
        }
        return cz[cpos - 1];
    }

    public static String getSystemMsgType(int index) {
        String[] types = J_Application.instance.getResources().getStringArray(R.array.system_msg_type_info);
        // Unlike the profile lookups, this index is 0-based; anything outside 0 to length-1 gives
        // an empty string.
        return index >= 0 && index < types.length ? types[index] : "";
    }

    public static String getBirthDecade(String year){

        // Returned when year is empty. A non-empty year of 2010 or later matches no branch and
        // also keeps this value.
        String x0 = "00后";

        if (!StringUtils2.isEmpty(year)) {

            int birthYear;

            // A dash after the first character marks a date string, whose first segment is the
            // year: "1987-05-02" gives 1987 and then "85后". A leading dash is not treated as a
            // separator.
            if(year.indexOf("-")>0){
                birthYear = StringUtils2.toInt(year.split("-")[0]);
            }else{
                birthYear = StringUtils2.toInt(year);
            }

            // Years before 1910 give an empty label. From 1980 on, each decade splits at the year
            // ending in 5, so 1984 is "80后" and 1985 is "85后".
            if(birthYear < 1910){
                x0 = "";
            }else if (birthYear >= 1910 && birthYear <= 1919) {
                x0 = "10后";
            } else if (birthYear >= 1920 && birthYear <= 1929) {
                x0 = "20后";
            } else if (birthYear >= 1930 && birthYear <= 1939) {
                x0 = "30后";
            } else if (birthYear >= 1940 && birthYear <= 1949) {
                x0 = "40后";
            } else if (birthYear >= 1950 && birthYear <= 1959) {
                x0 = "50后";
            } else if (birthYear >= 1960 && birthYear <= 1969) {
                x0 = "60后";
            } else if (birthYear >= 1970 && birthYear <= 1979) {
                x0 = "70后";
            } else if (birthYear >= 1980 && birthYear < 1985) {
                x0 = "80后";
            } else if (birthYear >= 1985 && birthYear <= 1989) {
                x0 = "85后";
            } else if (birthYear >= 1990 && birthYear < 1995) {
                x0 = "90后";
            } else if (birthYear >= 1995 && birthYear <= 1999) {
                x0 = "95后";
            } else if (birthYear >= 2000 && birthYear < 2005) {
                x0 = "00后";
            } else if (birthYear >= 2005 && birthYear < 2010) {
                x0 = "05后";
            }

        }

        return x0;

    }

}
