package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d engine's texture cache, written from this game's calls. Nothing is
 * drawn, so a texture is only the size of its image in assets/.
 */
public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CGSize> sizes = new HashMap<String, CGSize>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public void removeAllTextures() {
		sizes.clear();
	}

	/** Reads the image from assets/ once and gives its size in pixels. */
	public CGSize addImage(String file) {
		CGSize size = sizes.get(file);
		if (size == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalArgumentException("No image " + file, e);
			}
			size = CGSize.make(options.outWidth, options.outHeight);
			sizes.put(file, size);
		}
		return CGSize.make(size.width, size.height);
	}
}
