/*
 * Animates a ground trap and harms the man on contact, using the shared Game for positions,
 * drawing and hit handling. Until the man comes within 60 units it shows _trap01; after that, draw
 * cycles three images, each for 15 draw calls, counted in frame. draw also sets the hit box for
 * the shown phase, so collisionDetector depends on draw having run; phase 0 is tested as a
 * rectangle through the game, and phases 1 and 2 with triangleBorderTest. A hit plays the trap
 * sound, sets the hit flag, clears the switch and calls harmed, and nothing is tested while the
 * hit flag stays set.
 */
package com.melverio.game.forestman.sprite;

import android.graphics.Paint;

import com.melverio.game.basic.AbstractSprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestman.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

public class Trap extends AbstractSprite {

	
	private Bitmap _trap01;
	private Bitmap _trap02;
	private Bitmap _trap03;
	private static final float _width = 80;
	private static final float _height1 = 30;
	private static final float _height2 = 60;
	private static final float _height3 = 70;
	private float _hitWidth;
	private float _hitHeight;
	
	private float _x;
	private float _y;
	private int frame;
	private int framesPerPhase = 15;
	private float _height;
	private Game _game;
	private Paint _paint;

	public Trap(Game game){
		this._game = game;
		_paint = _game.getPaint();
	}
	public void init(float x, float y){
		this._x = x;
		this._y = y;
		_trap01 = _game.getGLBitmap(68);
		_trap02 = _game.getGLBitmap(69);
		_trap03 = _game.getGLBitmap(70);
		frame = 0;
	}
	@Override
	public void calc() {
		
	}

	@Override
	public void draw(Canvas canvas) {
		if(_game.visibleInHorizon(_x, _width)){
			// The man's x passing _x - 60 starts the animation; before that frame never advances.
			if(_game.getMan_x() > _x - 60){
				// With 15 draws per phase, frame runs from 0 to 44 and goes back to 0 at 45, which
				// keeps frame / framesPerPhase in 0..2; for example, frame 20 gives phase 1.
				if(frame >= framesPerPhase*3){
					frame -= framesPerPhase*3;
				}
				// Phase 0 draws _trap02, 1 draws _trap03 and 2 draws _trap01. The
				// _hitWidth/_hitHeight set here are the hit box that collisionDetector uses for the
				// same phase.
				switch(frame / framesPerPhase){
				case 0:
					_height = _height2;
					_hitHeight = 55;
					_hitWidth = 50;
					canvas.drawBitmap(_trap02, _x - _game.getMan_drawx(), _y - _game.getOffset_y() - _height, _paint);
					break;
				case 1:
					_height = _height3;
					_hitHeight = 65;
					_hitWidth = 40;
					canvas.drawBitmap(_trap03, _x - _game.getMan_drawx(), _y - _game.getOffset_y() - _height, _paint);
					break;
				case 2:
					_height = _height1;
					_hitHeight = 27;
					_hitWidth = 65;
					canvas.drawBitmap(_trap01, _x - _game.getMan_drawx(), _y - _game.getOffset_y() - _height, _paint);
					break;
				}
				frame ++;
			}
			else{
				_height = _height1;
				_hitHeight = 27;
				_hitWidth = 65;
				canvas.drawBitmap(_trap01, _x - _game.getMan_drawx(), _y - _game.getOffset_y() - _height, _paint);
			}
		}
	}

	@Override
	public void collisionDetector() {
		// _hitWidth and _hitHeight come from the last draw(). They are 0 until draw() has drawn the
		// trap at least once.
		if(!_game.is_hit_flag()){
			// Before the animation starts, frame stays 0, so phase 0's rectangle test runs with
			// the 65 by 27 box that the idle branch of draw sets.
			switch(frame / framesPerPhase){
			case 0:
				if(_game.squareBorderTest(_x+12, _y, _hitWidth, _hitHeight)){
					_game.playSound(SoundManager.Type.music_trap);
					_game.set_hit_flag(true);
					_game.set_switch(false);
					_game.harmed();
				}
				break;
			case 1:
				if(triangleBorderTest(_x+13,_y, _hitWidth, _hitHeight)){
					_game.playSound(SoundManager.Type.music_trap);
					_game.set_hit_flag(true);
					_game.set_switch(false);
					_game.harmed();
				}
				break;
			case 2:
				if(triangleBorderTest(_x+22, _y, _hitWidth, _hitHeight)){
					_game.playSound(SoundManager.Type.music_trap);
					_game.set_hit_flag(true);
					_game.set_switch(false);
					_game.harmed();
				}
				break;
			}
		}
	}

	@Override
	public void jumporroll() {
		

	}
	
	/**
	 * The parameters shadow the fields, so the caller's shifted x is what gets tested. The man's
	 * right edge is tested first, then his left edge: each must lie between _x and _x + width,
	 * with man_y at least the y of the line from (_x, _y) to (_x + width, _y - height). Example:
	 * with _x 100, _y 300, width 40 and height 65, an edge at 120 gives a line y of 300 - 65 * 20
	 * / 40 = 267.5, so a man_y of 270 hits.
	 */
	private boolean triangleBorderTest(float _x, float _y, float width, float height){
		if((_game.getMan_x() + _game.getMan_width() <= _x + width && _game.getMan_x() + _game.getMan_width() >= _x && _game.getMan_y() >= _y + (- height) * (_game.getMan_x()+_game.getMan_width() - _x) / width)
				|| (_game.getMan_x() <= _x + width && _game.getMan_x() >= _x && _game.getMan_y() >= _y + (-height) * (_game.getMan_x() - _x)/width)){
			return true;
		}
		else{
			return false;
		}
			
	}

}
