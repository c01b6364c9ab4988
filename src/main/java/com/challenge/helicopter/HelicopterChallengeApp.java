/*
 * Application entry point that builds OpenFeint settings from the game's name, key, secret and ID,
 * and initializes OpenFeint with an empty delegate when the process starts.
 */
package com.challenge.helicopter;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class HelicopterChallengeApp extends Application{
    final static String gameID = "YOUR_GAME_ID";
    final static String gameSecret = "YOUR_GAME_SECRET";
    final static String gameName= "HelicopterChallenge";
    final static String gameKey = "YOUR_GAME_KEY";
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		OpenFeintSettings of_setting = new OpenFeintSettings(gameName,gameKey,gameSecret,gameID);

		OpenFeintDelegate of_delegate = new OpenFeintDelegate() {};

		
		OpenFeint.initialize(this, of_setting, of_delegate);
	}
	
	
}
