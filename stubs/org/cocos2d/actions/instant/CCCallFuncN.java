package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's call action, written from this game's calls: when it runs, it
 * calls receiver's public method selector(Object) with the node that runs it. The method is looked
 * up only then.
 */
public class CCCallFuncN extends CCFiniteTimeAction {
	private final Object receiver;
	private final String selector;

	private CCCallFuncN(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object receiver, String selector) {
		return new CCCallFuncN(receiver, selector);
	}

	@Override
	public void update(float time) {
		CCNode.perform(receiver, selector, Object.class, target);
	}
}
