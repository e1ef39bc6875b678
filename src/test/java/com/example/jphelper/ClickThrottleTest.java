package com.example.jphelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.ClickThrottle;

import org.junit.Test;

public class ClickThrottleTest {
	@Test
	public void dropsClicksWhileSkippingAndWithinTheCooldown() throws Exception {
		// With skipping on, every click counts as within the cooldown, even once the cooldown has
		// passed.
		ClickThrottle.setSkipThrottle(true);
		Screens.pastCooldown();
		assertTrue(ClickThrottle.isWithinCooldown());
		ClickThrottle.setSkipThrottle(false);
		// With skipping off, the first click after the cooldown goes through and starts a new
		// cooldown, so the next one is dropped.
		assertFalse(ClickThrottle.isWithinCooldown());
		assertTrue(ClickThrottle.isWithinCooldown());
		Screens.pastCooldown();
		assertFalse(ClickThrottle.isWithinCooldown());
	}
}
