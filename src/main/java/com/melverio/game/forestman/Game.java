/*
 * Runs the level on the GL thread. onSurfaceCreated loads textures and builds the Canvas, and
 * onSurfaceChanged sets a pixel projection. Each onDrawFrame counts down recovery, moves the man,
 * moves the view with him while _move_flag holds, then runs each sprite's calc, draw and
 * collisionDetector in turn. The sprites call back through the public methods for visibility and
 * hit tests, harm, stopping, sound and the flags. The surface callbacks must run before the first
 * frame, because the canvas is only built there.
 */
package com.melverio.game.forestman;

import android.content.Context;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;

import com.melverio.game.basic.AbstractSprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestman.sprite.Stopsign;
import com.melverio.game.forestman.sprite.Trap;
import com.melverio.geometry.DetectUtils;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.view.Canvas;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The man runs to the right through the level while the view follows him. Positions are level
 * pixels, y growing downward; man_y is where his feet are and man_drawx is the view's left edge.
 */
public class Game implements GLSurfaceView.Renderer {

	private static final float GROUND_Y = 400;
	/**
	 * Both the man's starting x and his distance from the view's left edge, so the view starts at
	 * 0.
	 */
	private static final float MAN_SCREEN_X = 100;
	/**
	 * Pixels per frame: after 10 frames the man is at 100 + 40 = 140.
	 */
	private static final float MAN_SPEED = 4;
	// Frames until the man can be hurt again: long enough to get past the trap that hurt him.
	private static final int RECOVER_FRAMES = 50;

	private float man_x = MAN_SCREEN_X;
	private float man_y = GROUND_Y;
	// Below 72: wider, a trap's resting box would reach him before it animates.
	private float man_width = 48;
	private float man_drawx = 0;
	private float offset_y = 0;
	/**
	 * stopByAddon sets this to 0, and nothing here sets it back.
	 */
	private float man_speed = MAN_SPEED;
	/**
	 * Each harmed call takes one life, with no floor applied here.
	 */
	private int lives = 3;
	/**
	 * Frames of recovery left; 0 means the man is not recovering.
	 */
	private int recover = 0;
	private boolean _stop = false;
	/**
	 * While true, the view follows the man; when false, man_drawx stays put and he moves right
	 * across the screen.
	 */
	private boolean _move_flag = true;
	private boolean _hit_flag = false;
	private boolean _switch = true;

	/**
	 * Stays 0 until onSurfaceChanged, so visibility tests before that see a view of zero width.
	 */
	private int screen_width = 0;
	private Context context;
	private Paint paint = new Paint();
	/**
	 * Has no GL until onSurfaceCreated calls setGl.
	 */
	private AbstractTextureMgr textureMgr = new GameTextureMgr();
	private SoundManager soundManager;
	/**
	 * Null until onSurfaceCreated runs.
	 */
	private Canvas canvas;
	private List<AbstractSprite> sprites = new ArrayList<AbstractSprite>();

	public Game(Context context) {
		this.context = context;
		soundManager = new SoundManager(context);

		// Two traps at level x 600 and 1000 and a stop sign at 1600, all standing on the ground
		// line.
		Trap trap = new Trap(this);
		trap.init(600, GROUND_Y);
		sprites.add(trap);
		trap = new Trap(this);
		trap.init(1000, GROUND_Y);
		sprites.add(trap);
		Stopsign stopsign = new Stopsign(this);
		stopsign.init(1600, GROUND_Y);
		sprites.add(stopsign);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// setGl comes before loadTextures so the uploads have a GL to go through. This callback
		// runs again whenever the context is recreated, which rebuilds the textures and the
		// canvas.
		textureMgr.setGl(gl);
		textureMgr.loadTextures(context.getResources());
		canvas = new Canvas(gl, textureMgr);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		screen_width = width;
		gl.glViewport(0, 0, width, height);
		// Canvas pixels: the top edge at y = 0, the bottom at -height.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// x runs from 0 to width, y from -height to 0. Canvas negates y, so a sprite's top of 0
		// lands on the screen's top edge.
		gl.glOrthof(0, width, -height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Vertex and texture-coordinate arrays are enabled once here for every draw that follows.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Alpha blending, so the alpha that Canvas takes from the paint shows through.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Counts down only while positive. On the frame the count reaches 0, the hit and switch
		// flags are reset. harmed sets 50, so the reset comes on the 50th frame after the hit, 200
		// pixels later at full speed.
		if (recover > 0 && --recover == 0) {
			_hit_flag = false;
			_switch = true;
		}
		// The man moves before the sprites run, so their collision tests see this frame's
		// position.
		man_x += man_speed;
		if (_move_flag) {
			man_drawx = man_x - MAN_SCREEN_X;
		}
		// Each sprite finishes all three steps before the next one starts.
		for (AbstractSprite sprite : sprites) {
			sprite.calc();
			sprite.draw(canvas);
			sprite.collisionDetector();
		}
	}

	public Bitmap getGLBitmap(int id) {
		// Game ids count from FIRST_BITMAP_ID: 67 gives texture index 0, the stop sign, and 68
		// gives trap01. Each call makes a new Bitmap.
		return new Bitmap(textureMgr.getGLTextureIndex(id - GameTextureMgr.FIRST_BITMAP_ID));
	}

	public boolean visibleInHorizon(float x, float width) {
		// Compares the sprite's span [x, x + width] with the view [man_drawx, man_drawx +
		// screen_width], with touching ends counting. With the view at 40 on an 800-wide screen, a
		// trap at 600 that is 80 wide is visible, and one at 1000 is not.
		return DetectUtils.isOverlap(x, x + width, man_drawx, man_drawx + screen_width);
	}

	public boolean squareBorderTest(float x, float y, float w, float h) {
		// Horizontal overlap of the man's box [man_x, man_x + 48] with [x, x + w], plus a vertical
		// test with y as the sprite's bottom: his feet must be at or below its top, y - h. On the
		// ground, with a trap at 600 that is 80 wide, the man is hit from man_x 552 through 680.
		return DetectUtils.isOverlap(man_x, man_x + man_width, x, x + w) && man_y >= y - h;
	}

	public void playSound(SoundManager.Type type) {
		soundManager.play(type);
	}

	public void harmed() {
		// Only lives and the recovery count change here; the sprite sets _hit_flag itself through
		// set_hit_flag.
		lives--;
		recover = RECOVER_FRAMES;
	}

	public void stopByAddon() {
		man_speed = 0;
	}

	public Paint getPaint() {
		return paint;
	}

	public float getMan_x() {
		return man_x;
	}

	public float getMan_y() {
		return man_y;
	}

	public float getMan_width() {
		return man_width;
	}

	public float getMan_drawx() {
		return man_drawx;
	}

	public float getOffset_y() {
		return offset_y;
	}

	public int getLives() {
		return lives;
	}

	public boolean is_stop() {
		return _stop;
	}

	public void set_stop(boolean _stop) {
		this._stop = _stop;
	}

	public void set_move_flag(boolean _move_flag) {
		this._move_flag = _move_flag;
	}

	public boolean is_hit_flag() {
		return _hit_flag;
	}

	public void set_hit_flag(boolean _hit_flag) {
		this._hit_flag = _hit_flag;
	}

	public void set_switch(boolean _switch) {
		this._switch = _switch;
	}
}
