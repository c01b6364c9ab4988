/*
 * Runs a single-activity cocos2d game: it sets up a full-screen OpenGL view, shows a short logo
 * scene, then swaps in a MainMenu scene through the static showMainMenu or startGame. Broadcast
 * intents let other code ask for a new game, the menu, or a sound toggle. Game state survives
 * between runs in a private file: onPause writes it as bytes while a game is on, and onStart reads
 * it back into data. The static fields menu, self and data are shared between the activity
 * callbacks, the broadcast receiver and the static scene switchers.
 */
package com.challenge.helicopter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

public class ChallengeHelicopterActivity extends Activity
{
	private static final boolean D = false;

	private static final String TAG = "alf: [Solitaire]";

	/**
	 * The current menu layer, replaced on every scene switch; it stays null until the logo layer
	 * finishes, so every use checks for null.
	 */
	private static MainMenu menu;
	
	private static boolean sound = true;
	
	protected static final String SHOW_MAIN_MENU = "show_main_menu";
	
	protected static final String NEW_GAME_ACTION = "new_game";
	
	protected static final String RESTORE_FILE = "restore_file";
	
	protected static final String SWITCH_SOUND = "switch_sound";
	
	protected CCGLSurfaceView _glSurfaceView;
	
	private LogoLayer inicial;

	/**
	 * Set in onCreate so the static scene switchers can pass a Context to MainMenu.
	 */
	private static ChallengeHelicopterActivity self;

	/**
	 * Values read from the restore file; null when no file was found, empty when the file was
	 * blank.
	 */
	public static ArrayList<Integer> data;

	/**
	 * Splash layer that fills the screen with the logo, scaled by the unscaled factors, and then
	 * hands over to the main menu.
	 */
	public static class LogoLayer extends CCLayer {
		CCSprite preloaderBar;

		public int state = 0;

		@Override
		public void onExit() {

			removeAllChildren(true);

			super.onExit();
		}

		public LogoLayer(Context context) {
			

			CCSprite logo = CCSprite.sprite("default.png");
			logo.setScaleX(Global.scaled_width_org);
			logo.setScaleY(Global.scaled_height_org);
			logo.setPosition(CGPoint.ccp(Global.camera_width / 2
					, Global.camera_height / 2));
			addChild(logo, 0);

			schedule("doStep", 0.1f);
		}

		/**
		 * Runs every 0.1 s: state goes from 0 to 6 over six ticks, and the seventh tick switches
		 * to the menu, so the logo shows for about 0.7 s.
		 */
		public void doStep(float dt) {
			if (state > 5) {
				unschedule("doStep");
				removeAllChildren(true);
				showMainMenu(1);
			} else {
				state++;
			}
		}

	}
	
	/**
     * Called when the activity is first created.
     */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Create the OpenGL view
		_glSurfaceView = new CCGLSurfaceView(this);
		_glSurfaceView.setId(0);
		
		// Set it as the content of our Activity
		setContentView(_glSurfaceView);
				
		// Must be set before any broadcast or the logo timer calls showMainMenu or startGame.
		self = this;
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();

		// Attach the OpenGL view to a window
		CCDirector.sharedDirector().attachInView(_glSurfaceView);

		// Hide FPS
		CCDirector.sharedDirector().setDisplayFPS(false);

