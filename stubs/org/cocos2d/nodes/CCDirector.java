package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d engine's director, written from this game's calls; it draws nothing.
 * Its main loop runs on the main looper every animation interval and ticks the running scene's
 * timers and actions with the time SystemClock says has passed. It hands the view's touches to the
 * menus and the touch-enabled layers of the running scene.
 */
public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private Activity activity;
	private CGSize winSize = CGSize.make(0, 0);
	private long intervalMillis = 16;
	private CCScene runningScene;
	private CCScene nextScene;
	private boolean paused;
	private long lastTick;
	private Handler handler;
	/** The menu item that the finger now down was put on; the touch belongs to its menu. */
	private CCMenuItemImage touchedItem;

	private final Runnable mainLoop = new Runnable() {
		public void run() {
			tick();
			if (runningScene != null)
				handler.postDelayed(this, intervalMillis);
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	/** Keeps the view's activity and the window's size in pixels. */
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public Activity getActivity() {
		return activity;
	}

	/** Nothing is drawn, so there is no frame counter to show. */
	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		intervalMillis = Math.max(1, Math.round(seconds * 1000));
	}

	public void runWithScene(CCScene scene) {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = scene;
		nextScene = null;
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.removeCallbacks(mainLoop);
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(mainLoop, intervalMillis);
	}

	/** The scene takes the running one's place on the next tick. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = null;
		nextScene = null;
		if (handler != null)
			handler.removeCallbacks(mainLoop);
	}

	/** From the view's coordinates, y down, to the engine's, y up. */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, winSize.height - point.y);
	}

	private void tick() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastTick) / 1000f;
		lastTick = now;
		if (paused)
			return;
		if (nextScene != null) {
			runningScene.onExit();
			runningScene = nextScene;
			nextScene = null;
		}
		((CCNode) runningScene).tick(dt);
		CCActionManager.sharedManager().update(dt);
	}

	/**
	 * A finger put down on a visible item of a visible menu belongs to that menu, which activates
	 * the item when the finger lifts; every other touch goes to the touch-enabled layers.
	 */
	public void onTouch(MotionEvent event) {
		if (runningScene == null)
			return;
		int action = event.getActionMasked();
		List<CCLayer> layers = new ArrayList<CCLayer>();
		List<CCMenu> menus = new ArrayList<CCMenu>();
		collect(runningScene, true, layers, menus);
		if (action == MotionEvent.ACTION_DOWN) {
			touchedItem = null;
			CGPoint location = convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			for (int i = menus.size() - 1; i >= 0 && touchedItem == null; i--)
				touchedItem = menus.get(i).itemAt(location);
		}
		if (touchedItem != null) {
			if (action == MotionEvent.ACTION_UP) {
				CCMenuItemImage item = touchedItem;
				touchedItem = null;
				item.activate();
			}
			return;
		}
		for (CCLayer layer : layers) {
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
				layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
				layer.ccTouchesEnded(event);
			else if (action == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
		}
	}

	/** The touch-enabled layers and the visible menus under node, in drawing order. */
	private static void collect(CCNode node, boolean visible, List<CCLayer> layers, List<CCMenu> menus) {
		visible = visible && node.getVisible();
		if (node instanceof CCMenu) {
			if (visible)
				menus.add((CCMenu) node);
		} else if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add((CCLayer) node);
		for (CCNode child : node.getChildren())
			collect(child, visible, layers, menus);
	}
}
