package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d engine's node, written from this game's calls; nothing is drawn. A node
 * has a position in its parent's coordinates, a scale, a visibility, a tag and children kept in z
 * order. Its timers run while it is in the director's running scene.
 */
public class CCNode {
	private final CGPoint position = CGPoint.ccp(0, 0);
	/** Where the position lies in the node, as a fraction of its size: 0,0 for nodes, the centre for sprites. */
	protected final CGPoint anchorPoint = CGPoint.ccp(0, 0);
	protected final CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;
	private int tag = -1;
	private int zOrder;
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	/** Selector to {interval, seconds since its last call}. */
	private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();

	public void setPosition(CGPoint point) {
		position.set(point.x, point.y);
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/** The scaled content rectangle around the anchor, in the parent's coordinates. */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX;
		float height = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int index = children.size();
		while (index > 0 && children.get(index - 1).zOrder > z)
			index--;
		child.zOrder = z;
		child.parent = this;
		children.add(index, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup)
				child.cleanup();
		}
	}

	public void removeChild(int tag, boolean cleanup) {
		CCNode child = getChild(tag);
		if (child != null)
			removeChild(child, cleanup);
	}

	public CCNode getChild(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public CCNode getParent() {
		return parent;
	}

	/** The children, lowest z first. */
	public List<CCNode> getChildren() {
		return new ArrayList<CCNode>(children);
	}

	/** Whether the node is in the director's running scene. */
	public boolean isRunning() {
		CCNode root = this;
		while (root.parent != null)
			root = root.parent;
		return root == CCDirector.sharedDirector().getRunningScene();
	}

	/** Calls the public method selector(float) with the seconds since its last call, every interval seconds. */
	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void runAction(CCAction action) {
		CCActionManager.sharedManager().addAction(action, this);
	}

	public void stopAllActions() {
		CCActionManager.sharedManager().removeAllActions(this);
	}

	/** The running action with this tag, or null once it has ended. */
	public CCAction getAction(int tag) {
		return CCActionManager.sharedManager().getAction(tag, this);
	}

	/** Called on every node of a scene that the director leaves. */
	public void onExit() {
		for (CCNode child : getChildren())
			child.onExit();
	}

	private void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	/** Runs the timers of this node and of its children that are due after dt more seconds. */
	void tick(float dt) {
		for (String selector : new ArrayList<String>(timers.keySet())) {
			float[] timer = timers.get(selector);
			if (timer == null)
				continue;
			timer[1] += dt;
			if (timer[1] >= timer[0]) {
				float elapsed = timer[1];
				timer[1] = 0;
				perform(this, selector, float.class, elapsed);
			}
		}
		for (CCNode child : getChildren())
			if (child.parent == this)
				child.tick(dt);
	}

	/** Calls target's public method selector with one argument of the given type. */
	public static void perform(Object target, String selector, Class<?> type, Object argument) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, argument);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No method " + selector + " on " + target, e);
		}
	}
}
