/*
 * Static tests on 1-D intervals whose endpoints may come in either order, since each method swaps
 * them first. isOverlap reports whether two intervals share a point, getArea places a point left
 * (-1), inside (0) or right (1) of an interval, and getOverlapStatus combines two getArea results.
 */
package com.melverio.geometry;

public class DetectUtils {
	
	public static boolean isOverlap(float x1, float x2, float x3, float x4){
		if(x1 > x2){
			float temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if(x3 > x4){
			float temp = x3;
			x3 = x4;
			x4 = temp;
		}
		int x1area = -1;
		if(x1 >= x3){
			x1area = 1;
			if(x1 <= x4){
				return true;
			}
		}
		int x2area = -1;
		if(x2 >= x3){
			x2area = 1;
			if(x2 <= x4){
				return true;
			}
		}
		// This is reached when neither end of the first interval lies inside the second; the
		// product is -1 only when x1 is left of it and x2 right of it, as with [0,10] around
		// [3,4].
		return x1area * x2area < 0;
	}
	
	/**
	 * Returns -2 when the intervals are disjoint, 2 when the first covers the second past both
	 * ends, 0 when the first lies inside, -1 when it starts left and ends inside, and 1 when it
	 * starts inside and ends right.
	 */
	public static int getOverlapStatus(float x1, float x2, float x3, float x4){
		if(x1 > x2){
			float temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if(x3 > x4){
			float temp = x3;
			x3 = x4;
			x4 = temp;
		}
		
		int x1area = getArea(x1, x3, x4);
		if(x1area == 1){
			return -2;
		}
		int x2area = getArea(x2, x3, x4);
		if(x2area == -1){
			return -2;
		}
		int x1x2area = x1area * x2area;
		if(x1x2area == -1){
			return 2;
		}
		x1x2area = x1area + x2area;
		if(x1x2area == 0){
			return 0;
		}
		if(x1area != 0){
			return -1;
		}
		else{
			return 1;
		}
	}

	public static int getArea(float x, float x1, float x2){
		if(x1 > x2){
			float temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if(x < x1){
			return -1;
		}
		else if(x > x2){
			return 1;
		}
		else{
			return 0;
		}
	}
}
