/*
 * Holds a scene-name key and the scene enum, whose id() returns the lower-cased name; for example,
 * Paytable gives paytable.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

public class PlatformMSGValues {

    public static final String SCENE_NAME = "SCENE_NAME";

    public enum SceneNames {
		Game,
		Help,
		Settings,
		Paytable;
		
		public String id() {
			return name().toLowerCase();
		}
    }
    
}
