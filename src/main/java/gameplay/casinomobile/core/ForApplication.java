package gameplay.casinomobile.core;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks the application's Context among the graph's bindings.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ForApplication {
}
