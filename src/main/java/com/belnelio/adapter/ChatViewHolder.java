/*
 * Caches one chat row's text and two car image views so getView skips findViewById on reuse.
 */
package com.belnelio.adapter;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;

public final class ChatViewHolder {
	final ChatMessageAdapter adapter;
	
 	public ChatViewHolder(ChatMessageAdapter adapter) {
 		this.adapter = adapter;
 	}
 	
    GifTextView content;
    GifImageView carImage;
    GifImageView carImageDefault;
}
