package com.belnelio.util;

import static org.junit.Assert.*;

import android.content.Context;

import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.Register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QQ login (LoginStore) and the registered user (UserLoginHelper) as the next start finds them. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	@Test
	public void theNextStartFindsTheLoginAndItsUser() {
		Context app = RuntimeEnvironment.getApplication();
		ItemInfo login = new ItemInfo();
		login.setIconUrl("7C3D9E1F2A4B6C8D0E1F2A3B4C5D6E7F");
		login.setRemark("0123456789ABCDEF0123456789ABCDEF");
		login.setDetailUrl("7776000");
		login.count = 1;
		LoginStore.getInstance().init(app);
		LoginStore.getInstance().saveLogin(login);
		Register user = new Register();
		user.setUid(42);
		user.setToken("t42");
		user.setNickname("小明");
		user.area = 1;
		UserLoginHelper.getInstance(app).saveUserInfo(user, login.getIconUrl());

		// fresh helpers read both back, as the application does when it starts
		LoginStore store = LoginStore.getInstance();
		store.init(app);
		assertEquals(login.getIconUrl(), store.getOpenId());
		assertEquals(login.getRemark(), store.getAccessToken());
		assertEquals("7776000", store.getExpiresIn());
		Register again = UserLoginHelper.getInstance(app).getUserinfo(store.getOpenId());
		assertEquals(42, again.getUid());
		assertEquals("t42", again.getToken());
		assertEquals("小明", again.getNickname());

		// signing out clears the preferences; the database keeps the login
		store.clearLogin();
		assertEquals("", store.getOpenId());
		assertEquals(login.getRemark(), store.loadLogin(login.getIconUrl()).getRemark());
	}
}
