/*
 * Geometry base for rectangular quads: it keeps four corners as x y z triples in rectVectexes and
 * their texture coordinates in tectVectexes, and allocates byte buffers sized for one frame or
 * several. Corners 0 to 3 are top-left, bottom-left, bottom-right and top-right, drawn as
 * triangles 0-1-3 and 1-2-3. setSize and initTexture lay the rectangle from (0,0) to (width,
 * -height), and the aline methods move it by an offset applied at draw time. Each geometry change
 * sets dirty, and drawing calls update() first so that subclasses can copy the arrays into their
 * buffers.
 */
package com.melverio.opengl2d.model;

import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.texture.Texture;
import com.melverio.opengl2d.util.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public abstract class CommonFrame extends CommonDrawable {

	public static final int FRAME_POINTS = 4;
	public static final int FRAME_POINT_FLOATS = 12;
	public static final int FRAME_TEXTURE_FLOATS = 8;
	public static final int FRAME_INDEXES = 6;
	
	public static final int SHORT_TO_BYTES = 2;
	public static final int FLOAT_TO_BYTES = 4;
	
	/**
	 * One quad takes 48 vertex bytes, 32 texture bytes and 12 index bytes.
	 */
	public static final int FRAME_POINT_BYTES = FRAME_POINT_FLOATS * FLOAT_TO_BYTES;
	public static final int FRAME_TEXTURE_BYTES = FRAME_TEXTURE_FLOATS * FLOAT_TO_BYTES;
	public static final int FRAME_INDEXE_BYTES = FRAME_INDEXES * SHORT_TO_BYTES;
	
	
	//[... | x y z | ...]
	public float rectVectexes[] = null;
	public float tectVectexes[] = null;
	
	protected float texturex = 0f;
	protected float texturey = 0f;
	
	//only for single frame
	protected static float TEXTURE_ARRAY[] = {0f, 0f,     0f, 1f,     1f, 1f,     1f, 0f};  
	/**
	 * Two triangles that share the 1-3 diagonal cover the quad.
	 */
	protected static short INDEIE_ARRAY[] = {0, 1, 3, 1, 2, 3};
	protected static float COLORS_ARRAY[] = {1f,1f,1f,1f, 1f,1f,1f,1f, 1f,1f,1f,1f, 1f,1f,1f,1f};

		
	public CommonFrame(){		
		
		//[... | x y z | ...]
		rectVectexes = new float[FRAME_POINT_FLOATS];
		tectVectexes = new float[FRAME_TEXTURE_FLOATS];
		
		// Six indices, enough for one quad; initAsMultyFrames sizes the buffers but does not
		// change this.
		indexNumber = CommonFrame.INDEIE_ARRAY.length;

	}	
	
	public void initAsSingleFrame()
	{
		//texture
		textureBytes = ByteUtil.byteBuffer(FRAME_TEXTURE_BYTES);
		
		//vertex
		verticesBytes = ByteUtil.byteBuffer(FRAME_POINT_BYTES);
	
		//indece
        indicesBytes = ByteUtil.byteBuffer(CommonFrame.INDEIE_ARRAY.length * SHORT_TO_BYTES);
	
	}
	
	/**
	 * Sizes each buffer for that many quads; with 3 frames this gives 96 texture, 144 vertex and
	 * 36 index bytes.
	 */
	public void initAsMultyFrames(int frames)
	{
		//texture
		textureBytes = ByteUtil.byteBuffer(frames * FRAME_TEXTURE_BYTES);
		
		//vertex
		verticesBytes = ByteUtil.byteBuffer(frames * FRAME_POINT_BYTES);
	
		//indece
        indicesBytes = ByteUtil.byteBuffer(frames * FRAME_INDEXE_BYTES);
	}
	
	public void initTexture(Texture texture)
	{
		this.texture = texture.textureIndex;
		this.texturex = texture.texturex;
		this.texturey = texture.texturey;
		
		// The vertex rectangle takes the texture's width and height, while the texture coordinates
		// run from 0 to texturex and texturey.
		alineX(0f, texture.width);
		alineY(0f, -texture.height);
		
		alineTextureX(0f, this.texturex);
		alineTextureY(0f, this.texturey);
		
		dirty = true;
	}
	
	//aline by percent of whole rect, alone with the setSize()
    public void aline(float percentx, float percenty)
    {
    	offsetx = width * percentx;
        offsety = -height * percenty;
    }
    
	//aline by the absolute value
	public void aline(float paramx, float paramy, float absx, float absy)
	{
		// Example: width 100, paramx 0.5 and absx 10 give offsetx 10 - 50 = -40; height 40, paramy
		// 0.5 and absy 0 give offsety 20.
		offsetx = absx - width * paramx;
		offsety = absy + height * paramy;
	}
    
	protected void alineY(float top, float bottom)
	{
		 rectVectexes[10] = rectVectexes[1] = top;
         rectVectexes[7] = rectVectexes[4] = bottom;
	}
	
	protected void alineX(float left, float right)
	{
		 rectVectexes[3] = rectVectexes[0] = left;
         rectVectexes[9] = rectVectexes[6] = right;
	}
	
	protected void alineTextureX(float left, float right)
	{
		 tectVectexes[2] = tectVectexes[0] = left;
		 tectVectexes[6] = tectVectexes[4] = right;
	}
	
	protected void alineTextureY(float top, float bottom)
	{
		 tectVectexes[7] = tectVectexes[1] = top;
		 tectVectexes[5] = tectVectexes[3] = bottom;
	}
	
	public void alineCenter()
	{
		// Gives an offset of (-width/2, height/2): with width 100 and height 40, the rectangle
		// (0,0)-(100,-40) moves to (-50,20)-(50,-20), centred on x, y.
		aline(-0.5f, -0.5f);
	}
	
	public void flipx()
	{
		// every third value is an x coordinate
		for(int index = 0; index < rectVectexes.length; index += 3)
		{
			// Mirrors about x = 0, not about the centre: a rectangle from 0 to 100 becomes 0 to
			// -100, while the texture coordinates stay as they are.
			rectVectexes[index] = -rectVectexes[index];
		}	
		dirty = true;
	}
	
	public void flipy()
	{
		// every third value starting at 1 is a y coordinate
		for(int index = 1; index < rectVectexes.length; index += 3)
		{
			// Likewise about y = 0: a top of 0 and a bottom of -40 become 0 and 40.
			rectVectexes[index] = -rectVectexes[index];
		}	
		dirty = true;
	}
	
	
	/**
	 * Runs the same GL sequence as CommonDrawable.drawing, preceded by update() so the subclass
	 * buffers reflect the arrays.
	 */
	@Override
	public void drawing(GL10 gl, AbstractTextureMgr texture) {
		
		//update to gl
		update();
		
		boolean usealpha = false;
		if(this.alpha != 1f)
		{
			usealpha = true;
			gl.glColor4f(1.0f, 1.0f, 1.0f, this.alpha);
		}
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.getGLTexture(this.texture));
		
		gl.glPushMatrix();
		
		gl.glTranslatef(this.x, this.y, this.z);
		
		if(this.scale != 1f)
		{
			gl.glScalef(this.scale,  this.scale,  this.scale);
		}		
		
		if(this.degree != 0f)
		{
			gl.glRotatef(this.degree, 0.0f, 0.0f, 1.0f);
		}
		
		gl.glTranslatef(this.offsetx, this.offsety, 0f);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);

		gl.glDrawElements(GL10.GL_TRIANGLES, this.indexNumber, GL10.GL_UNSIGNED_SHORT, indicesBytes);
		gl.glPopMatrix();
		
		if(usealpha)
		{
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}		
				
	}
	
	/**
	 * Empty by default; subclasses override it to copy changed arrays into their buffers.
	 */
	protected void update()
	{
		
	}

		/**
		 * Resets the corners to (0,0)-(width,-height), which undoes flipx or flipy, but keeps the
		 * offset, so centring needs aline again after a size change.
		 */
		public void setSize(float width, float height)
		{
			this.width = width;
			this.height = height;
			
			alineX(0f, this.width);
			alineY(0f, -this.height);

			dirty = true;
		}
				
		public void setWidth(float width)
		{
			this.width = width;
			
			alineX(0f, this.width);

			dirty = true;
		}
		
		public void setHeight(float cellHeight)
		{
			this.height = cellHeight;
			
			alineY(0f, -this.height);

			dirty = true;
		}
	
	    public float getWidth()
	    {
	    	return this.width;
	    }
		
	    public float getHeight()
	    {
	    	return this.height;
	    }


}
