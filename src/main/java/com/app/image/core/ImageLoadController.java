package com.app.image.core;

/**
 * An image loader that can hold back its loading, as PauseOnScrollListener does while a list
 * scrolls.
 */
public interface ImageLoadController {
	void pause();

	void resume();
}
