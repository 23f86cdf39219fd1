// Stand-in for the cocos2d-android engine (no drawing): a text node that keeps its string.
package org.cocos2d.nodes;

public class CCLabel extends CCSprite {
	private String string;

	private CCLabel(String string) {
		this.string = string;
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
