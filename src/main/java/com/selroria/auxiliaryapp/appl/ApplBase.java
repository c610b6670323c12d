package com.selroria.auxiliaryapp.appl;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.selroria.auxiliaryapp.db.helper.DBUsreHelper;
import com.selroria.auxiliaryapp.entry.UserBean;

import greendao.gen.DaoMaster;
import greendao.gen.DaoSession;

/**
 * The application: keeps the local database session and the signed-in user.
 */
public class ApplBase extends Application {

    private static ApplBase mAppl;
    private DaoSession mDaoSession;
    private UserBean mUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getAppl() works for everything created afterwards; before onCreate it
        // returns null.
        mAppl = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // greenDAO's DevOpenHelper drops all tables when the schema version rises, so a schema
        // change clears stored data.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "auxiliary.db").getWritableDb()).newSession();
    }

    public static ApplBase getAppl() {
        return mAppl;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * The stored user decides: signing out deletes it.
     */
    public boolean isSignIn() {
        // Each call loads the user table.
        return DBUsreHelper.getUserCookie() != null;
    }

    /**
     * The signed-in user; an empty, unbound user when nobody is signed in.
     */
    public UserBean getUserInfo() {
        if (!isSignIn()) {
            return new UserBean();
        }
        // Read from the database once, then cached; setUserInfo changes only this cache, not the
        // stored row.
        if (mUserInfo == null) {
            mUserInfo = DBUsreHelper.getUserCookie();
        }
        return mUserInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        mUserInfo = userInfo;
    }
}
