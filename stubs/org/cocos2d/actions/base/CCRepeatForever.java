package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's endless repeat, written from this game's calls: the action
 * starts again each time it ends.
 */
public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction other;
	private float elapsed;

	private CCRepeatForever(CCFiniteTimeAction other) {
		this.other = other;
	}

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
		other.start(target);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		while (elapsed >= other.getDuration()) {
			other.update(other.getDuration());
			other.stop();
			elapsed -= other.getDuration();
			other.start(target);
		}
		other.update(elapsed);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void stop() {
		other.stop();
	}
}
