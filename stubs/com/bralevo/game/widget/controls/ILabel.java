// Stand-in for the maker's engine: a label as views hand it out.
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.IWidget;

public interface ILabel extends IWidget {

    void setValue(String value);
}
