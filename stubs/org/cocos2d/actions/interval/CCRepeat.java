package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d engine's repeat, written from this game's calls: the action runs times
 * times in a row.
 */
public class CCRepeat extends CCFiniteTimeAction {
	private final CCFiniteTimeAction other;
	private final int times;
	private int done;

	private CCRepeat(CCFiniteTimeAction other, int times) {
		super(other.getDuration() * times);
		this.other = other;
		this.times = times;
	}

	public static CCRepeat action(CCFiniteTimeAction action, int times) {
		return new CCRepeat(action, times);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		done = 0;
		other.start(target);
	}

	/**
	 * Takes seconds since the start; cocos2d's CCRepeat takes a fraction of its duration from 0 to
	 * 1.
	 */
	@Override
	public void update(float time) {
		while (done < times && time >= (done + 1) * other.getDuration()) {
			other.update(other.getDuration());
			other.stop();
			if (++done < times)
				other.start(target);
		}
		if (done < times)
			other.update(time - done * other.getDuration());
	}

	@Override
	public void stop() {
		if (done < times)
			other.stop();
	}
}
