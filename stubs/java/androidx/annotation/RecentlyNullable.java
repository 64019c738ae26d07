// Stand-in for the Android SDK's androidx.annotation.RecentlyNullable (it ships only in the SDK's
// android.jar, which no registry here serves): a nullness hint with no behaviour.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNullable {
}
