package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's sequence, written from this game's calls: the actions run one
 * after another.
 */
public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	private CCSequence(CCFiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCFiniteTimeAction[] actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions)
			duration += action.getDuration();
		return duration;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	/**
	 * Takes seconds since the start; cocos2d's CCSequence takes a fraction of its duration from 0
	 * to 1.
	 */
	@Override
	public void update(float time) {
		float begin = 0;
		for (int i = 0; i < current; i++)
			begin += actions[i].getDuration();
		while (current < actions.length) {
			CCFiniteTimeAction action = actions[current];
			if (time < begin + action.getDuration()) {
				action.update(time - begin);
				return;
			}
			action.update(action.getDuration());
			action.stop();
			begin += action.getDuration();
			if (++current < actions.length)
				actions[current].start(target);
		}
	}

	@Override
	public void stop() {
		if (current < actions.length)
			actions[current].stop();
	}
}
