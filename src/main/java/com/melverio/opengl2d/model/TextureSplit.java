/*
 * Builds texture coordinates for every tile of a row-by-col grid, row by row and left to right, as
 * fractions of the wrapped texture size.
 */
package com.melverio.opengl2d.model;

import com.melverio.opengl2d.texture.Texture;

public class TextureSplit {
	public static float[] split(Texture t){
		
		int count = t.row * t.col * CommonFrame.FRAME_TEXTURE_FLOATS;
		float[] texturevertex = new float[count];
		
		float tileHeight = ((float)t.height) / t.wrapheight / t.row;
		float tileWidth = ((float)t.width) / t.wrapwidth / t.col;
		float x = 0,y = 0, x1 = 0, y1 = 0;
		int offset = 0;
		for(int i = 0; i < t.row; i++){
			x = 0f;
			y1 = y + tileHeight;
			for(int j = 0; j < t.col; j++){
				//0 1 2 3
				texturevertex[offset + 2] = x;
				texturevertex[offset + 0] = x;
				texturevertex[offset + 7] = y;
				texturevertex[offset + 1] = y;
				
				x1 = x + tileWidth;

				//4 5 6 7
				texturevertex[offset + 6] = x1;
				texturevertex[offset + 4] = x1;
				texturevertex[offset + 5] = y1;
				texturevertex[offset + 3] = y1;
				
				offset += CommonFrame.FRAME_TEXTURE_FLOATS;
				
				x = x1;
			}
			y = y1;
		}
		
		return texturevertex;
	}
}
