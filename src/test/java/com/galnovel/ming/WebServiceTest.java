package com.galnovel.ming;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnovel.bean.User;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webservice.WebService;

/** Runs the app's screens against the web service replacement, signed in as member1. */
@RunWith(RobolectricTestRunner.class)
public abstract class WebServiceTest {
	static WebService service;

	@BeforeClass
	public static void startService() throws Exception {
		service = new WebService(Apps.key);
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	@Before
	public void signIn() throws Exception {
		service.reset();
		// Sign-in is not part of this code: set the user as it would.
		Apps.user = User.createFromJson(new JSONObject().put("LoginName", "member1").put("UserToken", "token1"));
	}

	/** Lets the main looper run the web service's answers until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
