/*
 * Base for hooks that TileFrames calls with a range of characters before it reads them as tile
 * indices.
 */
package com.melverio.opengl2d.model;

public abstract class TileMapper {
	protected int[] charsmapping = null;
	public TileMapper(){
		
	}
	
	public TileMapper(int[] charsmapping){
		this.charsmapping = charsmapping;
	}
	
	public abstract void mapping(int[] charsArray, int start, int count);
}
