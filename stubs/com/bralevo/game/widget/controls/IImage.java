// Stand-in for the maker's engine: an image as views hand it out.
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.IWidget;

public interface IImage extends IWidget {
}
