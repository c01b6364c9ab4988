package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * Stand-in for the cocos2d engine's animate action, written from this game's calls: the sprite that
 * runs it shows each frame of the animation for its delay, then, if asked, its own image again.
 */
public class CCAnimate extends CCFiniteTimeAction {
	private final CCAnimation animation;
	private final boolean restoreOriginalFrame;
	private String originalFrame;

	private CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
		super(animation.getFrames().size() * animation.getDelay());
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		originalFrame = ((CCSprite) target).getImage();
	}

	@Override
	public void update(float time) {
		List<String> frames = animation.getFrames();
		int frame = Math.min((int) (time / animation.getDelay()), frames.size() - 1);
		((CCSprite) target).setImage(frames.get(frame));
	}

	@Override
	public void stop() {
		if (restoreOriginalFrame)
			((CCSprite) target).setImage(originalFrame);
	}
}
