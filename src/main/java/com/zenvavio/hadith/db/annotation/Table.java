/*
 * Runtime-retained type annotation giving the table name. TableInfo.fromClass throws
 * IllegalArgumentException for a class without it.
 */
package com.zenvavio.hadith.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Table {
	String name();
}
