package com.bin.david.form.annotation;

import android.graphics.Paint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the SmartTable library's SmartColumn annotation, written from the app's use
 * (utils.CompareDataBean). A Column whose text align was not set uses the align of the bean field
 * it reads.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    Paint.Align align() default Paint.Align.CENTER;
}
