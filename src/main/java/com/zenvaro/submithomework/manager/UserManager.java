/*
 * Stores and reads login accounts in the local "userconfig" table, one row per account, keyed in
 * practice by mobile or userId. Every method wraps the shared DBManager in a SQLiteTemplate,
 * builds ContentValues or a parameterised query, and maps result rows back into UserBean objects
 * with the same column-by-column mapping. The isCurrent column marks the active account:
 * alterCurrentUser clears it on every row and then sets it on one, and queryByisCurrent reads back
 * the row holding "1". Callers reach the class only through getInstance, so all of them share one
 * instance and one database handle.
 */
package com.zenvaro.submithomework.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.db.DBManager;
import com.zenvaro.submithomework.db.SQLiteTemplate;
import com.zenvaro.submithomework.util.StringUtil;

import java.util.List;

public class UserManager {
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static UserManager userManager = null;
    /**
     * Static database handle assigned by the constructor; each method wraps it in a SQLiteTemplate
     * per call rather than caching the template.
     */
    private static DBManager manager = null;
    private Context context;
 
    
    private UserManager(Context context) {
        this.manager = DBManager.create(context);
        this.context=context;
    }
    
    /**
     * Only the Context passed on the very first call is used to open the database; later calls
     * return the existing instance and ignore their argument.
     */
    public static UserManager getInstance(Context context) {
        if (userManager == null) {
            userManager = new UserManager(context);
        }
        return userManager;
    }
    /**
     * Inserts a full account row; a result of -1 from insert means the row was not written and
     * maps to false. isCurrent is written as given and other rows are not touched, so to keep a
     * single current account callers follow this with alterCurrentUser.
     */
    public boolean add(String userId,String password,String mobile,int isCurrent,
    		String userName,String portrait,int edu,String subject,String logintime,String province,String city,
    		String district,String school,String email,String token,int classTotal) {
        SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("password", password);
        values.put("mobile", mobile);
        values.put("isCurrent", isCurrent);
        values.put("userName", userName);
        values.put("portrait", portrait);
        values.put("edu", edu);
        values.put("subject", subject);
        values.put("logintime", logintime);
        values.put("province", province);
        values.put("city", city);
        values.put("district", district);
        values.put("school", school);
        values.put("email", email);
        values.put("token", token);
        values.put("classTotal", classTotal);
        return st.insert("userconfig", values) == -1 ? false : true;
    }
    
    
    
    /**
     * Partial update of the row whose mobile equals the bean's mobile. A field is written only
     * when it is non-empty, so an empty or null value leaves the stored column unchanged rather
     * than clearing it. mobile, isCurrent and logintime are never written here.
     */
    public boolean updateMycenter(UserBean userBean){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
        ContentValues values = new ContentValues();
        if(StringUtil.notEmpty(userBean.getUserId())){
        	 values.put("userId", userBean.getUserId());
         }
        if(StringUtil.notEmpty(userBean.getPassword())){
       	 values.put("password", userBean.getPassword());
        }
        if(StringUtil.notEmpty(userBean.getUserName())){
         	 values.put("userName", userBean.getUserName());
        }
        if(StringUtil.notEmpty(userBean.getPortrait())){
         	 values.put("portrait", userBean.getPortrait());
        }
        if(StringUtil.notEmpty(userBean.getEdu())){
         	 values.put("edu", userBean.getEdu());
        }
        if(StringUtil.notEmpty(userBean.getSubject())){
         	 values.put("subject", userBean.getSubject());
        }
        if(StringUtil.notEmpty(userBean.getProvince())){
         	 values.put("province", userBean.getProvince());
        }
        if(StringUtil.notEmpty(userBean.getCity())){
         	 values.put("city", userBean.getCity());
        }
        if(StringUtil.notEmpty(userBean.getDistrict())){
         	 values.put("district", userBean.getDistrict());
        }
        if(StringUtil.notEmpty(userBean.getSchool())){
         	 values.put("school", userBean.getSchool());
        }
        if(StringUtil.notEmpty(userBean.getEmail())){
         	 values.put("email", userBean.getEmail());
        }
        if(StringUtil.notEmpty(userBean.getToken())){
         	 values.put("token", userBean.getToken());
        }
        // Zero counts as "not supplied", so this method can never store a classTotal of 0;
        // updateByFieldInt("mobile=?", mobile, "classTotal", 0) can.
        if(userBean.getClassTotal() != 0){
         	 values.put("classTotal", userBean.getClassTotal());
        }
        // The bean's mobile is the only filter, so it must be set for the update to reach the
        // intended row.
        return st.update("userconfig", values, "mobile=?", new String[]{userBean.getMobile()})==-1? false : true;
    }
    
