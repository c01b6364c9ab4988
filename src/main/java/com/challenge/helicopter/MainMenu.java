/*
 * Runs a side-scrolling helicopter game on one cocos2d layer that also serves as its start and
 * game-over menu. A constructor builds the background, the shared sound players, the menu buttons
 * and the end messages; the list constructor then calls onNew and restores a saved run from the
 * integers that createSaveFile produces. Starting a run through onNew or onRetry ends in setRocks,
 * which schedules doStep every 0.05 s; doStep scrolls the walls and objects, then calls
 * bonusStuff, checkBulletCollision and checkEndGame. A crash unschedules doStep and schedules
 * hideChop, which waits for the explosion action, hides the play field and shows the message
 * picked by causeGlobal. Touch handlers turn presses on the right and left screen areas into
 * climbing and firing, through fly_on, game_on and firePressed.
 */
package com.challenge.helicopter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Holds every sprite of the menu and the play field as fields. The play-field sprites exist only
 * after onNew has run, so doStep, createSaveFile, onRetry and hideAll all need onNew to have been
 * called first.
 */
public class MainMenu extends CCLayer {
	private static final String TAG 			= "alf [MainMenu]" ;
	/**
	 * The six players are static, so they outlive any one MainMenu. loadSounds creates only the
	 * ones still null, and releaseSounds releases and nulls them, so a later loadSounds builds
	 * them again.
	 */
	static public MediaPlayer sd_helix			= null ;
	static public MediaPlayer sd_background 	= null ;
	static public MediaPlayer sd_explotion		= null ;
	static public MediaPlayer sd_bonus			= null ;
	static public MediaPlayer sd_empty			= null ;
	static public MediaPlayer sd_shot			= null ;
	/**
	 * Created only when loadMessage runs with stage 1.
	 */
	CCSprite title ;
	
	CCSprite fly ;
	CCSprite fire ;
	CCSprite utility ;
	CCSprite floor ;
	CCSprite floor2 ;
	CCSprite roof ;
	CCSprite roof2 ;
	
	CCSprite rocket ;
	CCSprite misil ;
	/**
	 * Indices 0 and 1 are the ones filled by onNew and moved by doStep.
	 */
	CCSprite [] zeppelin ;
	/**
	 * True while the airship at the same index is crossing; initZeppelin sets it, and doStep
	 * clears index 1 once that airship leaves on the left.
	 */
	boolean [] zeppMov ;
	CCSprite background ;
	Context mContext ;
	CCSprite bonusLive ;
	CCSprite crashed ;
	CCSprite shot ;
	CCSprite bestSc ;

	
	/**
	 * End cause kept from checkEndGame for hideChop: 1 is a wall crash, 2 a hit by an object, 3 a
	 * new best distance.
	 */
	public int causeGlobal ;
	/**
	 * Replaced with a new instance by onNew and onRetry, according to chopSelected.
	 */
	Sprite chopper ;
	CCSprite [] enemy ;
	CCSprite bulletE ;
	CCMenu control ;
	CCMenu menu ;
	CCSprite bg2 ;

	/**
	 * Best whole distance in this instance; starts at 0 and is raised only by checkEndGame or set
	 * from a save.
	 */
	int bestDistance ;
	
	/**
	 * 0 or 1, chosen by a touch on the selection splash; picks the helicopter images in onNew,
	 * onRetry and ccTouchesBegan.
	 */
	int chopSelected ;
	/**
	 * Set when the chopper picks up bonusLive; checkEndGame spends it to ignore one fatal hit.
	 */
	boolean extraLive ;
	/**
	 * True while the chopper-selection splash is shown, so the next touch picks a chopper instead
	 * of playing.
	 */
	private boolean selectingChop ;
	/**
	 * Set by a touch that fired, so that releasing that touch in ccTouchesEnded leaves fly_on
	 * unchanged.
	 */
	private boolean firePressed ;
	/**
	 * Master sound switch: each start of a sound player checks it, and onSoundSwitch flips it.
	 */
	public boolean sound ;
	/**
	 * True from the first press on the fly area until hideAll; doStep does nothing while it is
	 * false.
	 */
	public boolean game_on ;
	
	CCAnimation chopperAnim ;
	/**
	 * Explosion frames built in loadMessage, shared by the chopper crash and by the hit effect on
	 * utility.
	 */
	public CCAnimation chopperDestr ;
	CCMenuItemImage retry ;
	CCMenuItemImage newButton ;
	CCMenuItemImage selectChop ;
	CCMenuItemImage switchSoundOn ;
	CCMenuItemImage switchSoundOff ;
	CCMenuItemImage scoreBtn ;
	/**
	 * One sprite per weapon level; only bullet[actualBullet] moves and collides.
	 */
	CCSprite [] bullet ;
	private CCSprite labelScore ;
	private CCLabel playerLastScore;
	private CCLabel playerScoreLabel;
	private CCLabel playerBestScore;
	CCSprite lastScoreLabel ;
	/**
	 * bonus[k] is the pickup that switches the weapon to bullet[k].
	 */
	CCSprite [] bonus ;
	/**
	 * Constructor
	 */
	public MainMenu(Context context, int message) {
		mContext = context ;
		bestDistance = 0 ;
		chopSelected = 0 ;
		extraLive=false ;
		selectingChop = false ;
		firePressed = false ;
		sound = true ;
		// Runs before any sprite is created here, so what it drops from the shared texture cache
		// and action manager is only what earlier scenes left.
		CCTextureCache.sharedTextureCache().removeAllTextures() ;
		CCActionManager.sharedManager().removeAllActions() ;
		game_on = false ;
		/* scaled background image */
		background=CCSprite.sprite("fondo_ipad.png") ;
		// Scales the full-screen background by the device factors and centres it; z order -1 keeps
		// it behind every other child.
		background.setScaleX(Global.scaled_width_org) ;
		background.setScaleY(Global.scaled_height_org) ;
		background.setPosition(CGPoint.make(Global.camera_width/2, Global.camera_height/2)) ;
		background.setVisible(true) ;
		this.addChild(background,-1) ;
		loadSounds();
		// loadMenuButtons must run before loadMessage, because loadMessage repositions the sound
		// switches that loadMenuButtons creates.
		loadMenuButtons();
		// A message of 1 also shows the title and moves the sound switches; any other value builds
		// only the end messages.
		loadMessage(message);
		// Touches must be on for ccTouchesBegan and ccTouchesEnded to receive anything.
		this.setIsTouchEnabled( true );
		
		sd_background.setLooping(true) ;
		if (sd_background == null)
			loadSounds() ;
		// Because the players are static, music already started by an earlier instance keeps
		// playing instead of restarting.
		if(sound && sd_background != null && !sd_background.isPlaying())
			sd_background.start() ;
		
		// begin_game stays false until onNew, so every touch except a chopper choice is refused.
		begin_game = false ;
	}
	
	/**
	 * Constructor with a saved game
	 * 
	 * 1st distance
	 * 2nd bestDistance
	 * 3rd chopper
	 * 4th chopper.X
	 * 5th chopper.Y
	 * 6th  bullet0
	 * 7th 	bullet0.X
	 * 8th 	bullet0.Y
	 * 9th  b1
	 * 10th b1.X
	 * 11th b1.Y
	 * 12th b2
	 * 13th b2.X
	 * 14th b2.Y
	 * 15th  zeppel0
	 * 16th z0_X
	 * 17th z0_y
	 * 18th  zeppel1
	 * 19th z1_X
	 * 20th z1_y
	 * 21th  rocket
	 * 22th rocket_x
	 * 23th rocket_y
	 * 24th  misil
	 * 25th miscil_x
	 * 26th misil_y
	 * 27th  enemy0
	 * 28th enemy0_x
	 * 29th e0_Y
	 * 30th  enemy1
	 * 31th enemy1_x
	 * 32th e1_y
	 * 33th  enemyBullet
	 * 34th eb_x
	 * 35th eb_y
	 * 36th - 44th bonus0, bonus1, bonus2 (flag, x, y)
	 * 45th - 47th bonusLive (flag, x, y)
	 * 48th extraLive
	   
	 * @param context
	 * @param array
	 */
	public MainMenu(Context context, ArrayList<Integer> array) {
		System.out.println("recreando estado...");
		mContext = context ;
		
		bestDistance = 0 ;
		chopSelected = 0 ;
		extraLive=false ;
		selectingChop = false ;
		firePressed = false ;
		sound = true ;
		CCTextureCache.sharedTextureCache().removeAllTextures() ;
		CCActionManager.sharedManager().removeAllActions() ;
		game_on = false ;
		/* scaled background image */
		background=CCSprite.sprite("fondo_ipad.png") ;
		background.setScaleX(Global.scaled_width_org) ;
		background.setScaleY(Global.scaled_height_org);
		background.setPosition(CGPoint.make(Global.camera_width/2, Global.camera_height/2)) ;
		background.setVisible(true) ;
		this.addChild(background,-1) ;
		// Same setup as the other constructor, with the title screen forced by stage 1.
		loadSounds();
		loadMenuButtons();
		loadMessage(1);
		this.setIsTouchEnabled( true );
		
		if (sd_background == null)
			loadSounds() ;
		
		sd_background.setLooping(true) ;
		if(sound && sd_background != null && !sd_background.isPlaying())
			sd_background.start() ;		
		
		begin_game = false ;
		
		// onNew builds the play field with fresh sprites and schedules doStep; the values below
		// then overwrite its defaults. game_on stays false, so nothing moves until the player
		// presses the fly area.
		onNew("") ;
		// Reads the list in the layout written by createSaveFile: index 0 distance, 1 best
		// distance, 2 to 4 the chopper flag and position, then groups of three (flag, x, y) from
		// index 5 on.
		distance = array.get(0) ;
		bestDistance = array.get(1) ;
		playerScoreLabel.setString(""+(int) distance) ;
		playerBestScore.setString(""+bestDistance) ;
		// 3rd
		chopper.setPosition(CGPoint.ccp(chopper.getPosition().x,array.get(4))) ;
		System.out.println("el chop en "+ chopper.getPosition() +" - "+ String.valueOf(array.get(3)) + " - " + String.valueOf(array.get(4))) ;
		// Bullet k uses indices 3k+5 to 3k+7, so for k = 2 that is 11, 12 and 13. The last bullet
		// with flag 1 becomes actualBullet, and a saved x of 0 leaves it as the weapon but hidden.
		for(int k = 0 ; k < 3 ; k++){
			if (array.get(k*3+5) == 1){
				actualBullet = k ;
				if (array.get(k*3+6) != 0){
					bullet[k].setVisible(true) ;
					bullet[k].setPosition(array.get(k*3+6), array.get(k*3+7)) ;					
				}
				else 
					bullet[k].setVisible(false) ;
			}
			else
				bullet[k].setVisible(false) ;
		}
		
		// Indices 14 to 34 hold, in order, airship 0, airship 1, rocket, missile, the two enemies
		// and the enemy shot, each as flag, x, y; a flag other than 1 hides the sprite.
		if(array.get(14) == 1){
			zeppelin[0].setVisible(true) ;
			zeppelin[0].setPosition(array.get(15), array.get(16)) ;
			zeppMov[0] = true ;
		}
		else{
			zeppelin[0].setVisible(false) ;
		}
		
		if(array.get(17) == 1){
			zeppelin[1].setVisible(true) ;
			zeppelin[1].setPosition(array.get(18), array.get(19)) ;
			// With zeppMov[1] true, doStep moves the restored airship 1 and does not call
			// initZeppelin(1) over it.
			zeppMov[1] = true ;
		}
		else{
			zeppelin[1].setVisible(false) ;
		}
		
		if(array.get(20) == 1){
			rocket.setVisible(true) ;
			rocket.setPosition(array.get(21),array.get(22)) ;
		}
		else{
			rocket.setVisible(false) ;
		}
			
		if(array.get(23) == 1){
			misil.setVisible(true) ;
			misil.setPosition(array.get(24),array.get(25)) ;
		}
		else{
			misil.setVisible(false) ;
		}
		
		if(array.get(26) == 1){
			enemy[0].setVisible(true) ;
			enemy[0].setPosition(array.get(27),array.get(28)) ;
		}
		else{
			enemy[0].setVisible(false) ;
		}
		
		if(array.get(29) == 1){
			enemy[1].setVisible(true) ;
			enemy[1].setPosition(array.get(30),array.get(31)) ;
		}
		else{
			enemy[1].setVisible(false) ;
		}
		
		if(array.get(32) == 1){
			bulletE.setVisible(true) ;
			bulletE.setPosition(array.get(33),array.get(34)) ;
		}
		else{
			bulletE.setVisible(false) ;
		}
		
		// Bonus k uses indices 3k+35 to 3k+37, that is 35 to 43 for the three pickups.
		for(int k = 0 ; k < 3 ; k++){
			if (array.get(k*3+35) == 1){
				bonus[k].setVisible(true) ;
				bonus[k].setPosition(array.get(k*3+36), array.get(k*3+37)) ;					
			}
			else 
				bonus[k].setVisible(false) ;
		}
		
		// Indices 44 to 46 are the extra-life pickup.
		if(array.get(44) == 1){
			bonusLive.setVisible(true) ;
			bonusLive.setPosition(array.get(45),array.get(46)) ;
		}
		else{
			bonusLive.setVisible(false) ;
		}
		
		// Index 47 holds the extra-life flag; the size test lets lists of 46 entries or fewer skip
		// it.
		if(array.size() > 46 && array.get(47) == 1){
			extraLive=true ;
		}		
		System.out.println("a jugar!! "+extraLive) ;
	}
	