		// frames per second
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);

		//Initialize static variables
		getScaledCoordinate();
		
		//Register broadcast receivers
		IntentFilter filter = new IntentFilter(NEW_GAME_ACTION);
		// The three actions share one receiver; onStop unregisters it, which keeps registration
		// paired with each start.
		this.registerReceiver(mReceiver, filter);
		
		filter = new IntentFilter(SHOW_MAIN_MENU);
		this.registerReceiver(mReceiver, filter);
		
		filter = new IntentFilter(SWITCH_SOUND);
		this.registerReceiver(mReceiver, filter);
		
		
		// Create a scene and layer
		CCScene scene = CCScene.node();

		inicial = new LogoLayer(this);

		// Add the layer to the scene
		scene.addChild(inicial, -1);

		// Make the Scene active
		CCDirector.sharedDirector().runWithScene(scene);
		
		// getScaledCoordinate has already set Global.max_pix, which the decoding below needs, so
		// this read must stay after it.
		try {
			FileInputStream backup_file = openFileInput( RESTORE_FILE );
			int byte_read;
			data = new ArrayList<Integer>();
			byte_read = backup_file.read();
			while(byte_read>=0){
				// 0xFF is read as 1, and the first two values are kept raw. Later bytes are scaled
				// back to pixels: with max_pix 1280, byte 127 gives 127*1280/254 = 640.
				if( byte_read == 0xFF )
					data.add(1);
				else
					if( data.size() > 1 )
						data.add(byte_read * Global.max_pix/254);
					else
						data.add(byte_read);
				
				byte_read = backup_file.read();
			}
			backup_file.close();
		} catch (Exception e) {
			// File not found or IO error
			// There is no saved game
		}		
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// While a game is running, its state is saved; otherwise the file is emptied so the next
		// start shows a fresh menu.
		if( menu!=null && menu.game_on ){
			ArrayList<Integer> data = menu.createSaveFile();
						
			try {
			FileOutputStream backup_file = openFileOutput( RESTORE_FILE , Context.MODE_PRIVATE);

			for(int i=0;i<data.size();i++){
				// OutputStream.write(int) keeps only the low 8 bits of each value.
				backup_file.write(data.get(i));
				}
			
			backup_file.close();
			}catch (Exception e) {
			}
		}
		else{
			try{
				// Opening in MODE_PRIVATE and closing at once truncates the file to zero bytes,
				// which onStart then reads as an empty list.
				FileOutputStream backup_file = openFileOutput( ChallengeHelicopterActivity.RESTORE_FILE , Context.MODE_PRIVATE);
			
				if( backup_file!=null )
					backup_file.close();
			}catch(Exception e){
					
			}
		}
		
		CCDirector.sharedDirector().pause();
		if (menu != null) {
			menu.stopSounds();
		}

	}

	@Override
	public void onResume()
	{		
		super.onResume();
		
		CCDirector.sharedDirector().resume();
		
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Matches the registration in onStart.
		unregisterReceiver(mReceiver);
		if (menu != null) {
			menu.stopSounds();
		}
		
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		if (menu != null) {
			menu.releaseSounds();
		}

		CCDirector.sharedDirector().end();

	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Each action is checked on its own, and a sound switch is ignored until a menu
			// exists.
			if( NEW_GAME_ACTION.equals(action)){
				startGame();	
			}
			
			if( SHOW_MAIN_MENU.equals(action)){
				showMainMenu(1);
			}

			if( SWITCH_SOUND.equals(action) && menu != null){
				menu.onSoundSwitch(null);
			}
		}
	};
	
	/**
	 * Fills Global from a 1024x768 design size. A 1280x800 screen gives original factors 1.25 and
	 * about 1.042, then two thirds of each, 0.833 and 0.694, so scaled_square is 0.694 and max_pix
	 * is 1280.
	 */
	private void getScaledCoordinate() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Global.camera_width = metrics.widthPixels;
		Global.camera_height = metrics.heightPixels;

		Global.scaled_width = metrics.widthPixels / 1024.0f;
		Global.scaled_height = metrics.heightPixels / 768.0f;

		Global.scaled_height_org = Global.scaled_height;
		Global.scaled_width_org = Global.scaled_width;
		
		Global.scaled_width = Global.scaled_width* 4/6;
		Global.scaled_height = Global.scaled_height* 4/6;
		
		Global.scaled_square = Math.min(Global.scaled_width,
				Global.scaled_height);

		Global.max_pix = Math.max(Global.camera_width, Global.camera_height);
		
	}
	
	public static void showMainMenu( int stage) {		
		
		// A save is restored only with more than 37 values and index 5 equal to 0, or with at
		// least 48 values. Otherwise a fresh menu is built for that stage.
		if(data != null && data.size()>0 && 
				( data.size()>37 && data.get(5)==0 || data.size()>=48) ){
			menu = new MainMenu(self, data);
			CCScene scene = CCScene.node();
			scene.addChild(menu, -1);
			CCDirector.sharedDirector().replaceScene(scene);				
		}
		else{
			menu = new MainMenu(self, stage );
			CCScene scene = CCScene.node();
			scene.addChild(menu, -1);
			CCDirector.sharedDirector().replaceScene(scene);				
		}
		
	}
	
	/**
	 * Always builds a stage-1 menu, then starts a new game on it once it is the running scene.
	 */
	public static void startGame() {			
			menu = new MainMenu(self, 1 );
			CCScene scene = CCScene.node();
			scene.addChild(menu, -1);
			CCDirector.sharedDirector().replaceScene(scene);				
			menu.onNew(null);
									
	}
	
	@Override
	public void onBackPressed() {
		if ( menu != null ){
			// Clearing game_on makes the following onPause empty the save file instead of writing
			// the game.
			menu.game_on = false;
		}
		super.onBackPressed();
	}	
}
