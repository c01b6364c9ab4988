package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's action of a set duration, written from this game's calls.
 */
public abstract class CCFiniteTimeAction extends CCAction {
	private final float duration;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(Math.min(elapsed, duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Brings the action to where it is this many seconds after its start. */
	public abstract void update(float time);
}
