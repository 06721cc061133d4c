/*
 * A single textured quad that views the byte storage of its frame base as float and short buffers.
 * Each constructor allocates storage for one frame and loads the two-triangle indices and the
 * texture coordinates; the sized constructors then set the size and centre the quad on its
 * position. update copies the corner array into the vertex buffer whenever dirty is set, and the
 * frame base calls it at the start of each draw, so geometry changes reach GL on the next draw.
 */
package com.melverio.opengl2d.model;

import com.melverio.opengl2d.texture.Texture;
import com.melverio.opengl2d.util.ByteUtil;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Bitmap extends CommonFrame {
	
	protected ShortBuffer indicesBuffer = null;
	protected FloatBuffer normalsBuffer = null;
	protected FloatBuffer textureBuffer = null;
	protected FloatBuffer verticesBuffer = null;
	protected FloatBuffer colorBuffer = null;
	
	/**
	 * Sets no texture or size; the corners stay zero until setSize or initTexture is called.
	 */
	public Bitmap(){
		initAsSingleFrame();
		
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);

		indicesBuffer = ByteUtil.asShortBuffer(indicesBytes);
		// put advances the position, so it is reset to 0 so that later reads start at the first
		// element.
		indicesBuffer.put(CommonFrame.INDEIE_ARRAY);
		((Buffer) indicesBuffer).position(0);
		
		textureBuffer.put(Bitmap.TEXTURE_ARRAY);
		((Buffer) textureBuffer).position(0);
	}


	public Bitmap(int texture, float width, float height)
	{
		initAsSingleFrame();
		
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);

		indicesBuffer = ByteUtil.asShortBuffer(indicesBytes);
		indicesBuffer.put(CommonFrame.INDEIE_ARRAY);
		((Buffer) indicesBuffer).position(0);

		//fill the defalut data
		this.texture = texture;
		// A texturex and texturey of 1 match TEXTURE_ARRAY, which spans the full 0..1 texture
		// range.
		this.texturex = 1f;
		this.texturey = 1f;	
		textureBuffer.put(Bitmap.TEXTURE_ARRAY);
		((Buffer) textureBuffer).position(0);
		
		setSize(width, height);
		
		alineCenter();
		
	}



	public Bitmap(Texture gltexture)
	{
		initAsSingleFrame();
		
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);

		indicesBuffer = ByteUtil.asShortBuffer(indicesBytes);
		indicesBuffer.put(CommonFrame.INDEIE_ARRAY);
		((Buffer) indicesBuffer).position(0);

	
		//fill the defalut data
		initTexture(gltexture);
		// initTexture has just filled tectVectexes with coordinates from 0 to the texture's
		// texturex and texturey.
		textureBuffer.put(this.tectVectexes);
		((Buffer) textureBuffer).position(0);

		setSize(gltexture.width, gltexture.height);
		
		alineCenter();

	}

	@Override
	public void update() {
		if(dirty)
		{
			//vertices
			verticesBuffer.put(this.rectVectexes);
			((Buffer) verticesBuffer).position(0); 
		}
	}
	
	/**
	 * Returns the corner array itself, not a copy, so edits to it reach GL only after dirty is set
	 * and update runs.
	 */
	public float[] getVectors(){
		return this.rectVectexes;
	}
	
}