    /**
     * Removes every row with this mobile; no result is returned to the caller.
     */
    public void delete(String mobile){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	st.deleteByCondition("userconfig","mobile=?",new String[]{mobile});
    }
    /**
     * Same as delete but matches on userId, so rows sharing a mobile with a different userId
     * survive.
     */
    public void deleteUser(String userId){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	st.deleteByCondition("userconfig","userId=?",new String[]{userId});
    }
    /**
     * Looks up one account by userId and maps it column by column into a UserBean.
     */
    public UserBean queryUser(String userId){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	return st.queryForObject(new SQLiteTemplate.RowMapper<UserBean>() {

			@Override
			public UserBean mapRow(Cursor cursor, int index) {
				UserBean userBean = new UserBean();
				userBean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				userBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
				userBean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
				userBean.setEdu(cursor.getInt(cursor.getColumnIndex("edu")));
				userBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
				// Read as text so it can be compared to "0" below; add stores it as an int and
				// alterCurrentUser as the string "1", and both read back through this getString.
				String isCurrent = cursor.getString(cursor.getColumnIndex("isCurrent"));
				userBean.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				userBean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
				userBean.setLogintime(cursor.getString(cursor.getColumnIndex("logintime")));
				userBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				userBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
				userBean.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
				userBean.setSchool(cursor.getString(cursor.getColumnIndex("school")));
				userBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				userBean.setToken(cursor.getString(cursor.getColumnIndex("token")));
				userBean.setClassTotal(cursor.getInt(cursor.getColumnIndex("classTotal")));
				// Only the exact text "0" means not current; any other value, e.g. "1", marks the
				// bean as the current user.
				if(isCurrent.equals("0")){
					userBean.setCurrentUser(false);
				}else{
					userBean.setCurrentUser(true);
				}
				return userBean;
				}
    	}, "select * from userconfig where userId=?", new String[]{userId});
    }
    /**
     * Same mapping as queryUser, but selects the row by mobile.
     */
    public UserBean query(String mobile){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	return st.queryForObject(new SQLiteTemplate.RowMapper<UserBean>() {

			@Override
			public UserBean mapRow(Cursor cursor, int index) {
				UserBean userBean = new UserBean();
				userBean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
				userBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
				userBean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
				userBean.setEdu(cursor.getInt(cursor.getColumnIndex("edu")));
				userBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
				String isCurrent = cursor.getString(cursor.getColumnIndex("isCurrent"));
				userBean.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				userBean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				userBean.setLogintime(cursor.getString(cursor.getColumnIndex("logintime")));
				userBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				userBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
				userBean.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
				userBean.setSchool(cursor.getString(cursor.getColumnIndex("school")));
				userBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				userBean.setToken(cursor.getString(cursor.getColumnIndex("token")));
				userBean.setClassTotal(cursor.getInt(cursor.getColumnIndex("classTotal")));
				if(isCurrent.equals("0")){
					userBean.setCurrentUser(false);
				}else{
					userBean.setCurrentUser(true);
				}
				return userBean;
				}
    	}, "select * from userconfig where mobile=?", new String[]{mobile});
    }

