package com.melverio.game.basic;

import com.melverio.opengl2d.view.Canvas;

/**
 * A thing in the level. Each frame the game calls calc(), draw() and collisionDetector(), in that
 * order.
 */
public abstract class AbstractSprite {

	public abstract void calc();

	public abstract void draw(Canvas canvas);

	public abstract void jumporroll();

	public abstract void collisionDetector();
}
