/*
 * Screen size and scale factors, written by the activity's display measurement and read by layers.
 */
package com.challenge.helicopter;

public class Global {
	
	// СКАЛИРОВАНИЕ
	public static int camera_width;
	public static int camera_height;
	public static int max_pix;
	public static float scaled_width;
	public static float scaled_height;
	public static float scaled_square;
	public static float scaled_width_org;
	public static float scaled_height_org;
}
