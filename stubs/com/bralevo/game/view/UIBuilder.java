// Stand-in for the maker's engine: builds scene views from the jmm.
package com.bralevo.game.view;

import com.bralevo.ngm.core.jmm.model.Jmm;

public abstract class UIBuilder {

    protected Jmm jmm;

    public void setJmm(Jmm jmm) {
        this.jmm = jmm;
    }

    /** Builds the view of the scene named by the view interface's @Identifier. */
    public abstract <V extends View> V build(Class<V> viewType);
}
