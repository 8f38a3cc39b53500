/*
 * Holder for a category with id, title and subcategory list. The list is null until it is
 * assigned.
 */
package com.alnolor.yueyue.data.beans;

import java.util.ArrayList;

/** 分类Bean -- **/
public class DateCategoryBean {

    public String id;
    public String title;
    public ArrayList<SubCategoryEntity> sub_category;

    public static class SubCategoryEntity{
        public String id;
        public String title;
    }
}
