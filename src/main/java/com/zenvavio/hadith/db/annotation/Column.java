/*
 * Runtime-retained field annotation that TableInfo.fromClass reads by reflection to map a field to
 * a named column. Its flags default to false.
 */
package com.zenvavio.hadith.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Column {
	String name();
	boolean primaryKey() default false;
	boolean autoIncrement() default false;
}
