package com.challenge.helicopter;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Sprite whose collision box is shrunk: the origin moves by 5 and the size drops by 15, so a
 * 100x100 box at (0,0) becomes (5,5) with size 85x85.
 */
public class Sprite extends CCSprite {

	public Sprite(String file_name) {
		super(file_name);
	}
	
	//Предоставляет прямоугольник, меньший чем стандартный для более 
	//точного дентектирования соприкосновений
	@Override
	public CGRect getBoundingBox() {
		CGRect temp = super.getBoundingBox();
		CGPoint centre = temp.origin;
		centre.set(centre.x+5.0f, centre.y+5.0f);
		CGSize dim = temp.size;
		dim.set(dim.width-15.0f, dim.height-15.0f);
        return CGRect.make(centre, dim);
	}

}
