/*
 * Stores locally posted broke-news items in one SQLite table, keeping each item's tags and photo
 * paths as single ';'-joined strings. NewsDatabase runs the create and drop statements during
 * schema setup and calls the insert, query and delete helpers with its writable handle. Queries
 * rebuild the beans and fill their sender fields from SessionCache.currentUser.
 */
package com.alnolor.yueyue.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 吐送表
 * 标签TAGS以;隔开,图片地址PHOTOS以;隔开
 */
public class BrokeNewsTable {
    public static String createBrokeNewsSql(){
        return " CREATE TABLE IF NOT EXISTS BrokeNews"
                + "(_id integer primary key autoincrement "
                + ",TAGS text "
                + ",PHOTOS text "
                + ",CONTENT text "
                + ",CREATE_TIME timestamp "
                + ")";
    }

    public static String dropBrokeNewsSql(){
        return " DROP TABLE IF EXISTS BrokeNews";
    }
    
    /**
     * 插入吐送数据到本地
     */
    public static long insertBrokeNews(SQLiteDatabase db,BrokeNewsBean bean){
    	// Returns -1 without writing when the handle is null or closed or the bean is null;
    	// otherwise it returns the row id from insert.
    	long id = -1;
    	if(db!=null && db.isOpen() && bean!=null){
    		ContentValues cv = new ContentValues();
    		cv.put("CONTENT", bean.getContent());
    		StringBuilder photo = new StringBuilder();
    		for(BrokeNewsBean.PhotoEntity entity:bean.getPhoto()){
    			photo.append(entity.getPicPath());
    			photo.append(";");
    		}
    		// The trailing ';' is cut off: paths a and b build "a;b;" and store "a;b". With no
    		// photos the column stays NULL, which queryBrokeNews reads back as an empty list.
    		if(photo.length()>0){
				cv.put("PHOTOS", photo.substring(0, photo.length()-1));
    		}
    		StringBuilder labels = new StringBuilder();
    		for(String tag:bean.getLabels()){
    			labels.append(tag);
    			labels.append(";");
    		}
    		if(labels.length()>0){
				cv.put("TAGS", labels.substring(0, labels.length()-1));
    		}
    		cv.put("CREATE_TIME", System.currentTimeMillis());
    		id = db.insert("BrokeNews", null, cv);
    	}
    	return id;
    }
    
    /**
     * 删除本地吐送数据
     */
    public static int deleteBrokeNews(SQLiteDatabase db,long id){
    	String where = "_id =?";
    	String[] whereArgs = new String[]{ id+""};
    	// Returns the number of rows removed, 0 when no row has that id.
    	return db.delete("BrokeNews", where, whereArgs);
    }

	/**
	 * 查询本地吐送数据，concernId为有效时间戳时只返回该时间之后创建的数据
	 */
	public static ArrayList<BrokeNewsBean> queryBrokeNews(SQLiteDatabase db,String concernId){

		Cursor cursor = null;
		ArrayList<BrokeNewsBean> list = new ArrayList<BrokeNewsBean>();
		String where = null;
		String[] whereArgs = null;
		// The filter applies only when StringUtils2.toLong gives a positive value for concernId,
		// and then keeps rows whose CREATE_TIME is strictly greater; otherwise every row is
		// returned.
		if(!StringUtils2.isEmpty(concernId) && StringUtils2.toLong(concernId)>0){
			where = "CREATE_TIME > ?";
			whereArgs = new String[]{concernId+""};
		}
		cursor = db.query("BrokeNews", null, where, whereArgs, null, null, "CREATE_TIME DESC ");
		if(cursor != null){
			try {
				if(cursor.getCount() > 0){
			 		// The query sorts newest first, but the loop starts at the last row and steps
			 		// back, so the list comes out oldest first.
			 		cursor.moveToLast();
					int fieldIndex_content = cursor.getColumnIndex("CONTENT");
					int fieldIndex_tags = cursor.getColumnIndex("TAGS");
					int fieldIndex_img = cursor.getColumnIndex("PHOTOS");
					int createTimeIndex = cursor.getColumnIndex("CREATE_TIME");
					// 主键
					int fieldIndex_id = cursor.getColumnIndex("_id");
					do {
						BrokeNewsBean bean = new BrokeNewsBean();
						String content = cursor.getString(fieldIndex_content);
						String img = cursor.getString(fieldIndex_img);
						String tags = cursor.getString(fieldIndex_tags);
						long createTime = cursor.getLong(createTimeIndex);
						List<BrokeNewsBean.PhotoEntity> picList = new ArrayList<BrokeNewsBean.PhotoEntity>();
						List<String> tagList = new ArrayList<String>();
						if(tags != null && tags.length()>0){
							// Arrays.asList gives a fixed-size list backed by the split array.
							tagList= Arrays.asList(tags.split(";"));
						}
						if(img != null && img.length()>0){
							String[] pics = img.split(";");
							for(String pic:pics){
								BrokeNewsBean.PhotoEntity entity = new BrokeNewsBean.PhotoEntity();
								entity.setPicPath(pic);
								picList.add(entity);
							}
						}
						if(picList.size()>0){
							bean.setPictureid_sil(picList.get(0).getPicPath());
						}
						long mid = cursor.getLong(fieldIndex_id);
						bean.setPhoto(picList);
						bean.setLabels(tagList);
						BrokeNewsBean.SendInfoEntity info = new BrokeNewsBean.SendInfoEntity();
						// Every local row is shown as sent by the current user, with the row's
						// CREATE_TIME as its send-time string.
						info.setNick(SessionCache.currentUser.nick);
						info.setRuid(SessionCache.currentUser.uid+"");
						info.setRtime_stamp(createTime+"");
						info.setSex(SessionCache.currentUser.sex+"");
						bean.setSend_info(info);
						bean.setContent(content);
						bean.set_id(mid);
						bean.setSticky_status("1");
						bean.broke_type = 1;
						list.add(bean);
					} while (cursor.moveToPrevious());
		        }
			}catch (Exception e) {
					// An exception ends the loop; rows read so far stay in the returned list, and
					// finally still closes the cursor.
					e.printStackTrace();
			}finally {
				cursor.close();
			}
		}
		return list;
	}
    
}
