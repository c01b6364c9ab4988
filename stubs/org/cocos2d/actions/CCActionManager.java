package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's action manager, written from this game's calls: it keeps the
 * running actions and steps those whose node is in the running scene.
 */
public class CCActionManager {
	private static final CCActionManager shared = new CCActionManager();
	private final List<CCAction> actions = new ArrayList<CCAction>();

	public static CCActionManager sharedManager() {
		return shared;
	}

	public void removeAllActions() {
		actions.clear();
	}

	public void addAction(CCAction action, CCNode target) {
		actions.add(action);
		action.start(target);
	}

	public void removeAllActions(CCNode target) {
		for (CCAction action : new ArrayList<CCAction>(actions))
			if (action.getTarget() == target) {
				actions.remove(action);
				action.stop();
			}
	}

	public CCAction getAction(int tag, CCNode target) {
		for (CCAction action : actions)
			if (action.getTarget() == target && action.getTag() == tag)
				return action;
		return null;
	}

	/** Steps every action by dt seconds and drops those that have ended. */
	public void update(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action) || !action.getTarget().isRunning())
				continue;
			action.step(dt);
			if (action.isDone() && actions.remove(action))
				action.stop();
		}
	}
}
