/*
 * Draws a fixed sign from one game bitmap and stops the man once he reaches it, all through the
 * shared Game object; init must run before draw so the bitmap is loaded.
 */
package com.melverio.game.forestman.sprite;

import android.graphics.Paint;

import com.melverio.game.basic.AbstractSprite;
import com.melverio.game.forestman.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

public class Stopsign extends AbstractSprite {
	
	private Bitmap _stopsign01;
	
	private static final float _width = 116;
	private static final float _height = 140;
	private float _x;
	private float _y;
	private Game _game;
	private Paint _paint;

	public Stopsign(Game game){
		this._game = game;
		_paint = _game.getPaint();
	}
	public void init(float x, float y){
		this._x = x;
		this._y = y;
		_stopsign01 = _game.getGLBitmap(67);
	}
	@Override
	public void calc() {
		
	}

	@Override
	public void draw(Canvas canvas) {
		if(_game.visibleInHorizon(_x, _width)){
			canvas.drawBitmap(_stopsign01, _x - _game.getMan_drawx() - 60, _y - _game.getOffset_y() - _height - 5, _paint);
		}
	}

	@Override
	public void jumporroll() {
		
	}
	
	@Override
	public void collisionDetector() {
		// The is_stop check keeps stopByAddon from running again while the game is already
		// stopped.
		if(!_game.is_stop() && _game.getMan_x() >= _x)
		{
			_game.stopByAddon();
			_game.set_stop(true);
		}
		// This runs on every check, whether or not the stop has fired: once the sign is less than
		// 300 units ahead of the man, or behind him, the move flag is cleared.
		if(_x < _game.getMan_x() + 300){
			_game.set_move_flag(false);
		}

	}

}
