/*
 * Stand-in for androidx.databinding (its runtime is not served by any registry here): the types
 * the generated binder mappers of the first commit name. No layout of the app is bound.
 */
package androidx.databinding;

public abstract class ViewDataBinding {
}