	/**
	 * Creates a save file structure
	 * @return - an array with all the distances
	 * 
	 * 1st distance
	 * 2nd bestDistance
	 * 3rd chopper
	 * 4th chopper.X
	 * 5th chopper.Y
	 * 6th  bullet0
	 * 7th 	bullet0.X
	 * 8th 	bullet0.Y
	 * 9th  b1
	 * 10th b1.X
	 * 11th b1.Y
	 * 12th b2
	 * 13th b2.X
	 * 14th b2.Y
	 * 15th  zeppel0
	 * 16th z0_X
	 * 17th z0_y
	 * 18th  zeppel1
	 * 19th z1_X
	 * 20th z1_y
	 * 21th  rocket
	 * 22th rocket_x
	 * 23th rocket_y
	 * 24th  misil
	 * 25th miscil_x
	 * 26th misil_y
	 * 27th  enemy0
	 * 28th enemy0_x
	 * 29th e0_Y
	 * 30th  enemy1
	 * 31th enemy1_x
	 * 32th e1_y
	 * 33th  enemyBullet
	 * 34th eb_x
	 * 35th eb_y
	 * 36th - 44th bonus0, bonus1, bonus2 (flag, x, y)
	 * 45th - 47th bonusLive (flag, x, y)
	 * 48th extraLive
	 */	
	public ArrayList<Integer> createSaveFile(){
		
		// Builds 48 integers in the layout the list constructor reads, then scales every entry
		// from index 2 on: flags become 255 and other values are scaled by 254/Global.max_pix.
		ArrayList<Integer> returnArray = new ArrayList<Integer>() ;
		returnArray.add( (int) distance);
		returnArray.add( bestDistance) ;
		// 3rd
		System.out.println("el h en "+chopper.getPosition()) ;
		// Index 2 records whether the chopper is visible.
		if (chopper.getVisible())
			returnArray.add(1) ;
		else
			returnArray.add(0) ;
		returnArray.add((int)chopper.getPosition().x) ;
		returnArray.add((int)chopper.getPosition().y) ;
		for(int k = 0 ; k < 3; k++){
			// The current weapon is always written with flag 1, even when hidden. The position
			// written is that of bullet[actualBullet] while it is strictly inside the screen,
			// otherwise 0, 0, which the loader turns into a hidden bullet.
			if((bullet[k].getVisible() && bullet[k].getPosition().x>=0 ) || k == actualBullet){
				returnArray.add(1) ;
				if(bullet[actualBullet].getPosition().x>0 && bullet[actualBullet].getPosition().x < Global.camera_width){
					returnArray.add( (int)bullet[actualBullet].getPosition().x) ;
					returnArray.add( (int)bullet[actualBullet].getPosition().y) ;
				}
				else{
					returnArray.add(0) ;
					returnArray.add(0)  ;
				}
			}
			else{
				returnArray.add(0) ;
				returnArray.add(0) ;
				returnArray.add(0) ;
			}
		}
		// Each object below writes flag, x, y when it is visible and not left of the screen, and
		// three zeros otherwise; the rocket must also not be right of the screen.
		if (zeppelin[0].getVisible() && zeppelin[0].getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add((int)zeppelin[0].getPosition().x) ;
			returnArray.add( (int)zeppelin[0].getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		if (zeppelin[1].getVisible() && zeppelin[1].getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add( (int)zeppelin[1].getPosition().x) ;
			returnArray.add((int) zeppelin[1].getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		if (rocket.getVisible() && rocket.getPosition().x>=0 && rocket.getPosition().x<=Global.camera_width){
			returnArray.add(1) ;
			returnArray.add( (int)rocket.getPosition().x) ;
			returnArray.add( (int)rocket.getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		if (misil.getVisible() && misil.getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add((int) misil.getPosition().x) ;
			returnArray.add( (int)misil.getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		if (enemy[0].getVisible() && enemy[0].getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add( (int)enemy[0].getPosition().x) ;
			returnArray.add( (int)enemy[0].getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		if (enemy[1].getVisible() && enemy[1].getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add( (int)enemy[1].getPosition().x) ;
			returnArray.add( (int)enemy[1].getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		if (bulletE.getVisible() && bulletE.getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add( (int)bulletE.getPosition().x) ;
			returnArray.add( (int)bulletE.getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		for(int k = 0 ; k < 3; k++){
			if (bonus[k].getVisible() && bonus[k].getPosition().x>=0 ){
				returnArray.add(1) ;
				returnArray.add( (int)bonus[k].getPosition().x) ;
				returnArray.add( (int)bonus[k].getPosition().y) ;
			}
			else{
				returnArray.add(0) ;
				returnArray.add(0) ;
				returnArray.add(0) ;
			}
		}
		
		if (bonusLive.getVisible() && bonusLive.getPosition().x>=0 ){
			returnArray.add(1) ;
			returnArray.add( (int)bonusLive.getPosition().x) ;
			returnArray.add( (int)bonusLive.getPosition().y) ;
		}
		else{
			returnArray.add(0) ;
			returnArray.add(0) ;
			returnArray.add(0) ;
		}
		// Index 47: the extra-life flag.
		if(extraLive)
			returnArray.add(1) ;			
		else
			returnArray.add(0) ;
		
		// Starting at 2 keeps distance and best distance unscaled. Any entry equal to 1 becomes
		// 255 and the rest are scaled; for example x = 300 with Global.max_pix = 1000 gives
		// 300*254/1000 = 76 after integer division, and 0 stays 0.
		for(int z = 2 ; z < returnArray.size() ; z++){
			if(returnArray.get(z) == 1)
				returnArray.set(z, 255) ;
			else
				returnArray.set(z, returnArray.get(z)*254/Global.max_pix) ;
		}
		
		return returnArray ;
	}
	
	/**
	 * Loads the end of game messages; stage 1 also shows the title and the sound switch
	 * @param stage
	 */
	void loadMessage(int stage){
		
		// Stage 1 is the title screen: the title is drawn at two thirds of the device scale with
		// its left edge at x = 0, and the sound switches move to the lower right corner.
		if (stage == 1){
			title = CCSprite.sprite("challengehelicopter_ipad.png") ;
			title.setScaleX(Global.scaled_width_org/1.5f) ;
			title.setScaleY(Global.scaled_height_org/1.5f) ;
			title.setPosition(CGPoint.make( (title.getContentSize().width/2) * (Global.scaled_width_org/1.5f), Global.camera_height/2)) ;
			addChild(title,1) ;
			
			// Stage 1 shows the off image and hides the on image, the reverse of what
			// loadMenuButtons set; onSoundSwitch flips both, so one of them shows at a time.
			switchSoundOff.setPosition(CGPoint.ccp(Global.camera_width -  switchSoundOff.getContentSize().width/2*Global.scaled_width_org - 5,  switchSoundOff.getContentSize().height/2*Global.scaled_height_org + 5)) ;
			switchSoundOff.setVisible(true) ;
			
			switchSoundOn.setPosition(CGPoint.ccp(Global.camera_width -  switchSoundOn.getContentSize().width/2*Global.scaled_width_org - 5,  switchSoundOn.getContentSize().height/2*Global.scaled_height_org + 5)) ;
			switchSoundOn.setVisible(false) ;
		}
		
		// The three end messages share one spot at three quarters of the screen height and start
		// hidden; hideChop shows one of them, chosen by causeGlobal.
		crashed = CCSprite.sprite("crashed_ipad.png") ;
		crashed.setScaleX(Global.scaled_width_org) ;
		crashed.setScaleY(Global.scaled_height_org) ;
		crashed.setPosition(CGPoint.make( Global.camera_width/2, Global.camera_height * 3/4)) ;
		crashed.setVisible(false) ;
		addChild(crashed,1) ;
		
		shot = CCSprite.sprite("shotdown_ipad.png") ;
		shot.setScaleX(Global.scaled_width_org) ;
		shot.setScaleY(Global.scaled_height_org) ;
		shot.setPosition(CGPoint.make( Global.camera_width/2, Global.camera_height * 3/4)) ;
		shot.setVisible(false) ;
		addChild(shot,1) ;
		
		bestSc = CCSprite.sprite("bestscore_ipad.png") ;
		bestSc.setScaleX(Global.scaled_width_org) ;
		bestSc.setScaleY(Global.scaled_height_org) ;
		bestSc.setPosition(CGPoint.make( Global.camera_width/2, Global.camera_height * 3/4)) ;
		bestSc.setVisible(false) ;
		addChild(bestSc,1) ;
		
		// The last-score image sits just above the middle and playerLastScore just below it, each
		// 5 units from the centre line.
		lastScoreLabel = CCSprite.sprite("last_ipad.png") ;
		lastScoreLabel.setScaleX(Global.scaled_width_org) ;
		lastScoreLabel.setScaleY(Global.scaled_height_org) ;
		lastScoreLabel.setPosition(CGPoint.make( Global.camera_width/2,  Global.camera_height*2/4 + lastScoreLabel.getContentSize().height*Global.scaled_height_org/2 + 5)) ;
		lastScoreLabel.setVisible(false) ;
		addChild(lastScoreLabel,1) ;
		
		int font_size = 65 ;
		// The label is created with placeholder text so its content size can be measured for
		// positioning, then set to 0.
		playerLastScore = CCLabel.makeLabel("1000", "Marker Felt", font_size *Global.scaled_height);
		playerLastScore.setColor(new ccColor3B(0,0,0)) ;
		playerLastScore.setPosition(Global.camera_width /2,  (Global.camera_height*2/4) - playerLastScore.getContentSize().height*Global.scaled_height_org/2 - 5);
		addChild(playerLastScore,1) ;
		playerLastScore.setVisible(false) ;
		playerLastScore.setString("0") ;
		
		// Cargar la animacion del final del juego
		chopperDestr = CCAnimation.animation("chopp", 0.1f);
		chopperDestr.addFrame("game/explosion/00_ipad.png");
		chopperDestr.addFrame("game/explosion/01_ipad.png");
		chopperDestr.addFrame("game/explosion/02_ipad.png");
		chopperDestr.addFrame("game/explosion/03_ipad.png");
		chopperDestr.addFrame("game/explosion/04_ipad.png");
		chopperDestr.addFrame("game/explosion/05_ipad.png");
		chopperDestr.addFrame("game/explosion/06_ipad.png");
		chopperDestr.addFrame("game/explosion/07_ipad.png");
		chopperDestr.addFrame("game/explosion/08_ipad.png");
	}
	
	/**
	 * Stops, releases and nulls each shared player; afterwards only loadSounds makes them usable
	 * again.
	 */
	public void releaseSounds(){
		stopSounds() ;
		if (sd_helix != null){
			sd_helix.release() ;
			sd_helix = null ;
		}
		if (sd_background != null){
			sd_background.release() ;
			sd_background = null ;
		}
		
		if (sd_explotion != null){
			sd_explotion.release() ;
			sd_explotion = null ;
		}
		
		if (sd_bonus != null){
			sd_bonus.release() ;
			sd_bonus = null ;
		}
		
		if (sd_empty != null){
			sd_empty.release() ;
			sd_empty = null ;
		}
		
		
		if (sd_shot != null){
			sd_shot.release() ;
			sd_shot = null ;
		}
	}
	
	
	/**
	 * Stops each player that is playing. A stopped Android MediaPlayer must be prepared again
	 * before start, unlike a paused one.
	 */
	public void stopSounds(){
		if (sd_helix != null && sd_helix.isPlaying())
			sd_helix.stop() ;
		if (sd_background != null && sd_background.isPlaying())
			sd_background.stop() ;
		
		if (sd_explotion != null && sd_explotion.isPlaying())
			sd_explotion.stop() ;
		
		if (sd_bonus != null && sd_bonus.isPlaying())
			sd_bonus.stop() ;
		
		if (sd_empty != null && sd_empty.isPlaying())
			sd_empty.stop() ;
		
		if (sd_shot != null && sd_shot.isPlaying())
			sd_shot.stop() ;
	}
	
	/**
	 * Pauses the players that are playing; start resumes them, which hideChop relies on when it
	 * pauses the game sounds and restarts the music.
	 */
	public void pauseSounds(){
		if (sd_helix != null && sd_helix.isPlaying())
			sd_helix.pause() ;
		if (sd_background != null && sd_background.isPlaying())
			sd_background.pause() ;
		
		if (sd_explotion != null && sd_explotion.isPlaying())
			sd_explotion.pause() ;
		
		if (sd_bonus != null && sd_bonus.isPlaying())
			sd_bonus.pause() ;
		
		if (sd_empty != null && sd_empty.isPlaying())
			sd_empty.pause() ;
		
		if (sd_shot != null && sd_shot.isPlaying())
			sd_shot.pause() ;
	}
	
	/**
	 * Creates only the players that are null, so repeated calls leave existing players untouched.
	 * The rotor and music loop, and the four effects play once per start.
	 */
	public void loadSounds(){
		if (sd_helix == null){
			sd_helix = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.chopper) ;
			sd_helix.setVolume(1.0f, 1.0f) ;
			sd_helix.setLooping(true) ;
			 // On a player error the listener resets, releases and nulls that player, then
			 // loadSounds creates it anew; returning true tells MediaPlayer the error was handled.
			 sd_helix.setOnErrorListener(new MediaPlayer.OnErrorListener() {

		            public boolean onError(MediaPlayer mp, int what, int extra) {
		                mp.reset();
						mp.release();
						sd_helix = null ;
						loadSounds() ;
		                return true;
		            }
		        });
		}
		if (sd_background == null){
			sd_background = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.background) ;
			sd_background.setVolume(1.0f, 1.0f) ;
			sd_background.setLooping(true) ;
			
			 sd_background.setOnErrorListener(new MediaPlayer.OnErrorListener() {

		            public boolean onError(MediaPlayer mp, int what, int extra) {
		                mp.reset();
						mp.release();
						sd_background = null ;
						loadSounds() ;
		                return true;
		            }
		        });
		}
		
		if (sd_explotion == null){
			sd_explotion = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.explosion_apache) ;
			sd_explotion.setVolume(1.0f, 1.0f) ;
			sd_explotion.setLooping(false) ;
			
			sd_explotion.setOnErrorListener(new MediaPlayer.OnErrorListener() {

		            public boolean onError(MediaPlayer mp, int what, int extra) {
		                mp.reset();
						mp.release();
						sd_explotion = null ;
						loadSounds() ;
		                return true;
		            }
		        });
		}
		
		if (sd_bonus == null){
			sd_bonus = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.bonus) ;
			sd_bonus.setVolume(1.0f, 1.0f) ;
			sd_bonus.setLooping(false) ;
			
			sd_bonus.setOnErrorListener(new MediaPlayer.OnErrorListener() {

		            public boolean onError(MediaPlayer mp, int what, int extra) {
		                mp.reset();
						mp.release();
						sd_bonus = null ;
						loadSounds() ;
		                return true;
		            }
		        });
		}
		
		if (sd_empty == null){
			sd_empty = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.empty) ;
			sd_empty.setVolume(1.0f, 1.0f) ;
			sd_empty.setLooping(false) ;
			
			sd_empty.setOnErrorListener(new MediaPlayer.OnErrorListener() {

		            public boolean onError(MediaPlayer mp, int what, int extra) {
		                mp.reset();
						mp.release();
						sd_empty = null ;
						loadSounds() ;
		                return true;
				
		}
		            
		        });
		}
		
		
		if (sd_shot == null){
			sd_shot = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.shot) ;
			sd_shot.setVolume(1.0f, 1.0f) ;
			sd_shot.setLooping(false) ;
			
			sd_shot.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				public boolean onError(MediaPlayer mp, int what, int extra) {
					mp.reset();
					mp.release();
					sd_shot = null ;
					loadSounds() ;
					
					return true;
			
				}
			   
			});
		}
	}
	
	void loadMenuButtons(){
		// vertical_space starts at mid-height and is lowered by 3/8 of the 90-unit scaled offset
		// and then by one full offset, ending as the y of the centred sound switches. With height
		// 448 and scale 1: 224 - 33.75 - 90 = 100.25.
		float vertical_space = Global.camera_height/2 ;
		float offset = 90 * Global.scaled_height_org ;
		vertical_space -= 3*offset/8 ;
		newButton = CCMenuItemImage.item("boton_start_ipad.png","boton_start_ipad.png",this,"onNew") ;
		newButton.setScaleX(Global.scaled_width_org) ;
		newButton.setScaleY(Global.scaled_height_org) ;
		// The start button sits against the right edge with its bottom edge on the centre line.
		newButton.setPosition(CGPoint.make(Global.camera_width - (newButton.getContentSize().width/2) * Global.scaled_width_org, Global.camera_height/2 +  newButton.getContentSize().height/2*Global.scaled_height_org)) ;
		
		vertical_space -= offset ;
		
		retry = CCMenuItemImage.item("boton_retry_ipad.png","boton_retry_ipad.png",this,"onRetry") ;
		retry.setScaleX(Global.scaled_width_org) ;
		retry.setScaleY(Global.scaled_height_org) ;
		// Retry sits just above the quarter-height line and choose-heli just below it; retry stays
		// hidden until hideChop shows it.
		retry.setPosition(CGPoint.make(Global.camera_width/2 , retry.getContentSize().height/2*Global.scaled_height_org + Global.camera_height/4)) ;
		retry.setVisible(false) ;
	
		selectChop = CCMenuItemImage.item("choose_heli.png","choose_heli.png",this,"onSelectChop") ;
		selectChop.setScaleX(Global.scaled_width_org) ;
		selectChop.setScaleY(Global.scaled_height_org) ;
		selectChop.setPosition(CGPoint.make(Global.camera_width/2 , -selectChop.getContentSize().height/2*Global.scaled_height_org + Global.camera_height/4)) ;
		selectChop.setVisible(true) ;
		
		scoreBtn = CCMenuItemImage.item("boton_score_ipad.png","boton_score_ipad.png",this,"onScore") ;
		// Uses the play scale (scaled_width and scaled_height) instead of the _org factors of the
		// other buttons, and hangs directly below the choose-heli button.
		scoreBtn.setScaleX(Global.scaled_width) ;
		scoreBtn.setScaleY(Global.scaled_height) ;
		scoreBtn.setPosition(CGPoint.make(Global.camera_width/2 , selectChop.getPosition().y - selectChop.getContentSize().height*Global.scaled_height_org/2 -  scoreBtn.getContentSize().height*Global.scaled_height/2)) ;
		scoreBtn.setVisible(true) ;
		
		
		// Switch off sound
		switchSoundOff = CCMenuItemImage.item("botonaudio_off_ipad.png","botonaudio_off_ipad.png",this,"onSoundSwitch") ;
		switchSoundOff.setScaleX(Global.scaled_width_org) ;
		switchSoundOff.setScaleY(Global.scaled_height_org) ;
		switchSoundOff.setVisible(false) ;
		switchSoundOff.setPosition(CGPoint.make(Global.camera_width/2  ,vertical_space)) ;
		// Switch on sound
		switchSoundOn = CCMenuItemImage.item("botonaudio_on_ipad.png","botonaudio_on_ipad.png",this,"onSoundSwitch") ;
		switchSoundOn.setScaleX(Global.scaled_width_org) ;
		switchSoundOn.setScaleY(Global.scaled_height_org) ;
		switchSoundOn.setVisible(true) ;
		switchSoundOn.setPosition(CGPoint.make(Global.camera_width/2, vertical_space)) ;
		
		
		// All six items live in one menu at the origin, so hiding menu hides them together; z 10
		// puts it above the play field.
		menu = CCMenu.menu(newButton,retry,selectChop,scoreBtn,switchSoundOff,switchSoundOn);
		menu.setPosition(CGPoint.make(0,0));
		this.addChild(menu,10);
	}
	
	/**
	 * Opens the leaderboard screen for the same leaderboard id that checkEndGame submits to.
	 */
	public void onScore(Object sender){
		
		Dashboard.openLeaderboard("1158477");
	}
	
	/**
	 * Hides the menu and shows a splash tagged 331 at z 30; ccTouchesBegan looks it up by that tag
	 * to take the choice and remove it.
	 */
	public void onSelectChop(Object sender){
		selectingChop = true ;
		menu.setVisible(false) ;
		CCSprite selectSplash = CCSprite.sprite("choose_splash.png") ;
		selectSplash.setScaleX(Global.scaled_width_org);
		selectSplash.setScaleY(Global.scaled_height_org);
		selectSplash.setPosition(Global.camera_width/2, Global.camera_height/2) ;
		selectSplash.setTag(331) ;
		addChild(selectSplash,30) ;
	}
	
	/**
	 * Builds the whole play field with new sprites on each call and starts the run; called by the
	 * start button and by the list constructor.
	 */
	public void onNew(Object sender) {
		// title must exist here, so a loadMessage(1) must have run first.
		distance=0 ;
		prevStage = 0 ;
		title.setVisible(false) ;
		menu.setVisible(false) ;
		
		// Set rocks
		roof = CCSprite.sprite("game/rocas_sup_ipad.png") ;
		roof.setScaleX(Global.scaled_width_org) ;
		roof.setScaleY(Global.scaled_height) ;
		this.addChild(roof,1) ;
		
		floor = CCSprite.sprite("game/rocas_inf_ipad.png") ;
		floor.setScaleX(Global.scaled_width_org) ;
		floor.setScaleY(Global.scaled_height) ;
		this.addChild(floor,1) ;
		
		roof2 = CCSprite.sprite("game/rocas_sup_ipad.png") ;
		roof2.setScaleX(Global.scaled_width_org) ;
		roof2.setScaleY(Global.scaled_height) ;
		this.addChild(roof2,1) ;
		
		floor2 = CCSprite.sprite("game/rocas_inf_ipad.png") ;
		floor2.setScaleX(Global.scaled_width_org) ;
		floor2.setScaleY(Global.scaled_height) ;
		this.addChild(floor2,1) ;
		
		// bg2 starts one screen width right of background, so the two scroll as a pair.
		bg2 = CCSprite.sprite("fondo_ipad.png") ;
		bg2.setPosition(CGPoint.ccp(3*Global.camera_width/2f, Global.camera_height/2f)) ;
		bg2.setScaleX(Global.scaled_width_org) ;
		bg2.setScaleY(Global.scaled_height_org) ;
		this.addChild(bg2,-1) ;
		
		// Setup HUD
		labelScore = CCSprite.sprite("game/label_distance_ipad.png") ;
		labelScore.setScaleX(Global.scaled_width_org);
		labelScore.setScaleY(Global.scaled_height_org);
		// The distance label sits near the right side, at twice the roof's scaled height above the
		// bottom.
		labelScore.setPosition(Global.camera_width - labelScore.getContentSize().width*2*Global.scaled_width_org,roof.getContentSize().height*Global.scaled_height*2) ;
		
		this.addChild(labelScore,6) ;
		
		 float font_size=40f;
		 playerScoreLabel = CCLabel.makeLabel("1000", "Marker Felt", font_size *Global.scaled_height_org);
		 playerScoreLabel.setColor(new ccColor3B(0,0,0)) ;
		 // Current distance goes a quarter label height above the label's centre and best distance
		 // a quarter below it, both to the right of the label.
		 playerScoreLabel.setPosition(labelScore.getPosition().x + ((labelScore.getContentSize().width + playerScoreLabel.getContentSize().width) * Global.scaled_width_org/2),labelScore.getPosition().y + labelScore.getContentSize().height*Global.scaled_height_org/4);
		 addChild(playerScoreLabel,6) ;
		 playerScoreLabel.setString("0") ;
		 
		 playerBestScore = CCLabel.makeLabel("1000", "Marker Felt", font_size *Global.scaled_height_org);
		 playerBestScore.setColor(new ccColor3B(0,0,0)) ;
		 playerBestScore.setPosition(labelScore.getPosition().x + ((labelScore.getContentSize().width + playerBestScore.getContentSize().width) * Global.scaled_width_org/2), labelScore.getPosition().y - labelScore.getContentSize().height*Global.scaled_height_org/4);
		 addChild(playerBestScore,6) ;
		 playerBestScore.setString("0") ;
		  
		// Add fly buttons
		fly = CCSprite.sprite("game/botonfly_ipad.png") ;
		fly.setScaleX(Global.scaled_width) ;
		fly.setScaleY(Global.scaled_height) ;
		fly.setPosition(CGPoint.make(Global.camera_width - (fly.getContentSize().width * Global.scaled_width/2) -5,
								fly.getContentSize().height * Global.scaled_height/2 + 5)) ;
		
		// Add Fire button
		fire = CCSprite.sprite("game/botonfire_ipad.png") ;
		fire.setScaleX(Global.scaled_width) ;
		fire.setScaleY(Global.scaled_height) ;
		fire.setPosition(CGPoint.make( fire.getContentSize().width * Global.scaled_width/2 + 5,
									   fire.getContentSize().height * Global.scaled_height/2 + 5)) ;
		
		// Explosion animation for bullet hits
		utility = CCSprite.sprite("game/explosion/00_ipad.png") ;
		utility.setScaleX(Global.scaled_width) ;
		utility.setScaleY(Global.scaled_height) ;
		utility.setVisible(false) ;
		this.addChild(utility,6) ;
		
										   
		this.addChild(fly,3);
		this.addChild(fire,3) ;
		// chopSelected is 0 or 1, so one of the two branches replaces chopper.
		if (chopSelected == 0)
			chopper= new Sprite("game/helicopter/heli1_ipad.png");
		if (chopSelected == 1)
			chopper= new Sprite("game/helicopter/heli_black1.png");
		
		chopper.setScaleX(Global.scaled_width);
		chopper.setScaleY(Global.scaled_height);
		
		// The chopper is centred vertically, with its left edge 5 units from the left side of the
		// screen.
		chopper.setPosition(Global.scaled_width*chopper.getContentSize().width/2+5, Global.camera_height/2f);
		System.out.println ("..------"+chopper.getContentSize().width) ;
		this.addChild(chopper,3) ;
		
		// create bullets
		
		
		bullet = new CCSprite[3] ;
		bonus = new CCSprite[3] ;
		
		// Enemies
		enemy = new CCSprite[2] ;
		enemy[0] = CCSprite.sprite("game/enemy1.png") ;
		enemy[0].setScaleX(Global.scaled_width*3/4) ;
		enemy[0].setScaleY(Global.scaled_height*3/4) ;
		enemy[0].setVisible(false) ;
		this.addChild(enemy[0],3) ;
		
		enemy[1] = CCSprite.sprite("game/airplane1.png") ;
		enemy[1].setScaleX(Global.scaled_width*3/4) ;
		enemy[1].setScaleY(Global.scaled_height*3/4) ;
		enemy[1].setVisible(false) ;
		this.addChild(enemy[1],3) ;
		
		
		CCAnimation enemyAnim = CCAnimation.animation("enemy1", 0.1f);
	    enemyAnim.addFrame("game/enemy1.png");
	    enemyAnim.addFrame("game/enemy2.png");	    
	    CCAnimate animatione1 = CCAnimate.action(enemyAnim,true);
	    CCRepeatForever repete1 = CCRepeatForever.action(animatione1);
	    enemy[0].runAction(repete1) ;
	    
	    
	    enemyAnim = CCAnimation.animation("enemy1", 0.1f);
	    enemyAnim.addFrame("game/airplane1.png");
	    enemyAnim.addFrame("game/airplane2.png");	    
	    animatione1 = CCAnimate.action(enemyAnim,true);
	    repete1 = CCRepeatForever.action(animatione1);
	    enemy[1].runAction(repete1) ;
		
		// bullet[k] and bonus[k] share the index k, and each bonus's tag equals its index.
		for(int k = 0 ; k < 3 ; k++){
			bullet[k] = CCSprite.sprite("game/bullet"+(k+1)+".png") ;
			bullet[k].setScaleX(Global.scaled_width);
			bullet[k].setScaleY(Global.scaled_height);
			bullet[k].setVisible(false) ;
			this.addChild(bullet[k],2) ;
			
			bonus[k] = CCSprite.sprite("game/bonus_bullet"+(k+1)+".png") ;
			bonus[k].setScaleX(Global.scaled_width);
			bonus[k].setScaleY(Global.scaled_height);
			bonus[k].setTag(k) ;
			bonus[k].setVisible(false) ;
			this.addChild(bonus[k],2) ;
			
		}
		
		bonusLive = CCSprite.sprite("game/bonus.png") ;
		bonusLive.setScaleX(Global.scaled_width);
		bonusLive.setScaleY(Global.scaled_height);
		bonusLive.setTag(10) ;
		bonusLive.setVisible(false) ;
		this.addChild(bonusLive,2) ;
		
		bulletE = CCSprite.sprite("game/bulletE.png") ;
		bulletE.setScaleX(Global.scaled_width);
		bulletE.setScaleY(Global.scaled_height);
		bulletE.setVisible(false) ;
		this.addChild(bulletE,2) ;
		
		// misil 
		misil = CCSprite.sprite("game/misil_ipad.png") ;
		misil.setScaleX(Global.scaled_width);
		misil.setScaleY(Global.scaled_height);
		misil.setVisible(false) ;	
		
		// Rocket to shoot the misil to the chopper
		rocket = CCSprite.sprite("game/lanza_ipad.png") ;
		rocket.setScaleX(Global.scaled_width);
		rocket.setScaleY(Global.scaled_height);
		rocket.setVisible(false) ;
		// The missile is added before the rocket at the same default z, so the rocket draws over
		// it.
		this.addChild(misil) ;
		this.addChild(rocket) ;
		// create zeppelin
		zeppelin = new CCSprite[6] ;
		zeppMov = new boolean[2] ;
		// Both airships start hidden and still; initZeppelin(0) below sends the first one in.
		for(int k = 0 ; k < 2 ; k++){
			
			zeppMov[k] = false ;
			zeppelin[k] = CCSprite.sprite("game/dirigible_ipad.png") ;
			zeppelin[k].setScaleX(Global.scaled_width);
			zeppelin[k].setScaleY(Global.scaled_height);
			zeppelin[k].setVisible(false) ;
			zeppelin[k].setTag(k) ;
			this.addChild(zeppelin[k],2) ;
			
		}
		
		// Setup calls
		setRocks() ;
		
		// Position the zeppelins
		initZeppelin(0) ;
		
		// setRocks above has already scheduled doStep, but nothing moves until a touch on the fly
		// area sets game_on; begin_game lets the touch handlers act on game touches.
		begin_game = true ;
		fly_on = false ;
		
	}
	
	
	/**
	 * Restarts the game
	 * @param sender
	 */
	public void onRetry(Object sender) {
		// Clears the end-of-game messages, then resets the run state.
		title.setVisible(false) ;
		shot.setVisible(false) ;
		crashed.setVisible(false) ;
		bestSc.setVisible(false) ;
		lastScoreLabel.setVisible(false) ;
		playerLastScore.setVisible(false) ;
		
		distance=0 ;
		prevStage = 0 ;
		// actualBullet -1 takes away the weapon, so the first pickup must again be bonus[0].
		actualBullet = -1 ;
		title.setVisible(false) ;
		menu.setVisible(false) ;
		
		labelScore.setVisible(true) ;			
		playerScoreLabel.setString("0");
		 
		playerScoreLabel.setVisible(true) ;
		playerBestScore.setVisible(true) ;
		fly.setVisible(true) ;
		fire.setVisible(true) ;
		utility.setVisible(false) ;
		// The old chopper is removed with cleanup and a new one built, so the crash action tagged
		// 3 does not carry over.
		removeChild(chopper, true) ;
		chopper.removeAllChildren(true)  ;
		if (chopSelected == 0)
			chopper= new Sprite("game/helicopter/heli1_ipad.png");
		if (chopSelected == 1)
			chopper= new Sprite("game/helicopter/heli_black1.png");
		chopper.setScaleX(Global.scaled_width);
		chopper.setScaleY(Global.scaled_height);
		
		chopper.setPosition(Global.scaled_width*chopper.getContentSize().width/2+5, Global.camera_height/2f);
		addChild(chopper,3) ;
		// Reset the animation
		chopperAnim = CCAnimation.animation("chopp", 0.1f);
		if (chopSelected == 0){
			chopperAnim.addFrame("game/helicopter/heli1_ipad.png");
			chopperAnim.addFrame("game/helicopter/heli_sin_ipad.png");
			chopperAnim.addFrame("game/helicopter/heli2_ipad.png");
		}
		else{
			chopperAnim.addFrame("game/helicopter/heli_black1.png");
			chopperAnim.addFrame("game/helicopter/heli_black.png");
			chopperAnim.addFrame("game/helicopter/heli_black2.png");
		}
		CCAnimate animation = CCAnimate.action(chopperAnim,true);
	    CCRepeatForever repet = CCRepeatForever.action(animation);
	    // Music pauses and the rotor loop starts; exceptions from the players are ignored here.
	    try{
			if (sd_background != null && sd_background.isPlaying())
				sd_background.pause() ;
			
			if (sd_helix != null && sound && !sd_helix.isPlaying())
				sd_helix.start() ;
		} catch (Exception e){
			
		}
	    // stopAllActions before runAction leaves the rotor loop as the only action on the chopper.
	    chopper.stopAllActions() ;
	    chopper.runAction(repet) ;
	    chopper.setVisible(true) ;
	     
	    // Set the bullets, enemies, power ups and hide them
	    for(int k = 0 ; k < 3 ; k++){
	    	bullet[k].setVisible(false) ;
	    	bonus[k].setVisible(false) ;
	    }
	    
	    bonusLive.setVisible(false) ;
	    misil.setVisible(false) ;
	    rocket.setVisible(false) ;
	    
	    for(int k = 0 ; k < 2 ; k++){
	    	// Airships go to the top-right corner, hidden, before initZeppelin(0) places the first
	    	// one.
	    	zeppelin[k].setPosition(Global.camera_width, Global.camera_height) ;
	    	zeppelin[k].setVisible(false) ;
	    	zeppelin[k].setTag(k) ;
	    }
	   
		// Position the zeppelins
		initZeppelin(0) ;
		
		// Setup calls 
		setRocks() ;
		
		begin_game = true ;
		fly_on = false ;
	}
	
	/**
	 * Set the upper and lower wall
	 */
	public void showWalls(){
		// Resets the four wall pieces: roof and floor centred on screen, roof2 and floor2 one
		// scaled texture width further right; the roof hangs from the top edge and the floor rests
		// on the bottom edge.
		roof.setVisible(true) ;
		roof2.setVisible(true) ;
		floor.setVisible(true) ;
		floor2.setVisible(true) ;
		
		// Set position (top, bottom pass 1)
		roof.setPosition(CGPoint.make( Global.camera_width/2, Global.camera_height-(roof.getContentSize().height/2)*Global.scaled_height)) ;
		floor.setPosition( CGPoint.make( Global.camera_width/2, floor.getContentSize().height/2 * Global.scaled_height)) ;
		
		// Set position for the second pass
		roof2.setPosition( CGPoint.make( (Global.camera_width/2 + roof2.getContentSize().width * Global.scaled_width_org),Global.camera_height-(roof2.getContentSize().height/2)*Global.scaled_height)) ;
		floor2.setPosition( CGPoint.make( (Global.camera_width/2 + floor2.getContentSize().width * Global.scaled_width_org), floor2.getContentSize().height/2 * Global.scaled_height)) ;
	}
	
	public void hideWalls(){
		roof.setVisible(false) ;
		floor.setVisible(false) ;
		roof2.setVisible(false) ;
		floor2.setVisible(false) ;
	}
	
	
	public void onFly(Object sender) {
	}
	
	/**
	 * True while a finger is held on the fly area; doStep then raises the chopper by dy, and
	 * otherwise lowers it.
	 */
	private boolean fly_on ;
	int prevStage ;
	/**
	 * Run distance, advanced by a third per doStep; its whole part is the score.
	 */
	float distance ;
	private boolean begin_game;

	/**
	 * Inits the position of the zeppelin
	 * @param index
	 */
	public void initZeppelin(int index){
		// Seeded from the clock, so calls within the same millisecond get the same position.
		Random rand = new Random(new Date().getTime()) ;
		// y is kept between floor and roof, using the floor's height as the margin at both ends:
		// the random value modulo the free height, plus the floor height and half the airship's.
		// Example: height 448, floor 50, airship 60 gives free height 288; a random 0.5 gives 5000
		// % 288 = 104, so y = 104 + 50 + 30 = 184.
		float posY = rand.nextFloat()*10000%(Global.camera_height - floor.getContentSize().height*2*Global.scaled_height -zeppelin[index].getContentSize().height*Global.scaled_height) ;
		posY+=(floor.getContentSize().height*Global.scaled_height) + ((zeppelin[index].getContentSize().height*Global.scaled_height)/2);
		
		// Starts just past the right edge, with its left side on the screen border.
		zeppelin[index].setPosition(CGPoint.ccp(Global.camera_width + (zeppelin[index].getContentSize().width*Global.scaled_width)/2,posY)) ;
		zeppelin[index].setVisible(true) ;
		zeppMov[index] = true ;
		
	}
	
	/**
	 * Index of the current weapon in bullet, or -1 when none has been picked up.
	 */
	int actualBullet = -1 ;
	/**
	 * Per-step horizontal scroll and vertical chopper speed, set in setRocks.
	 */
	private float dx;
	private float dy;
	
	/**
	 * This method is called every iteration
	 * @param dt - times of the iteration
	 */
	public void doStep(float dt) {
		// Scheduled every 0.05 s by setRocks; all movement happens only while game_on is true.
		if (game_on){
			// Each step adds a third, so about 6.7 units a second at the scheduled interval.
			distance += 1f/3 ;  //  speed and distance
		
			playerScoreLabel.setString(""+(int) distance) ;
			
			// Put background walls in movement
			roof.setPosition(CGPoint.ccp(roof.getPosition().x-dx, roof.getPosition().y)) ;
			roof2.setPosition(CGPoint.ccp(roof2.getPosition().x-dx, roof2.getPosition().y)) ;
			floor.setPosition(CGPoint.ccp(floor.getPosition().x-dx, floor.getPosition().y)) ;
			floor2.setPosition(CGPoint.ccp(floor2.getPosition().x-dx, floor2.getPosition().y)) ;
			background.setPosition(CGPoint.ccp(background.getPosition().x-dx, background.getPosition().y)) ;
			bg2.setPosition(CGPoint.ccp(bg2.getPosition().x-dx, bg2.getPosition().y)) ;
			// Move the enemies
			if(enemy[0].getVisible())
				enemy[0].setPosition(enemy[0].getPosition().x-(dx*2), enemy[0].getPosition().y) ;
			if(enemy[1].getVisible())
				enemy[1].setPosition(enemy[1].getPosition().x-(dx*3), enemy[1].getPosition().y) ;
			
			if(bulletE.getVisible())
				bulletE.setPosition(bulletE.getPosition().x-(4*dx), bulletE.getPosition().y) ;
					
			if(rocket.getVisible()){
				rocket.setPosition(rocket.getPosition().x-dx, rocket.getPosition().y) ;
			}
			// The missile climbs by dy each step while drifting left.
			if(misil.getVisible())
				misil.setPosition(misil.getPosition().x-(2*dx), misil.getPosition().y+dy) ;
			
			for(int k = 0 ; k < 3 ; k++){
				if(bonus[k].getVisible()){
					bonus[k].setPosition(bonus[k].getPosition().x-(3*dx), bonus[k].getPosition().y) ;
				}
			}
			
			if(bonusLive.getVisible()){
				bonusLive.setPosition(bonusLive.getPosition().x-(3*dx), bonusLive.getPosition().y) ;
			}
			// A missile that climbs to the roof's centre height disappears; because the rocket is
			// still on screen, the launch check further down fires a new one on this same step.
			if(rocket.getVisible() && misil.getPosition().y >= roof.getPosition().y){
				misil.setVisible(false) ;
			}
			// If the roof position is minor than -camera_Width/2 set the new ones
			if(roof.getPosition().x <= -Global.camera_width/2){
				unschedule("doStep") ;
			  
				setRocks() ;
			}
			
			// The current shot flies right at 2dx.
			if(actualBullet >= 0 && bullet[actualBullet].getVisible())
				bullet[actualBullet].setPosition(bullet[actualBullet].getPosition().x+(dx*2), bullet[actualBullet].getPosition().y) ;
			
			// If the bullet is too far to the left, hides it and moves it back to the chopper
			if(actualBullet >= 0 && bullet[actualBullet].getPosition().x < floor.getContentSize().height*Global.scaled_height){
				bullet[actualBullet].setVisible(false) ;
				bullet[actualBullet].setPosition(chopper.getPosition()) ;
			}
			
			// Once past the right edge by one bullet width the shot is hidden and can be fired
			// again.
			if(actualBullet >= 0 && bullet[actualBullet].getPosition().x >= Global.camera_width+bullet[actualBullet].getContentSize().width*Global.scaled_width)
				bullet[actualBullet].setVisible(false) ;
			
			// The enemy shot is hidden once it is fully past the left edge.
			if(bulletE.getPosition().x < -bulletE.getContentSize().width*Global.scaled_width)
				bulletE.setVisible(false) ;
			
			if(enemy[0].getVisible() && enemy[0].getPosition().x < -enemy[0].getContentSize().width * Global.scaled_width_org)
				enemy[0].setVisible(false) ;
			
			if(enemy[1].getVisible() && enemy[1].getPosition().x < -enemy[1].getContentSize().width * Global.scaled_width_org)
				enemy[1].setVisible(false) ;
			
			// Airship 0 moves every step whether or not it is visible; a hit moves it to x =
			// -width, which lets the next check bring it back.
			zeppelin[0].setPosition(zeppelin[0].getPosition().x-dx*3/2,zeppelin[0].getPosition().y) ;
			
			// if the  zeppelins arent visible and the camera is filled with 1 zeppelin put the next in place
			if(zeppelin[0].getPosition().x <= -zeppelin[0].getContentSize().width*Global.scaled_width && zeppelin[1].getPosition().x < Global.camera_width/2 ){
				initZeppelin(0) ;
			}
			
			// Airship 1 first starts when airship 0 crosses mid-screen while airship 1 is not
			// moving.
			if(!zeppMov[1] && zeppMov[0] && zeppelin[0].getPosition().x < Global.camera_width/2 ){
				initZeppelin(1) ;
				
			}
			
			// put in move the zeppelin if it is on 
			if(zeppMov[1] ){
				zeppelin[1].setPosition(zeppelin[1].getPosition().x-dx*3/2,zeppelin[1].getPosition().y) ;
				if(zeppelin[1].getPosition().x <=-zeppelin[1].getContentSize().width*Global.scaled_width)
					zeppMov[1] = false ;
			}
			
			// Holding the fly area lifts the chopper by dy per step, and releasing lets it fall by
			// dy.
			if(fly_on){
				chopper.setPosition(chopper.getPosition().x, chopper.getPosition().y+dy);
			}
			else if(game_on == true && fly_on == false){
			chopper.setPosition(chopper.getPosition().x, chopper.getPosition().y-dy);
				
			}
			// Wall-clock milliseconds; the rocket check below places a launcher only on steps
			// whose timestamp is even.
			double time = new Date().getTime() ;
			// If there is enough space between zeppelins put a rocket launcher
			if(zeppelin[0].getPosition().x < 4*Global.camera_width/8f && zeppelin[0].getPosition().x > 1*Global.camera_width/8f && 
			   zeppelin[1].getPosition().x < 7*Global.camera_width/8f && zeppelin[1].getPosition().x > 5*Global.camera_width/8f &&  time%2 == 0 && !rocket.getVisible()){
				// A launcher appears only while airship 0 is between 1/8 and 1/2 of the width,
				// airship 1 between 5/8 and 7/8, and no launcher is out; it enters at the right
				// edge standing on the floor.
				rocket.setPosition(Global.camera_width + rocket.getContentSize().width*Global.scaled_width, floor.getContentSize().height*Global.scaled_height + (rocket.getContentSize().height*Global.scaled_height)/2) ;
				rocket.setVisible(true) ;
			}
			 
			// The launcher is hidden once it has fully left on the left.
			if(rocket.getPosition().x < -rocket.getContentSize().width*Global.scaled_width)
				rocket.setVisible(false) ;
			
			// Launch the misil from the rocket when there is none in flight
			if(rocket.getVisible() && !misil.getVisible()){
				misil.setPosition(rocket.getPosition()) ;
				misil.setVisible(true) ;
			}
			
			// Pickups and spawns run first, then the player's shot, then enemy shot launches, and
			// last checkEndGame, which may unschedule this method.
			bonusStuff() ;
			
			checkBulletCollision() ;
			
			// Only one enemy shot exists; it is launched from enemy[0] first, otherwise from
			// enemy[1], once that enemy is on screen.
			if(!bulletE.getVisible() && enemy[0].getVisible() &&  enemy[0].getPosition().x<Global.camera_width){
				bulletE.setPosition(enemy[0].getPosition()) ;
				bulletE.setVisible(true) ;
			}
			
			if(!bulletE.getVisible() && enemy[1].getVisible() &&  enemy[1].getPosition().x<Global.camera_width){
				bulletE.setPosition(enemy[1].getPosition()) ;
				bulletE.setVisible(true) ;
			}
			checkEndGame() ;
			
			
		}
	}
	
	
	/**
	 * Handles the bonus pickups and spawns new bonuses and enemies
	 */
	public void bonusStuff(){
		double time = new Date().getTime() ;
		int numVisibles = 0 ;
		// A bonus that leaves on the left is parked off screen and hidden but still counted this
		// step, so no new bonus spawns until the next step.
		for(int k = 0 ; k < 3 ; k++){
			if(bonus[k].getVisible()){
				if(bonus[k].getPosition().x < -bonus[k].getContentSize().width*Global.scaled_width){
					bonus[k].setPosition(-Global.camera_width, Global.camera_height) ;
					bonus[k].setVisible(false) ;
				}
				numVisibles++ ;
				
				// Collecting bonus k switches the weapon to bullet[k]; a shot in flight with the
				// old weapon is replaced in place by the new bullet.
				if(CGRect.intersects(chopper.getBoundingBox(), bonus[k].getBoundingBox())){
					bonus[k].setPosition(-Global.camera_width, Global.camera_height) ;
					bonus[k].setVisible(false) ;
									
					if(sound && sd_bonus != null && !sd_bonus.isPlaying())
						sd_bonus.start() ;
					
					if(actualBullet != -1 && bullet[actualBullet].getVisible()){
						bullet[actualBullet].setVisible(false) ;
						bullet[k].setPosition(bullet[actualBullet].getPosition()) ;
						bullet[k].setVisible(true) ;
					}
					
					actualBullet = k ;
					
				}
			}
		}
		
		if(bonusLive.getVisible()){
			if(bonusLive.getPosition().x < -bonusLive.getContentSize().width*Global.scaled_width){
				bonusLive.setPosition(-Global.camera_width, Global.camera_height) ;
				bonusLive.setVisible(false) ;
			}
			// Touching the pickup stores one extra life; the pickup is only spawned while none is
			// held.
			if(CGRect.intersects(chopper.getBoundingBox(), bonusLive.getBoundingBox())){
				bonusLive.setPosition(-Global.camera_width, Global.camera_height) ;
				bonusLive.setVisible(false) ;
								
				if(sound && sd_bonus != null && !sd_bonus.isPlaying())
					sd_bonus.start() ;
				
				extraLive=true ;				
				
				
			}
		}
		
		// Weapon pickups appear only in sequence: bonus[0] while unarmed after distance 10,
		// bonus[1] while holding weapon 0 after 60, bonus[2] while holding weapon 1 after 120;
		// each also needs the millisecond clock to be a multiple of 7, 13 or 19 on that step.
		if(numVisibles ==0){
			if(time % 7==0 && actualBullet <0 && !bonus[0].getVisible() && distance > 10){
				Random rand = new Random(new Date().getTime()) ;
				
				// Same vertical placement as initZeppelin: a random height between floor and roof,
				// entering just right of the screen.
				float posY = rand.nextFloat()*10000%(Global.camera_height - (floor.getContentSize().height*2*Global.scaled_height) -bonus[0].getContentSize().height*Global.scaled_height) ;
				posY+=(floor.getContentSize().height*Global.scaled_height) + ((bonus[0].getContentSize().height*Global.scaled_height)/2);
				
				bonus[0].setPosition(CGPoint.ccp(Global.camera_width + (bonus[0].getContentSize().width*Global.scaled_width),posY)) ;
				
				bonus[0].setVisible(true) ;
			}
			
			if(time % 13==0 && actualBullet ==0 && !bonus[1].getVisible() && distance > 60){
				Random rand = new Random(new Date().getTime()) ;
				
				float posY = rand.nextFloat()*10000%(Global.camera_height - (floor.getContentSize().height*2*Global.scaled_height) -bonus[1].getContentSize().height*Global.scaled_height) ;
				posY+=(floor.getContentSize().height*Global.scaled_height) + ((bonus[1].getContentSize().height*Global.scaled_height)/2);
				
				bonus[1].setPosition(CGPoint.ccp(Global.camera_width + (bonus[1].getContentSize().width*Global.scaled_width),posY)) ;
				
				bonus[1].setVisible(true) ;
			}
			
			if(time % 19==0 && actualBullet ==1 && !bonus[2].getVisible() && distance > 120){
				Random rand = new Random(new Date().getTime()) ;
				
				float posY = rand.nextFloat()*10000%(Global.camera_height - (floor.getContentSize().height*2*Global.scaled_height) -bonus[2].getContentSize().height*Global.scaled_height) ;
				posY+=(floor.getContentSize().height*Global.scaled_height) + ((bonus[2].getContentSize().height*Global.scaled_height)/2);
				
				bonus[2].setPosition(CGPoint.ccp(Global.camera_width + (bonus[2].getContentSize().width*Global.scaled_width),posY)) ;
				
				bonus[2].setVisible(true) ;
			}
			
		}
		
		// Distance grows by a third per step, so each whole value lasts about three steps. The
		// extra life is re-placed at the right edge on each such step at multiples of 50 while
		// none is held; enemies spawn at multiples of 29 and 61 only when not already out, so only
		// the first such step places them.
		int idistance=(int)distance ;
		// Skipping 0 keeps all three from spawning at the start, where 0 is a multiple of every
		// divisor.
		if(idistance != 0){
			if(idistance%50 == 0 && !extraLive){
				Random rand = new Random(new Date().getTime()) ;
				
				float posY = rand.nextFloat()*10000%(Global.camera_height - (floor.getContentSize().height*2*Global.scaled_height) -bonusLive.getContentSize().height*Global.scaled_height) ;
				posY+=(floor.getContentSize().height*Global.scaled_height) + ((bonusLive.getContentSize().height*Global.scaled_height)/2);
				
				bonusLive.setPosition(CGPoint.ccp(Global.camera_width + (bonusLive.getContentSize().width*Global.scaled_width),posY)) ;
				
				bonusLive.setVisible(true) ;
			}
			
			if(idistance%29 == 0 && !enemy[0].getVisible()){
				Random rand = new Random(new Date().getTime()) ;
				
				float posY = rand.nextFloat()*10000%(Global.camera_height - (floor.getContentSize().height*2*Global.scaled_height) -enemy[0].getContentSize().height*Global.scaled_height) ;
				posY+=(floor.getContentSize().height*Global.scaled_height) + ((enemy[0].getContentSize().height*Global.scaled_height)/2);
				
				enemy[0].setPosition(CGPoint.ccp(Global.camera_width + (enemy[0].getContentSize().width*Global.scaled_width),posY)) ;
				
				enemy[0].setVisible(true) ;
			}
			
			if(idistance%61 == 0 && !enemy[1].getVisible()){
				Random rand = new Random(new Date().getTime()) ;
				
				float posY = rand.nextFloat()*10000%(Global.camera_height - (floor.getContentSize().height*2*Global.scaled_height) -enemy[1].getContentSize().height*Global.scaled_height) ;
				posY+=(floor.getContentSize().height*Global.scaled_height) + ((enemy[1].getContentSize().height*Global.scaled_height)/2);
				
				enemy[1].setPosition(CGPoint.ccp(Global.camera_width + (enemy[1].getContentSize().width*Global.scaled_width),posY)) ;
				
				enemy[1].setVisible(true) ;
			}
			
		}

		
	}
	
	
	/**
	 * Verifies if the bullet hits a zeppelin, an enemy or the misil
	 */
	public void checkBulletCollision(){
		// Tests the current shot against both airships, both enemies and the missile separately,
		// so one shot can destroy several overlapping targets in one step.
		boolean explode = false ;
		
		if( actualBullet >= 0 && bullet[actualBullet].getVisible() && CGRect.intersects(bullet[actualBullet].getBoundingBox(), zeppelin[0].getBoundingBox())){
			
			// Each hit target is moved to x = -width and hidden, and the effect sprite takes its
			// place.
			utility.setPosition(zeppelin[0].getPosition()) ;
			zeppelin[0].setPosition(-Global.camera_width, 0) ;
			zeppelin[0].setVisible(false) ;
			
			explode = true ;
		}
		
		if( actualBullet >= 0 && bullet[actualBullet].getVisible() && CGRect.intersects(bullet[actualBullet].getBoundingBox(), enemy[0].getBoundingBox())){
			
			utility.setPosition(enemy[0].getPosition()) ;
			enemy[0].setPosition(-Global.camera_width, 0) ;
			enemy[0].setVisible(false) ;
			
			explode = true ;
		}
		
		if( actualBullet >= 0 && bullet[actualBullet].getVisible() && CGRect.intersects(bullet[actualBullet].getBoundingBox(), enemy[1].getBoundingBox())){
			
			utility.setPosition(enemy[1].getPosition()) ;
			enemy[1].setPosition(-Global.camera_width, 0) ;
			enemy[1].setVisible(false) ;
			
			explode = true ;
		}
		
		if( actualBullet >= 0 && bullet[actualBullet].getVisible() && CGRect.intersects(bullet[actualBullet].getBoundingBox(), zeppelin[1].getBoundingBox())){
			utility.setPosition(zeppelin[1].getPosition()) ;
			zeppelin[1].setPosition(-Global.camera_width, 0) ;
			// Clearing zeppMov[1] lets doStep restart airship 1 when airship 0 next passes
			// mid-screen.
			zeppMov[1] = false ;
			zeppelin[1].setVisible(false) ;
			explode = true ;
		}
		
		if( actualBullet >= 0 && bullet[actualBullet].getVisible() && misil.getVisible() && CGRect.intersects(bullet[actualBullet].getBoundingBox(), misil.getBoundingBox())){
			utility.setPosition(misil.getPosition()) ;
			misil.setPosition(-Global.camera_width, 0) ;
			misil.setVisible(false) ;
			explode = true ;
		}
		// The spent shot is hidden and moved to the origin; utility plays the explosion once, then
		// the hideUtility callback hides it.
		if(explode){
		
			bullet[actualBullet].setVisible(false) ;
			bullet[actualBullet].setPosition(0, 0) ;
			CCAnimate animation = CCAnimate.action(chopperDestr,true);
		    CCRepeat repet = CCRepeat.action(animation, 1);
		    CCCallFuncN cal = CCCallFuncN.action(this, "hideUtility") ;
		    CCSequence seq = CCSequence.actions(repet,cal);
		    utility.runAction(seq) ;
		    utility.setVisible(true) ;
		    
		    if(sound && sd_explotion != null && !sd_explotion.isPlaying())
				sd_explotion.start() ;
		}
	}
	
	/**
	 * Callback to hide the utility
	 */
	public void hideUtility(Object sender){
		// Called by the CCCallFuncN at the end of the hit effect sequence.
		utility.setVisible(false) ;
	}
	
	/**
	 * This method validates if the game ended
	 */
	public void checkEndGame(){
		boolean gameEnded = false ;
		int cause=0 ;
		// Cause 1 is touching any wall piece; later checks overwrite it with 2 for any object hit,
		// and each object that hits is hidden.
		if (CGRect.intersects(chopper.getBoundingBox(), roof.getBoundingBox()) 
			|| CGRect.intersects(chopper.getBoundingBox(), roof2.getBoundingBox()) 
			|| CGRect.intersects(chopper.getBoundingBox(), floor.getBoundingBox()) 
			|| CGRect.intersects(chopper.getBoundingBox(), floor2.getBoundingBox())){
			System.out.println("---> el juego termino!!!") ;
				gameEnded = true ;
				cause=1 ;
			 
		}
		
		if(CGRect.intersects(chopper.getBoundingBox(), zeppelin[0].getBoundingBox()) && zeppelin[0].getVisible() ){
			gameEnded = true ;
			cause=2 ;
			zeppelin[0].setVisible(false) ;
		}
		
		if(CGRect.intersects(chopper.getBoundingBox(), zeppelin[1].getBoundingBox()) && zeppelin[1].getVisible() ){
			gameEnded = true ;
			cause=2 ;
			zeppelin[1].setVisible(false) ;
		}
		if(misil.getVisible() && CGRect.intersects(chopper.getBoundingBox(), misil.getBoundingBox())){
			cause=2 ;
			misil.setVisible(false) ;
			gameEnded = true ;
		}
		if(bulletE.getVisible() && CGRect.intersects(chopper.getBoundingBox(), bulletE.getBoundingBox())){
			cause=2 ;
			bulletE.setVisible(false) ;
			gameEnded = true ;
		}
		
		if(enemy[0].getVisible() && CGRect.intersects(chopper.getBoundingBox(), enemy[0].getBoundingBox())){
			cause=2 ;
			System.out.println("crash with plane") ;
			enemy[0].setVisible(false) ;
			gameEnded = true ;
		}
		
		if(enemy[1].getVisible() && CGRect.intersects(chopper.getBoundingBox(), enemy[1].getBoundingBox())){
			cause=2 ;
			enemy[1].setVisible(false) ;
			gameEnded = true ;
		}
			
		 
		
		// A held extra life absorbs the hit: only the flag is cleared and the run continues, and
		// wall contact is checked again on the next step.
		if (gameEnded && extraLive ){
			extraLive=false ;	
			System.out.println("extra live "+extraLive) ;
		}else if(gameEnded){
			
			
			// A new best becomes cause 3 however the crash happened, updates the HUD and submits
			// the whole distance to the online leaderboard; both submission callbacks do nothing.
			if((int)distance > bestDistance){
				bestDistance =  (int) distance ;
				playerBestScore.setString(""+bestDistance) ;
				cause=3 ; // 3 is best score;
				
				long scoreValue= (long) distance ;
				
				final Score s = new Score(scoreValue, null);
				  
				Leaderboard l = new Leaderboard("1158477");
				s.submitTo(l, new Score.SubmitToCB() {

				    public void onSuccess(boolean success) {

				    }

				    public void onFailure(String exceptionMessage) {
				    }
				});  
		         
			}
			
			playerLastScore.setString(""+(int)distance) ;
			
			// The explosion runs once on the chopper under tag 3, and hideChop polls for that tag
			// to know when it has finished; doStep is unscheduled so the scene freezes meanwhile.
			CCAnimate animation = CCAnimate.action(chopperDestr,false);
		    CCRepeat repet = CCRepeat.action(animation, 1);
		    CCCallFuncN call = CCCallFuncN.action(this, "hideChop") ;
		    CCSequence seq = CCSequence.actions(repet,call) ;
		    
		    chopper.stopAllActions() ;
		    repet.setTag(3) ;
		    chopper.runAction(repet) ;
			unschedule("doStep") ;
			
			// hideChop runs every 1.7 s; the explosion takes about 0.9 s, so the first call
			// normally finds it done.
			schedule("hideChop", 1.7f) ;
			
			try{
				if (sd_helix != null && sd_helix.isPlaying())
					sd_helix.pause() ;
					
			} catch (Exception e){
				
			}
			
			if(sound && sd_explotion != null && !sd_explotion.isPlaying())
				sd_explotion.start() ;
			causeGlobal = cause ;
		}
	}

	/**
	 * Hides all the elements
	 */
	public void hideAll(){
		
		// Ends the run: clears game_on, stops doStep and hides every play-field sprite and HUD
		// item except the chopper, which hideChop hides itself.
		game_on = false ;
		unschedule("doStep") ;
		rocket.setVisible(false) ;
		misil.setVisible(false) ;
		zeppelin[0].setVisible(false) ;
		zeppelin[1].setVisible(false) ;
		enemy[0].setVisible(false) ;
		enemy[1].setVisible(false) ;
		hideWalls() ;
		bullet[0].setVisible(false) ;
		bullet[1].setVisible(false) ;
		bullet[2].setVisible(false) ;
		bulletE.setVisible(false) ;
		bonus[0].setVisible(false) ;
		bonus[1].setVisible(false) ;
		bonus[2].setVisible(false) ;
		bonusLive.setVisible(false) ;
		fly.setVisible(false) ;
		fire.setVisible(false) ;
		labelScore.setVisible(false) ;
		playerScoreLabel.setVisible(false) ;
		playerBestScore.setVisible(false) ;
		
	}
	
	/**
	 * This method is called to hide the chopper when the explosion animation ends and hide the chopper
	 * @param dt
	 */
	public void hideChop(float dt){
		
		// getAction(3) is null once the crash animation is over; until then this scheduled call
		// returns and tries again.
		if(chopper.getAction(3) == null){
			unschedule("hideChop") ;
			hideAll() ;
			// Cause 1 shows the crash message, 2 the shot-down message and 3 the best-score
			// message; each also shows retry and the last distance and hides the start button.
			if(causeGlobal == 1){
				bestSc.setVisible(false) ;
				crashed.setVisible(true) ;
				retry.setVisible(true) ;
				newButton.setVisible(false) ;
				lastScoreLabel.setVisible(true) ;
				playerLastScore.setVisible(true) ;
			}
			if(causeGlobal == 2){
				crashed.setVisible(false) ;
				shot.setVisible(true) ;
				bestSc.setVisible(false) ;
				retry.setVisible(true) ;
				newButton.setVisible(false) ;
				lastScoreLabel.setVisible(true) ;
				playerLastScore.setVisible(true) ;
			}
			if(causeGlobal == 3){
				crashed.setVisible(false) ;
				bestSc.setVisible(true) ;
				lastScoreLabel.setVisible(true) ;
				playerLastScore.setVisible(true) ;
				shot.setVisible(false) ;
				retry.setVisible(true) ;
				newButton.setVisible(false) ;
			}
			
			// Game sounds are paused before the background music resumes, if sound is on.
			pauseSounds() ;
			if(sound && sd_background != null && !sd_background.isPlaying())
				sd_background.start() ;
			

			// Showing menu brings back retry and the sound buttons; the hidden chopper stays in
			// the scene until onRetry replaces it.
			menu.setVisible(true) ;
			chopper.setVisible(false) ;
		}
	}
	
	
	/**
	 * This method sets the rocks at full screen
	 */
	public void setRocks(){
		
		// Resets walls and both backgrounds to their starting positions, which doStep needs for
		// its one-width scroll cycle.
		showWalls() ;
		
		background.setPosition(CGPoint.ccp(Global.camera_width/2f,Global.camera_height/2f)) ;
		bg2.setPosition(CGPoint.ccp(3*Global.camera_width/2f,Global.camera_height/2f)) ;
		 
		// Speeds scale with screen size: width 1088 gives dx = 22 - 5 = 17, and height 896 gives
		// dy = 16 - 2.3 = 13.7.
		dx = 11f*Global.camera_width/544f-5f;
		dy = 8f*Global.camera_height/448f-2.3f;
		
		schedule("doStep", 0.05f) ;
	}
	
	/**
	 * Callback that sets the rocks again
	 */
	public void screenfinished(Object sender){
		
		// Callback form of setRocks with the sender argument that cocos2d callbacks pass.
		setRocks() ;
	}
	
	/**
	 * Flips sound and swaps which switch image shows; the music follows the new setting, while the
	 * rotor loop is paused either way. Player exceptions are ignored.
	 */
	public void onSoundSwitch(Object sender){
		sound = !sound ;
		switchSoundOn.setVisible(!switchSoundOn.getVisible()) ;
		switchSoundOff.setVisible(!switchSoundOff.getVisible()) ;
		try{
			if (sd_background != null && sd_background.isPlaying() && !sound)
				sd_background.pause() ;
				
			if (sd_background != null && !sd_background.isPlaying() && sound)
				sd_background.start() ;
			
			if (sd_helix != null && sd_helix.isPlaying())
				sd_helix.pause() ;
				
		} catch (Exception e){
			
		}
	}
	
	/**
	 * Handles, in order, a chopper choice, refusal before onNew, a fire press while already
	 * climbing, and otherwise starting the run, firing from the left area and climbing from the
	 * right area.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Converts the touch from view coordinates, origin top left, to cocos2d GL coordinates,
		// origin bottom left.
		CGPoint location1 = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// While the selection splash is up, a touch in the upper half picks chopper 1 and one in
		// the lower half chopper 0; then the splash is removed and the menu returns.
		if(selectingChop && getChild(331) != null){
			if(location1.y > Global.camera_height/2)
				chopSelected = 1 ;
			else
				chopSelected = 0 ;
			removeChild(331, true) ;
			
			selectingChop = false ;
			
			if(menu != null)
				menu.setVisible(true) ;
		}
		else if(!begin_game){
			System.out.println("not started") ;
			// Returning false before onNew refuses the touch.
			return false ;
		}
		else {
			// fly_on true means a finger is already on the fly area, so this second touch is
			// treated as a fire press wherever it lands; with the shot already out, only the empty
			// sound plays.
			if(fly_on && actualBullet >= 0 && bullet[actualBullet] != null && bullet[actualBullet].getVisible()){
				if(sound && sd_empty != null && !sd_empty.isPlaying())
					sd_empty.start() ;
			}
			
			// Launches the shot from the chopper's front with its bottom level with the chopper's
			// bottom; firePressed makes the release of this touch keep the chopper climbing.
			if(fly_on && actualBullet >= 0 && bullet[actualBullet] != null && !bullet[actualBullet].getVisible()){
				bullet[actualBullet].setPosition(chopper.getPosition().x+(bullet[actualBullet].getContentSize().width/2)*Global.scaled_width, chopper.getPosition().y - (chopper.getContentSize().height/2)*Global.scaled_height + (bullet[actualBullet].getContentSize().height/2)*Global.scaled_height) ;
				bullet[actualBullet].setVisible(true) ;
				firePressed = true ;
				if(sound && sd_shot != null && !sd_shot.isPlaying())
					sd_shot.start() ;
			}
			else if(fly_on && actualBullet == -1){
				// Unarmed, a fire press plays only the empty sound.
				if(sound && sd_empty != null && !sd_empty.isPlaying())
					sd_empty.start() ;
				firePressed = true ;
			}
			else {

				// First touch of a run: start the rotor animation and sound and pause the music,
				// before game_on is set further down.
				if(!game_on){
					chopperAnim = CCAnimation.animation("chopp", 0.1f);
					if (chopSelected == 0){
						chopperAnim.addFrame("game/helicopter/heli1_ipad.png");
						chopperAnim.addFrame("game/helicopter/heli_sin_ipad.png");
						chopperAnim.addFrame("game/helicopter/heli2_ipad.png");
					}
					else{
						chopperAnim.addFrame("game/helicopter/heli_black1.png");
						chopperAnim.addFrame("game/helicopter/heli_black.png");
						chopperAnim.addFrame("game/helicopter/heli_black2.png");
					}
					CCAnimate animation = CCAnimate.action(chopperAnim,true);
				    CCRepeatForever repet = CCRepeatForever.action(animation);
				    
				    if(sd_background == null)
				    	loadSounds() ;
				    try{
						if (sd_background != null && sd_background.isPlaying())
							sd_background.pause() ;
						
						
					} catch (Exception e){
						
					}
				    if (sd_helix != null && sound && !sd_helix.isPlaying())
				    	sd_helix.start() ;
				    
				    chopper.stopAllActions() ;
				    
				    chopper.runAction(repet) ;
				    
				}
				
				// While playing and armed, a touch left of the fire button's right edge launches
				// the shot when it is hidden, and plays the empty sound whenever the shot is
				// visible after that check.
				if(actualBullet >= 0 && game_on){
					if(location1.x < fire.getPosition().x+fire.getContentSize().width*Global.scaled_width && !bullet[actualBullet].getVisible()){
						
						bullet[actualBullet].setPosition(chopper.getPosition().x+(bullet[actualBullet].getContentSize().width/2)*Global.scaled_width, chopper.getPosition().y - (chopper.getContentSize().height/2)*Global.scaled_height + (bullet[actualBullet].getContentSize().height/2)*Global.scaled_height) ;
						bullet[actualBullet].setVisible(true) ;
						if(sound && sd_shot != null && !sd_shot.isPlaying())
							sd_shot.start() ;
					}
					
					if(location1.x < fire.getPosition().x+fire.getContentSize().width*Global.scaled_width && bullet[actualBullet].getVisible() && sound && sd_empty != null && !sd_empty.isPlaying()){
						
						sd_empty.start() ;
					}
				}else {
					// When unarmed or not yet playing, the touch plays the empty sound if sound is
					// on.
					if(sound && sd_empty != null && !sd_empty.isPlaying()){
					
						sd_empty.start() ;
					}
				}
				
				// A touch in the fly area starts the run and the climb.
				if(location1.x > fly.getPosition().x - fly.getContentSize().width*Global.scaled_width){
					fly_on = true ;
					game_on = true ;
				}
				
			}
		}
		
		return true;		
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Before onNew the release is refused, as in ccTouchesBegan.
		if(!begin_game){
			System.out.println("not started") ;
			return false ;
		}
		else if(firePressed)
			firePressed = false ;
		else{
			// Get the position in gl coordinates
			CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			
			// The release that ends a fire touch only clears firePressed, so a held fly touch
			// keeps climbing; any other release stops the climb and the chopper falls.
			fly_on = false ;
		}
		return true ;
	}
}
