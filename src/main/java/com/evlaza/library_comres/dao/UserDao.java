package com.evlaza.library_comres.dao;

/**
 * Access to the local user data, handed out by DaoHelper.getUserDao().
 */
public class UserDao {

    private static class UserDaoHolder {
        private final static UserDao INSTANCE = new UserDao();
    }

    private UserDao() {
    }

    public static UserDao getInstance() {
        return UserDaoHolder.INSTANCE;
    }
}
