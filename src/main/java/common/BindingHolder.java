/*
 * Wraps one binding object of any type, fixed at construction.
 */
package common;

public final class BindingHolder {

    public final Object binding;

    public BindingHolder(Object binding) {
        this.binding = binding;
    }
}
