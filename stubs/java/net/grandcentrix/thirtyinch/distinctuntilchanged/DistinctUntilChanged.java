// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch.distinctuntilchanged): marks a void view
// method whose call the bound view (TiViewBinding) drops when its arguments hash the same as
// those of the previous call.
package net.grandcentrix.thirtyinch.distinctuntilchanged;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DistinctUntilChanged {
}
