package com.cyvadex.common.library.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键 Marks the @Column field that is the primary key. An integer key is assigned by SQLite
 * (AUTOINCREMENT) while the object still holds 0.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
