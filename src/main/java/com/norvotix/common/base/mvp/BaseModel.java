/*
 * Base for models: it keeps the LifecycleOwner given at construction, and subclasses pass that
 * owner to their requests.
 */
package com.norvotix.common.base.mvp;

import androidx.lifecycle.LifecycleOwner;

/**
 * A model's requests are bound to the lifecycle of the screen that owns it.
 */
public class BaseModel {

    /**
     * Fixed at construction and never replaced, so all of a model's requests follow the same
     * owner.
     */
    private final LifecycleOwner owner;

    public BaseModel(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }
}
