/*
 * A mapper whose mapping does nothing, so character values serve directly as tile indices.
 */
package com.melverio.opengl2d.model;

public class SequentTileMapper extends TileMapper {
	public static SequentTileMapper instance = new SequentTileMapper();
	@Override
	public void mapping(int[] chars, int start, int count) {
	}
}
