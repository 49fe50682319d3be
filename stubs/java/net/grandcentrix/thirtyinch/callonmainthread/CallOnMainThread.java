// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch.callonmainthread): marks a view method
// whose calls the bound view (TiViewBinding) hands to the main thread.
package net.grandcentrix.thirtyinch.callonmainthread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CallOnMainThread {
}
