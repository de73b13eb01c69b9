package com.evlaza.library_comres.dao;

import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.MobileBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DaoHelperTest {

    @Test
    public void savedValuesReadBack() {
        DaoHelper dao = DaoHelper.getInstance();
        LoginBean login = new LoginBean();
        login.ID = "u-18086";
        login.Mobile = "13918086002";
        login.setUserName("小王");
        dao.setLoginBean(login);
        LoginBean read = dao.getLoginBean();
        assertEquals("u-18086", read.ID);
        assertEquals("13918086002", read.Mobile);
        assertEquals("小王", read.getUserName());

        dao.setMobileBean(Arrays.asList(new MobileBean("甲", "13918086003"), new MobileBean(null, "13918086004")));
        List<MobileBean> calls = dao.getMobileBean();
        assertEquals(2, calls.size());
        assertEquals("甲", calls.get(0).getName());
        assertEquals("13918086004", calls.get(1).getPhone());

        dao.setIsFirstLogin(false);
        assertFalse(dao.isFirstLogin());
        dao.setStartPicLocal("/data/start/pic.png");
        assertEquals("/data/start/pic.png", dao.getStartPicLocal());

        // The search history keeps ten entries: an eleventh drops the last one.
        List<String> history = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            history.add("k" + i);
        }
        dao.saveRecentSearchListToSp(history);
        assertEquals(history.subList(0, 10), dao.getRecentSearchList());
    }

    @Test
    public void nothingSavedGivesDefaults() {
        DaoHelper dao = DaoHelper.getInstance();
        assertNull(dao.getPushMessage());
        assertTrue(dao.getMobileBean().isEmpty());
        assertTrue(dao.getRecentSearchList().isEmpty());
        assertTrue(dao.isFirstLogin());
        assertTrue(dao.isFirstInstall());
        assertEquals("", dao.getStartPicLocal());
        assertEquals("", dao.getDeviceToken());
    }
}
