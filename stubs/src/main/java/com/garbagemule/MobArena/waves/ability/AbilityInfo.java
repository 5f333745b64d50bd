/* Stand-in for MobArena: the display name of an ability and the aliases a wave names it by. */
package com.garbagemule.MobArena.waves.ability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AbilityInfo {
	String name();
	String[] aliases();
}
