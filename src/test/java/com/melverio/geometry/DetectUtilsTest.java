/*
 * Fixes DetectUtils' interval rules by example. isOverlap counts touching ends as overlapping and
 * accepts either end first. getOverlapStatus gives -2 when the ranges are apart, 2 when the first
 * covers the second, 0 when it lies inside, and -1 or 1 when it sticks out left or right.
 */
package com.melverio.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DetectUtilsTest {

	@Test
	public void isOverlap() {
		assertTrue(DetectUtils.isOverlap(0, 10, 10, 20));
		// The ends are reversed, 20 then 5, and the range still meets 10 to 12.
		assertTrue(DetectUtils.isOverlap(20, 5, 10, 12));
		assertTrue(DetectUtils.isOverlap(11, 12, 20, 10));
		assertFalse(DetectUtils.isOverlap(0, 9, 10, 20));
		assertFalse(DetectUtils.isOverlap(21, 30, 10, 20));
	}

	@Test
	public void getOverlapStatus() {
		assertEquals(-2, DetectUtils.getOverlapStatus(-10, -1, 0, 100));
		assertEquals(-2, DetectUtils.getOverlapStatus(101, 120, 0, 100));
		assertEquals(2, DetectUtils.getOverlapStatus(-10, 110, 0, 100));
		assertEquals(0, DetectUtils.getOverlapStatus(10, 90, 0, 100));
		assertEquals(-1, DetectUtils.getOverlapStatus(-10, 50, 0, 100));
		assertEquals(1, DetectUtils.getOverlapStatus(50, 110, 100, 0));
	}
}
