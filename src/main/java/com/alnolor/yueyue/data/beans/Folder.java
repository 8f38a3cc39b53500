/*
 * Groups images under a name and path with a cover image; two folders are equal when their paths
 * match, including when both are null.
 */
package com.alnolor.yueyue.data.beans;

import android.text.TextUtils;

import java.util.ArrayList;

public class Folder {
	public String name;
	public String path;
	public ArrayList<Image> images;
	public Image cover;

	@Override
	public boolean equals(Object o) {
		// A non-Folder argument makes the cast throw; the stack trace is printed and Object's
		// identity check then returns false.
		try {
			Folder o2 = (Folder) o;
			return TextUtils.equals(o2.path, path);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}
}
