/*
 * Loads the variant's resource bundle on first use; language then stays fixed.
 */
package com.game.hytc.sk;

import java.util.ResourceBundle;

public class LanguageUtil {
	private static ResourceBundle Res = null;
	public static String getString(String key){
		if(Res == null) Res = ResourceBundle.getBundle(Constants.getLanguage());
		return Res.getString(key);
	}
}
