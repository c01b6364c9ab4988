package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's action, written from this game's calls: something a node runs
 * over time, stepped by the action manager.
 */
public abstract class CCAction {
	private int tag = -1;
	protected CCNode target;

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public CCNode getTarget() {
		return target;
	}

	public void start(CCNode target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

	public void stop() {
	}
}