    /**
     * Returns the account flagged isCurrent = "1". It relies on alterCurrentUser having left at
     * most one row with that flag.
     */
    public UserBean queryByisCurrent(){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	return st.queryForObject(new SQLiteTemplate.RowMapper<UserBean>() {

			@Override
			public UserBean mapRow(Cursor cursor, int index) {
				UserBean userBean = new UserBean();
				userBean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
				userBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
				userBean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
				userBean.setEdu(cursor.getInt(cursor.getColumnIndex("edu")));
				userBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
				String isCurrent = cursor.getString(cursor.getColumnIndex("isCurrent"));
				userBean.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				userBean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				userBean.setLogintime(cursor.getString(cursor.getColumnIndex("logintime")));
				userBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				userBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
				userBean.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
				userBean.setSchool(cursor.getString(cursor.getColumnIndex("school")));
				userBean.setToken(cursor.getString(cursor.getColumnIndex("token")));
				userBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				userBean.setClassTotal(cursor.getInt(cursor.getColumnIndex("classTotal")));
				if(isCurrent.equals("0")){
					userBean.setCurrentUser(false);
				}else{
					userBean.setCurrentUser(true);
				}
				return userBean;
				}
    	}, "select * from userconfig where isCurrent=?", new String[]{"1"});
    }
    
    /**
     * Makes the account with this mobile the only current one and returns the int from that final
     * update; the result of the clearing step is discarded.
     */
    public int alterCurrentUser(String mobile){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	ContentValues value=new ContentValues();
    	value.put("isCurrent", "1");
    	// Clearing every row must come before setting the chosen one: with rows A(1) and B(0),
    	// calling this for B first turns both to 0 and then B to 1. Reversing the order would
    	// leave both rows at 0.
    	alterAllNotCurrent();
    	return st.update("userconfig", value, "mobile=?", new String[]{mobile});
    }
    /**
     * A null where clause and null arguments make the update apply to every row in the table.
     */
    public int alterAllNotCurrent(){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	ContentValues value=new ContentValues();
    	value.put("isCurrent", "0");
    	return st.update("userconfig", value, null, null);
    }
    /**
     * Sets one column named by key on the rows matching whereClause. Since only a single argument
     * is passed, whereClause must hold exactly one "?", e.g. ("mobile=?", "13800000000", "token",
     * "abc").
     */
    public int updateByField(String whereClause, String whereArgs, String key, String value){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	ContentValues values=new ContentValues();
    	values.put(key, value);
    	return st.update("userconfig", values, whereClause, new String[]{whereArgs});
    }
    /**
     * Same as updateByField but stores an int, which is what numeric columns such as edu or
     * classTotal hold.
     */
    public int updateByFieldInt(String whereClause, String whereArgs, String key, int value){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	ContentValues values=new ContentValues();
    	values.put(key, value);
    	return st.update("userconfig", values, whereClause, new String[]{whereArgs});
    }
    
    
    /**
     * Returns every stored account, mapped as in queryUser and ordered by the logintime column
     * from largest to smallest.
     */
    public List<UserBean> findAll(){
    	SQLiteTemplate st = SQLiteTemplate.getInstance(manager);
    	return st.queryForList(new SQLiteTemplate.RowMapper<UserBean>() {

			@Override
			public UserBean mapRow(Cursor cursor, int index) {
				UserBean userBean = new UserBean();
				userBean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
				userBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
				userBean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
				userBean.setEdu(cursor.getInt(cursor.getColumnIndex("edu")));
				userBean.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
				String isCurrent = cursor.getString(cursor.getColumnIndex("isCurrent"));
				userBean.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
				userBean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
				userBean.setLogintime(cursor.getString(cursor.getColumnIndex("logintime")));
				userBean.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				userBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
				userBean.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
				userBean.setSchool(cursor.getString(cursor.getColumnIndex("school")));
				userBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
				userBean.setToken(cursor.getString(cursor.getColumnIndex("token")));
				userBean.setClassTotal(cursor.getInt(cursor.getColumnIndex("classTotal")));
				if(isCurrent.equals("0")){
					userBean.setCurrentUser(false);
				}else{
					userBean.setCurrentUser(true);
				}
				return userBean;
				}
    	}, "select * from userconfig order by logintime  desc", null);
    }
   
}
